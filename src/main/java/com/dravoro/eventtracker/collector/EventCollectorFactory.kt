/*
 * Builds an EventCollector from a node pusher, a node updater and an event listener factory; an
 * implementation may ignore any of them.
 */
package com.dravoro.eventtracker.collector

import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.manager.NodePusher
import com.dravoro.eventtracker.manager.NodeUpdater

interface EventCollectorFactory {
    fun build(
        nodePusher: NodePusher,
        nodeUpdater: NodeUpdater,
        eventListenerFactory: EventListener.Factory
    ): EventCollector
}
