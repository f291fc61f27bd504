/*
 * Supplies the traffic value from the config manager, or a freshly built default Traffic when none
 * is available.
 */
package com.dravoro.galileo.core.data

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.schema.common.Traffic

/**
 * Provider of traffic
 */
class TrafficProvider : ValueProvider<Traffic> {
    override fun get(store: Store): Traffic {
        return Galileo.configManager()?.get("traffic") as Traffic? ?: Traffic.Builder().build()
    }
}
