/*
 * Creates a PageLoadTracker for an activity or fragment by wrapping it in a page target and
 * handing over the event manager captured when this registry was attached. That manager lives in a
 * companion field shared by every instance, so trackers made before attach or after detach get
 * null.
 */
package com.dravoro.galileo.page_tracker.page_load

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.EventRegistry
import com.dravoro.galileo.core.plugins.EventAwareBinding
import com.dravoro.galileo.page_tracker.ActivityTarget
import com.dravoro.galileo.page_tracker.FragmentTarget

class PageLoadEventRegistry: EventRegistry {
    companion object {
        /**
         * Read only when a tracker is constructed, so a later attach or detach does not reach
         * trackers already handed out.
         */
        private var eventManager: EventManager? = null

        @JvmStatic
        fun on(activity: Activity?): PageLoadTracker {
            return PageLoadTracker(ActivityTarget(activity), eventManager)
        }

        @JvmStatic
        fun on(fragment: Fragment?): PageLoadTracker {
            return PageLoadTracker(FragmentTarget(fragment), eventManager)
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
