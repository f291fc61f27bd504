/*
 * Turns caller-supplied custom events into Custom nodes and hands them to the NodePusher. onInit
 * replaces the shared companion sender, so sending works only after the collector has been built
 * by its Factory and initialised. Each send creates its own listener and reports the event start
 * and node creation to it before pushing the node.
 */
package com.dravoro.eventtracker.collector

import android.app.Application
import com.dravoro.eventtracker.config.TrackingConfig
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.eventtracker.manager.NodePusher
import com.dravoro.eventtracker.manager.NodeUpdater
import com.dravoro.tracker.external.node.Custom

/**
 * Custom event collector
 *
 * must be registered in EventTracker first with its factory and trigger event by collector event sender.
 */
class CustomEventCollector(private val nodePusher: NodePusher, private val eventListenerFactory: EventListener.Factory) :
    EventCollector {
    override fun onInit(application: Application, config: TrackingConfig) {
        // Assigning the companion sender makes the most recently initialised instance the one that
        // handles every later send.
        eventSender = object : CustomEventSender {
            override fun send(spm: String, extra: Map<String, Any>) {
                val rawEvent = RawEvent.Custom(spm)
                val eventListener = eventListenerFactory.create(rawEvent)
                eventListener.eventStart(rawEvent, this@CustomEventCollector::class.java)
                eventListener.nodeCreationStart(rawEvent)
                val node = Custom(spm, extra)
                eventListener.nodeCreationEnd(rawEvent, node)
                nodePusher.push(node, eventListener)
            }
        }
    }

    interface CustomEventSender {
        fun send(spm: String, extra: Map<String, Any>)
    }

    companion object {
        /**
         * The default sender throws on every call, so a send before onInit fails loudly instead of
         * being dropped.
         */
        internal var eventSender: CustomEventSender =
            object : CustomEventSender {
                override fun send(spm: String, extra: Map<String, Any>) {
                    throw Exception("CustomEventCollector should be registered in EventTracker first with its factory.")
                }
            }
    }

    /**
     * The node updater is not passed on, because this collector only pushes new nodes.
     */
    class Factory : EventCollectorFactory {
        override fun build(
            nodePusher: NodePusher,
            nodeUpdater: NodeUpdater,
            eventListenerFactory: EventListener.Factory
        ): EventCollector = CustomEventCollector(nodePusher, eventListenerFactory)
    }
}
