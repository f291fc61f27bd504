package com.ralvonex.app

import android.app.Activity
import androidx.annotation.CallSuper
import com.dravoro.base_platform.BaseApplication
import com.dravoro.base_platform.app.tools.ActivityStackManager as ActivityTracker

abstract class DravoroBaseApplication : BaseApplication() {

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        // Registered here so every activity created afterwards is tracked for foreground state and
        // the current activity.
        registerActivityLifecycleCallbacks(ActivityTracker)
    }

    @CallSuper
    override fun exit() {
        // Tracked activities are finished before the base exit runs.
        ActivityTracker.finishAll()
        super.exit()
    }

    fun isForeground(): Boolean {
        return ActivityTracker.isForeground()
    }

    fun currentActivity(): Activity? {
        return ActivityTracker.current()
    }

    fun recreateAllActivity() {
        ActivityTracker.recreateAll()
    }
}
