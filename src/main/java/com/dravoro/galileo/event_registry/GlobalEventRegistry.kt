package com.dravoro.galileo.event_registry

import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.EventRegistry
import com.dravoro.galileo.core.plugins.EventAwareBinding

/**
 * The EventManager registry that keeps the EventManager of Galileo Core once it is attached,
 * so that it can be reached globally through [Companion.eventManager].
 */
class GlobalEventRegistry : EventRegistry {

    companion object {

        lateinit var eventManager: EventManager
            private set

        /**
         * Reading eventManager before the first attach throws, so callers check this first.
         */
        fun isAttached(): Boolean {
            return this::eventManager.isInitialized
        }

    }

    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        // Each attach replaces the stored manager; detach leaves the last one in place.
        Companion.eventManager = eventAwareBinding.eventManager
    }

    override fun onDetachFromEventManager() {
        // Nothing to do
    }

    override fun onError(throwable: Throwable) {
        // Nothing to do
    }
}
