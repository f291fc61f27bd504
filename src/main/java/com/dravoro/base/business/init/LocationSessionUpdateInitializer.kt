/*
 * Hooks location-session refreshes into activity creation, app foregrounding and Flutter named
 * pushes.
 */
package com.dravoro.base.business.init

import com.dravoro.base.business.util.LocationSessionUpdater
import com.dravoro.base_platform.BaseApplication

object LocationSessionUpdateInitializer {
    private var initialized = false

    @JvmStatic
    fun init() {
        // Later calls return here, so the lifecycle callbacks are not registered twice and the
        // Flutter dispatcher is not wrapped a second time.
        if (initialized) return
        initialized = true
        val application = BaseApplication.appInstance
        application.registerActivityLifecycleCallbacks(LocationActivityLifecycleCallbacks)
        application.addForegroundListener {
            LocationSessionUpdater.refresh()
        }
        CableFlutterMonitorInitializer.init()
    }
}
