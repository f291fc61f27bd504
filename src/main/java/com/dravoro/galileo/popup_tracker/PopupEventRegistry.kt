/*
 * Creates a PopupTracker bound to a page, given as an activity, a fragment or an existing
 * PageTarget. Each tracker receives the event manager captured on attach, which is held in a
 * companion field shared by all instances. The field is cleared on detach, so trackers created
 * while detached get null.
 */
package com.dravoro.galileo.popup_tracker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.EventRegistry
import com.dravoro.galileo.core.plugins.EventAwareBinding
import com.dravoro.galileo.page_tracker.ActivityTarget
import com.dravoro.galileo.page_tracker.FragmentTarget
import com.dravoro.galileo.page_tracker.PageTarget

class PopupEventRegistry: EventRegistry {
    companion object {
        private var eventManager: EventManager? = null

        @JvmStatic
        fun on(activity: Activity?): PopupTracker {
            return PopupTracker(ActivityTarget(activity), eventManager)
        }

        @JvmStatic
        fun on(fragment: Fragment?): PopupTracker {
            return PopupTracker(FragmentTarget(fragment), eventManager)
        }

        /**
         * Uses the given target as is, without wrapping it in an activity or fragment target.
         */
        @JvmStatic
        fun on(pageTarget: PageTarget<*>): PopupTracker {
            return PopupTracker(pageTarget, eventManager)
        }
    }

    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        eventManager = eventAwareBinding.eventManager
    }

    override fun onDetachFromEventManager() {
        eventManager = null
    }

    override fun onError(throwable: Throwable) {
    }
}
