/*
 * Holds one process-wide config getter: register replaces any earlier one, and getUserInfo returns
 * null until register is called.
 */
package com.dravoro.eventtrack

import com.dravoro.eventtrack.ga.config.IGaConfigInfoGetter

object EventTrackUserManager {

    private var configInfoGetter: IGaConfigInfoGetter? = null

    @JvmStatic
    fun getUserInfo(): IGaConfigInfoGetter? {
        return configInfoGetter
    }

    @JvmStatic
    fun register(configInfoGetter: IGaConfigInfoGetter) {
        this.configInfoGetter = configInfoGetter
    }

}
