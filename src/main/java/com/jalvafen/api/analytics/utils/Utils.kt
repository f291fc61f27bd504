/*
 * Gathers device and session details for analytics and turns pending data into a JSON upload body.
 * Orientation and sensor readings are written into a FormSession. getPostPayload later moves that
 * session and any device data out of the shared AnalyticsConstants state into a PostPayLoad and
 * serializes it with Gson. Several helpers record failures in AnalyticsConstants.analyticsLog
 * instead of throwing.
 */
package com.jalvafen.api.analytics.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.Surface
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.jalvafen.api.analytics.AnalyticsCollector
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.SensorData
import com.jalvafen.api.analytics.model.AnalyticsErrorLog
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.PostPayLoad
import com.jalvafen.api.analytics.model.ScreenOrientationSession
import java.io.DataOutputStream
import java.io.File
import java.util.UUID

object Utils {

    /**
     * Null input and a Gson failure both return an empty string, so callers cannot tell them
     * apart. getPostPayload passes null to signal that nothing is pending.
     */
    private fun getJsonString(objects: Any?): String {
        if (objects == null) {
            return ""
        }
        return try {
            Gson().toJson(objects).toString()
        } catch (e: Exception) {
            logException(javaClass.simpleName, e)
            ""
        }
    }

    /**
     * Example: rotation 0 with height 2250 and width 1080 gives PORTRAIT. Rotation 0 on a window
     * 1600 wide and 1000 high gives LANDSCAPE. A null rotation fails every test and yields
     * SCREEN_ORIENTATION_LANDSCAPE.
     */
    private fun getScreenOrientation(context: Activity): String {
        val rotation: Int? = context.windowManager.let {
            // From API 30 the rotation comes from the activity's display, which can be null. Older
            // versions read it from the default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display?.rotation else it.defaultDisplay.rotation
        }
        val toolbarHeight: Int
        val currentWidth: Int

        // On API 30 and above the size is the window bounds minus navigation bar and cutout
        // insets, counted even when hidden. Bounds of 1080 by 2400 with insets of top 100 and
        // bottom 50 give a height of 2250.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMatrix = context.windowManager.currentWindowMetrics
            val typeSet = WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            val insetsWidth = windowMatrix.windowInsets.getInsetsIgnoringVisibility(typeSet)
            val insetWidth = insetsWidth.right + insetsWidth.left
            val insetsHeight = windowMatrix.windowInsets.getInsetsIgnoringVisibility(typeSet)
            val insetHeight = insetsHeight.top + insetsHeight.bottom
            val bounds: Rect = windowMatrix.bounds
            val windowBound: Size = Size(bounds.width() - insetWidth, bounds.height() - insetHeight)
            toolbarHeight = windowBound.height
            currentWidth = windowBound.width
        } else {
            // Older versions use the full display metrics, with no insets subtracted.
            val dm = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(dm)
            currentWidth = dm.widthPixels
            toolbarHeight = dm.heightPixels
        }

        // The labels depend on whether the rotation matches the device's natural aspect
        return when {
            ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && toolbarHeight > currentWidth || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && currentWidth > toolbarHeight)) -> {
                when (rotation) {
                    Surface.ROTATION_0 -> "PORTRAIT"
                    Surface.ROTATION_90 -> "LANDSCAPE"
                    Surface.ROTATION_180 -> "REVERSE_PORTRAIT"
                    Surface.ROTATION_270 -> "REVERSE_LANDSCAPE"
                    else -> "SCREEN_ORIENTATION_PORTRAIT"
                }
            }

            else -> {
                when (rotation) {
                    Surface.ROTATION_0 -> "LANDSCAPE"
                    Surface.ROTATION_90 -> "PORTRAIT"
                    Surface.ROTATION_180 -> "REVERSE_LANDSCAPE"
                    Surface.ROTATION_270 -> "REVERSE_PORTRAIT"
                    else -> "SCREEN_ORIENTATION_LANDSCAPE"
                }
            }
        }
    }

    /**
     * Each call appends one orientation entry with the current time and a fresh id, creating the
     * list on first use. A null session is ignored.
     */
    fun addOrientationSession(formSession: FormSession?, context: Activity) {
        formSession?.apply {
            if (screen_orientation_sessions == null) {
                screen_orientation_sessions = ArrayList()
            }
            val sessions: ScreenOrientationSession =
                ScreenOrientationSession().apply {
                    screen_orientation = getScreenOrientation(context)
                    screen_orientation_timestamp = TimeUtils.getCurrentTime()
                    screen_orientation_session_id = getUUID()
                }
            screen_orientation_sessions?.add(sessions)
        }
    }

    /**
     * Exceptions are logged, not thrown. Because the flags are assigned in order, a failure
     * partway leaves the earlier flags updated and the later ones unchanged.
     */
    fun addSensorData(formSession: FormSession, context: Context) {
        try {
            val sensorData: SensorData = SensorData.getSensorDataObj(context)
            formSession.apply {
                is_gyroscope = sensorData.deviceInMotionWithGyro()
                is_accelerometer = sensorData.deviceInMotionWithAccel()
                is_magnetometer = sensorData.deviceInMotionWithMagne()
                is_device_motion = sensorData.deviceInMotion()
            }
        } catch (ex: Exception) {
            logException(javaClass.simpleName, ex)
        }
    }

    /**
     * Returns the text of the first clipboard item. It returns null when the clip is empty, when
     * the item has no text, or when reading fails; a failure is also recorded under this class's
     * name.
     */
    fun getCopiedString(context: Context): String? {
        return try {
            val clipboardManager: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val primaryClip = clipboardManager.primaryClip
            if (primaryClip != null && primaryClip.itemCount > 0) {
                val item = primaryClip.getItemAt(0)
                item.text?.toString()
            } else {
                null
            }
        } catch (ex: Exception) {
            AnalyticsConstants.analyticsLog!![javaClass.simpleName] = AnalyticsErrorLog(
                exception = ex.toString(),
                message = ex.localizedMessage
            )
            null
        }
    }

    /**
     * Builds the upload body from shared state and consumes it. Device data is sent once, after
     * which collectDeviceDataForSession is cleared. Form data is sent only when both screen-level
     * and app-level collection are on, after which the shared formSession is cleared so it is not
     * sent again.
     */
    fun getPostPayload(): String {
        val postPayLoad: PostPayLoad = PostPayLoad().apply {
            if (AnalyticsConstants.collectDeviceDataForSession && AnalyticsConstants.deviceData != null) {
                device_data = AnalyticsConstants.deviceData
                AnalyticsConstants.collectDeviceDataForSession = false
            }
            if (AnalyticsConstants.collectAnalyticsScreenLevel && AnalyticsConstants.collectAnalyticsAppLevel) {
                form_data = AnalyticsConstants.formSession
                form_data?.form_session_id = AnalyticsConstants.formSessionId
                form_data?.screen_name = AnalyticsConstants.screenName
                AnalyticsConstants.formSession = null
            }
            // Merchant and session ids are attached only when there is something to send.
            // Otherwise the payload is dropped and an empty string is returned.
            if (device_data != null || form_data != null) {
                merchant_id = AnalyticsConstants.merchantId
                session_id = AnalyticsCollector.getSessionId()
            }
        }
        return getJsonString(if ((postPayLoad.device_data != null || postPayLoad.form_data != null)) postPayLoad else null)
    }

    /**
     * Returns true whenever starting su and waiting for it throw no exception, whatever the exit
     * status. If the su binary is missing, exec throws and the result is false.
     */
    fun isDeviceRooted(): Boolean {
        // Being able to start "su" means the device is rooted
        try {
            val p: Process = Runtime.getRuntime().exec("su", null, File("/"))
            DataOutputStream(p.outputStream).apply {
                // These commands go to the shell's standard input; "exit" ends the process so that
                // waitFor can return.
                writeBytes("pwd\n")
                writeBytes("exit\n")
                flush()
            }
            p.waitFor()
            p.destroy()
            return true
        } catch (ignored: Exception) {
        }
        return false
    }

    fun getUUID(): String {
        // Yields 32 hex characters: a random UUID with its dashes removed.
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun isHardwareKeyboardAvailable(context: Context): Boolean {
        // Any value other than KEYBOARD_NOKEYS counts as available, including KEYBOARD_UNDEFINED.
        return context.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS
    }

    fun logException(className: String, ex: Exception) {
        // Entries are keyed by class name, so a later exception from the same class replaces the
        // earlier one.
        AnalyticsConstants.analyticsLog!![className] = AnalyticsErrorLog(
            exception = ex.toString(),
            message = ex.localizedMessage
        )
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}
