package com.dravoro.eventtracker.collector

import android.app.Application
import com.dravoro.eventtracker.config.TrackingConfig

/**
 * Event collector.
 *
 * Produce tracking [com.dravoro.tracker.external.node.INode] from client interaction and push it to a
 * [com.dravoro.eventtracker.manager.NodePusher]
 */
interface EventCollector {

    /**
     * Called once at registration; collectors that read config here should also handle
     * onConfigChanged.
     */
    fun onInit(application: Application, config: TrackingConfig)

    /**
     * Notify what TrackingConfig changed.
     */
    fun onConfigChanged(config: TrackingConfig) {
    }
}
