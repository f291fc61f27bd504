/*
 * Registers ActivityStackManager for activity lifecycle callbacks and exposes its foreground
 * state, current activity and recreate-all through the application object.
 */
package com.ralvonex.app

import android.app.Activity
import androidx.annotation.CallSuper
import com.dravoro.base_platform.BaseApplication
import com.dravoro.base_platform.app.tools.ActivityStackManager

abstract class DravoroBaseApplication : BaseApplication() {

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityStackManager)
    }

    @CallSuper
    override fun exit() {
        // Asks ActivityStackManager to finish all activities before the base class exit runs.
        ActivityStackManager.finishAll()
        super.exit()
    }

    fun isForeground(): Boolean {
        return ActivityStackManager.isForeground()
    }

    fun currentActivity(): Activity? {
        return ActivityStackManager.current()
    }

    fun recreateAllActivity() {
        ActivityStackManager.recreateAll()
    }
}
