/*
 * Registers itself for activity lifecycle callbacks in onCreate and uses them to time screens
 * through the shared AnalyticsConstants fields. An activity without fragments is timed directly.
 * On resume it starts a session (id, start time, screen name and device readings), then hands the
 * payload to PostData and attaches an AnalyticsCollector to the content root. On pause it fills in
 * the stop time, submission time and elapsed time and hands the payload over again. An activity
 * holding fragments instead gets a FragmentAnalytics registered on its support FragmentManager,
 * which times each fragment. Start and stop register and unregister the sensor and battery
 * listeners.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

/**
 * The class is open so an app's own Application can extend it, and a subclass must call
 * super.onCreate() or no callbacks are registered.
 */
open class JalvafenAnalyticsApplication : Application(), Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            var mayHasFragment = false
            if (activity is FragmentActivity) {
                // Any fragment held by the manager makes the activity count as a fragment host,
                // and then the fragment callbacks handle submission instead of this method.
                mayHasFragment = activity.supportFragmentManager.fragments.size != 0
            }
            if (!mayHasFragment) {
                if (AnalyticsConstants.collectAnalyticsScreenLevel) {
                    AnalyticsConstants.formSession = AnalyticsConstants.formSession
                        ?: FormSession()
                    AnalyticsCollector(activity).submitInputSession()
                    AnalyticsConstants.formSession!!.screen_name =
                        AnalyticsConstants.screenName
                    AnalyticsConstants.formSession!!.submission_type = "Tapped"
                    AnalyticsConstants.formSession!!.submission_timestamp =
                        TimeUtils.getCurrentTime()
                    AnalyticsConstants.formSession!!.screen_stop_timestamp =
                        TimeUtils.getCurrentTime()
                    AnalyticsConstants.formSession!!.screen_start_timestamp =
                        AnalyticsConstants.screenStartTimestamp
                    AnalyticsConstants.formSession!!.ms_screen_total_time = TimeUtils.getTimeDiff(
                            AnalyticsConstants.screenStartTimestamp,
                            AnalyticsConstants.formSession!!.submission_timestamp)
                    PostData(Utils.getPostPayload(), activity)
                } else {
                    // A skipped screen is not submitted, and the flag is turned back on for the
                    // next screen.
                    AnalyticsConstants.collectAnalyticsScreenLevel = true
                }
            }
            // The flag is set at every pause, with or without fragments, and FragmentAnalytics
            // reads it at its next fragment pause to unregister itself.
            AnalyticsConstants.isActivityPaused = true
        } catch (ex: Exception) {
            Utils.logException(this::class.java.simpleName, ex)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            var mayHasSupportFragmentManager = false
            var supportFragmentManager: FragmentManager? = null
            if (activity is FragmentActivity) {
                supportFragmentManager = activity.supportFragmentManager
                // For example, a FragmentActivity with one added fragment gives true and goes to
                // the else branch.
                mayHasSupportFragmentManager = supportFragmentManager.fragments.size != 0
            }
            // A plain Activity, or a FragmentActivity with no fragments, is timed here when
            // screen-level collection is on.
            if (!mayHasSupportFragmentManager && AnalyticsConstants.collectAnalyticsScreenLevel) {
                AnalyticsConstants.formSessionId = Utils.getUUID()
                AnalyticsConstants.screenStartTimestamp = TimeUtils.getCurrentTime()
                // localClassName drops the app's package prefix, whereas the fragment path stores
                // only the simple class name.
                AnalyticsConstants.screenName = activity.localClassName

                AnalyticsConstants.formSession = AnalyticsConstants.formSession
                    ?: FormSession()
                BatteryDataCollector(activity).collectBatteryInformation()
                Utils.addOrientationSession(
                    AnalyticsConstants.formSession, activity)
                Utils.addSensorData(AnalyticsConstants.formSession!!, activity)
                AnalyticsConstants.formSession!!.is_rooted = Utils.isDeviceRooted()
                AnalyticsConstants.formSession!!.screen_start_timestamp =
                    AnalyticsConstants.screenStartTimestamp
                AnalyticsConstants.formSession!!.screen_name =
                    AnalyticsConstants.screenName

                PostData(Utils.getPostPayload(), activity)
                // The first child of android.R.id.content is the layout set with setContentView,
                // and getChildAt(0) returns null when no content view has been set.
                val rootView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
                AnalyticsCollector(rootView, activity)
            } else {
                // The flag is cleared before registering so the new callbacks do not remove
                // themselves at their first fragment pause.
                AnalyticsConstants.isActivityPaused = false
                val fragmentAnalytics = FragmentAnalytics(activity)
                fragmentAnalytics.registerFragmentCallbacks(supportFragmentManager!!)
            }
        } catch (ex: Exception) {
            Utils.logException(this::class.java.simpleName, ex)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        try {
            // With app-level collection off, the callbacks remove themselves at the next stop, so
            // later lifecycle events are ignored.
            if (AnalyticsConstants.collectAnalyticsAppLevel) {
                SensorData.getSensorDataObj(activity).registerAllSensors()
                BatteryDataCollector.registerAllReceivers(activity)
            }
        } catch (ex: Exception) {
            Utils.logException(this::class.java.simpleName, ex)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            // Listeners are removed at every stop, whatever the app-level flag says, so nothing
            // registered at start stays registered after the flag is turned off.
            SensorData.getSensorDataObj(activity).unRegisterAllSensors()
            BatteryDataCollector.unRegisterReceivers(activity)
            if (!AnalyticsConstants.collectAnalyticsAppLevel) {
                unregisterActivityLifecycleCallbacks(this)
            }
        } catch (ex: Exception) {
            Utils.logException(this::class.java.simpleName, ex)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This is set once per process, before the callbacks are registered on the next line.
        AnalyticsConstants.collectDeviceDataForSession = true
        registerActivityLifecycleCallbacks(this)
    }
}
