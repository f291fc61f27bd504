/*
 * Gives callers a static way to build BizTracker instances bound to whichever EventManager this
 * plugin was last attached to; detaching resets it to null.
 */
package com.dravoro.galileo.biz_tracker

import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.EventRegistry
import com.dravoro.galileo.core.plugins.EventAwareBinding
import kotlin.jvm.JvmStatic

internal class BizEventRegistry : EventRegistry {

    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        eventManager = eventAwareBinding.eventManager
    }

    override fun onDetachFromEventManager() {
        eventManager = null
    }

    override fun onError(throwable: Throwable) = Unit

    companion object {
        /**
         * A tracker made before attach or after detach receives null here.
         */
        private var eventManager: EventManager? = null

        @JvmStatic
        fun tracker(): BizTracker {
            return BizTracker(eventManager)
        }
    }
}
