/*
 * Entry point for click tracking: each static on overload wraps an Activity, a Fragment or an
 * existing PageTarget and pairs it with the EventManager held in the companion, which attach sets
 * and detach clears.
 */
package com.dravoro.galileo.click_tracker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.EventRegistry
import com.dravoro.galileo.core.plugins.EventAwareBinding
import com.dravoro.galileo.page_tracker.ActivityTarget
import com.dravoro.galileo.page_tracker.FragmentTarget
import com.dravoro.galileo.page_tracker.PageTarget
import kotlin.jvm.JvmStatic

internal class ClickEventRegistry : EventRegistry {

    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        eventManager = eventAwareBinding.eventManager
    }

    override fun onDetachFromEventManager() {
        eventManager = null
    }

    override fun onError(throwable: Throwable) = Unit

    companion object {
        /**
         * Read when each tracker is built; trackers created before attach or after detach get
         * null.
         */
        private var eventManager: EventManager? = null

        @JvmStatic
        fun on(activity: Activity?): ClickTracker {
            // A null activity is handed to ActivityTarget as is; no check happens here.
            return ClickTracker(ActivityTarget(activity), eventManager)
        }

        @JvmStatic
        fun on(fragment: Fragment?): ClickTracker {
            return ClickTracker(FragmentTarget(fragment), eventManager)
        }

        @JvmStatic
        fun on(pageTarget: PageTarget<*>): ClickTracker {
            return ClickTracker(pageTarget, eventManager)
        }
    }
}
