/*
 * Each callback received here is forwarded, unchanged and in list order, to every wrapped
 * listener, so several listeners can observe one event as if they were one. The nested Factory
 * builds that list fresh for each raw event by asking every inner factory for its own listener.
 * Nothing is caught here: if one listener throws, the exception leaves the hub and the listeners
 * after it in the list are not called for that callback.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.eventlistener

import com.dravoro.eventtracker.collector.EventCollector
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.tracker.external.node.INode

/**
 * An empty list makes every callback a no-op; the list is only read, never changed.
 */
internal class EventListenerHub(private val eventListeners: List<EventListener>) :
    EventListener() {
    override fun eventStart(rawEvent: RawEvent, collectorType: Class<out EventCollector>) {
        eventListeners.forEach {
            it.eventStart(rawEvent, collectorType)
        }
    }

    override fun eventEnd() {
        eventListeners.forEach {
            it.eventEnd()
        }
    }

    /**
     * The same exception instance is passed to all listeners.
     */
    override fun eventFailed(e: Exception) {
        eventListeners.forEach {
            it.eventFailed(e)
        }
    }

    override fun beanCreationStart(node: INode) {
        eventListeners.forEach {
            it.beanCreationStart(node)
        }
    }

    override fun beanCreationEnd(node: INode, bean: Any?) {
        eventListeners.forEach {
            it.beanCreationEnd(node, bean)
        }
    }

    override fun beanCreationFailed(node: INode, e: Exception) {
        eventListeners.forEach {
            it.beanCreationFailed(node, e)
        }
    }

    override fun nodeCreationStart(rawEvent: RawEvent) {
        eventListeners.forEach {
            it.nodeCreationStart(rawEvent)
        }
    }

    override fun nodeCreationEnd(rawEvent: RawEvent, node: INode) {
        eventListeners.forEach {
            it.nodeCreationEnd(rawEvent, node)
        }
    }

    override fun nodeCreationFailed(rawEvent: RawEvent, e: Exception) {
        eventListeners.forEach {
            it.nodeCreationFailed(rawEvent, e)
        }
    }

    override fun otherError(e: Exception) {
        eventListeners.forEach {
            it.otherError(e)
        }
    }

    override fun otherWarning(warning: String) {
        eventListeners.forEach {
            it.otherWarning(warning)
        }
    }

    class Factory(private val eventListenerFactories: List<EventListener.Factory>) :
        EventListener.Factory {
        override fun create(rawEvent: RawEvent): EventListener {
            // A new hub is built on every call, holding one listener per factory in the factories'
            // order, so per-event state in those listeners is not shared between events.
            return EventListenerHub(eventListenerFactories.map { it.create(rawEvent) })
        }
    }
}
