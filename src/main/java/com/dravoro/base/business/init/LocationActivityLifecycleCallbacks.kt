/*
 * Refreshes the location session each time an activity is created, and leaves every other
 * lifecycle callback empty. As a stateless object, one instance serves the whole application, and
 * LocationSessionUpdateInitializer registers it.
 */
package com.dravoro.base.business.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dravoro.base.business.util.LocationSessionUpdater

object LocationActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // Resume does not refresh, because the initializer's foreground listener covers the return
        // to the foreground.
        LocationSessionUpdater.refresh()
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
