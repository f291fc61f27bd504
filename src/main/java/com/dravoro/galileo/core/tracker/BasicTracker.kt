package com.dravoro.galileo.core.tracker

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.event.EventManager

/**
 * Base of the trackers: hands each event it builds to the [EventManager] it was created with.
 * Without one (Galileo not initialized) the event is dropped with a warning.
 */
open class BasicTracker(private val eventManager: EventManager?) {

    protected fun track(event: Event) {
        if (eventManager == null) {
            Galileo.logger().w("[${javaClass.simpleName}] no EventManager, event dropped, unique id = ${event.uniqueId}")
            return
        }
        eventManager.on(event)
    }
}
