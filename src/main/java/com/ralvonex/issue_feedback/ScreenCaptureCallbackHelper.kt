package com.ralvonex.issue_feedback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.log.LogUtil

/**
 * Screenshot detection from API 34 on: each activity gets an Activity.ScreenCaptureCallback while it
 * is started (registered in onStart, removed in onStop), and every capture of a visible activity
 * calls onCaptured on the main thread. No image location is given on this path.
 * Needs android.permission.DETECT_SCREEN_CAPTURE in the manifest.
 */
@RequiresApi(34)
object ScreenCaptureCallbackHelper {
    private const val TAG = "ScreenCaptureCallbackHelper"

    fun registerLifecycle(application: DravoroBaseApplication, onCaptured: () -> Unit) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private val callbacks = HashMap<Activity, Activity.ScreenCaptureCallback>()

            override fun onActivityStarted(activity: Activity) {
                val callback = Activity.ScreenCaptureCallback { onCaptured() }
                activity.registerScreenCaptureCallback(activity.mainExecutor, callback)
                callbacks[activity] = callback
            }

            override fun onActivityStopped(activity: Activity) {
                callbacks.remove(activity)?.let { activity.unregisterScreenCaptureCallback(it) }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        LogUtil.d(TAG, "screen capture callbacks registered")
    }
}
