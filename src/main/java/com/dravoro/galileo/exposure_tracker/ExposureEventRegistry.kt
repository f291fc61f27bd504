package com.dravoro.galileo.exposure_tracker

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.EventRegistry
import com.dravoro.galileo.core.plugins.EventAwareBinding
import com.dravoro.galileo.page_tracker.ActivityTarget
import com.dravoro.galileo.page_tracker.FragmentTarget
import com.dravoro.galileo.page_tracker.PageTarget
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * This registry is used to register events when a view is exposed.
 *
 * The class is intended to be used as follows:
 *
 * ```
 * ExposureEventRegistry.on(currentPage)
 *   .eventData(eventDataProvider)
 *   .track(view, spm)
 * ```
 *
 * Some of the core concepts that are used exclusively for this registry are:
 *
 * * [ExposureTrackerWrapper.eventData] is used to provide the event data to be tracked.
 * * [ExposureTracker] is used to track the visibility of the view.
 * * [PageTarget.getPageIdentity] is used to get the page identity.
 *
 * The [ExposureElement] is used to store the [ExposureData]. The [ExposureData] holds the event data
 * taken from the [EventDataProvider].
 */
class ExposureEventRegistry : EventRegistry {

    companion object {

        /**
         * Null until attached and again after detach; wrappers made meanwhile pass null on to
         * their trackers.
         */
        private var eventManager: EventManager? = null

        /**
         * Creates a tracker wrapper for the given Activity
         *
         * @param activity The Activity to track
         */
        @JvmStatic
        fun on(activity: Activity?): ExposureTrackerWrapper = ExposureTrackerWrapper(
            pageTarget = ActivityTarget(activity),
            eventManager = eventManager
        )

        /**
         * Creates a tracker wrapper for the given Fragment
         *
         * @param fragment The Fragment to track
         */
        @JvmStatic
        fun on(fragment: Fragment?): ExposureTrackerWrapper = ExposureTrackerWrapper(
            pageTarget = FragmentTarget(fragment),
            eventManager = eventManager
        )

        /**
         * Wrappers copy the manager at creation, so one made before attach keeps null even after a
         * later attach.
         */
        @JvmStatic
        fun on(pageTarget: PageTarget<*>): ExposureTrackerWrapper = ExposureTrackerWrapper(
            pageTarget = pageTarget,
            eventManager = eventManager
        )

        /**
         * Resets the exposure-state of a tracked view so that it can be exposed again
         *
         * @param view The view to reset
         */
        @JvmStatic
        fun resetExposureTrackingState(view: View) {
            // Views that were never tracked are ignored.
            view.getTracker()?.resetExposureTrackingState()
        }
    }

    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        eventManager = eventAwareBinding.eventManager
    }

    override fun onDetachFromEventManager() {
        eventManager = null
    }

    override fun onError(throwable: Throwable) {
        // No-op
    }

    fun interface EventDataProvider {
        fun getEventData(): Serializable?
    }

    /**
     * The wrapper class for [ExposureEventRegistry]. This class is used to track the visibility of the view.
     * You can set the [EventDataProvider] to provide the event data to be tracked by using [eventData].
     *
     * @property pageTarget The PageTarget instance
     * @property eventManager The EventManager instance
     *
     * @see PageTarget
     * @see EventManager
     * @see EventDataProvider
     * @see ExposureEventRegistry
     */
    class ExposureTrackerWrapper internal constructor(
        private val pageTarget: PageTarget<*>,
        private var eventManager: EventManager? = null
    ) {

        /**
         * Optional; without it the exposure carries no event data.
         */
        private var eventDataProvider: EventDataProvider? = null

        /**
         * Provides the event data to be tracked
         *
         * @param eventDataProvider The EventDataProvider instance
         * @return The ExposureTrackerWrapper instance
         */
        fun eventData(eventDataProvider: EventDataProvider): ExposureTrackerWrapper {
            // Only the last provider set is kept, and it is read lazily when the view becomes
            // visible.
            this.eventDataProvider = eventDataProvider
            return this
        }

        /**
         * Tracks the visibility of the view
         *
         * @param view The View to track
         * @param spm The SPM string
         *
         * @see ExposureManager
         * @see ExposureData
         * @see ExposureElement
         * @see ExposureTracker
         */
        fun track(view: View, spm: String) {
            // Tracking the same view again drops the old tracker and its pending exposure, so one
            // view has at most one tracker.
            view.detachTracker()

            val tracker = ExposureTracker(
                view = view, eventManager = eventManager,
                dataProvider = {
                    ExposureData(
                        spm = spm,
                        pageIdentity = pageTarget.getPageIdentity(),
                        eventData = eventDataProvider?.getEventData()
                    )
                }
            )

            // The tag is set before attach so the view can always find the tracker that is
            // listening.
            view.attachTracker(tracker)

            // A new listener is added on every track call; each removes itself on the first detach
            // from the window.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // No-op
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // The listener removes itself so a reattached view is not detached twice by
                    // stale listeners.
                    v.removeOnAttachStateChangeListener(this)
                    // A view detached from the window stops tracking; it must be tracked again
                    // after reattaching.
                    v.detachTracker()
                }
            })
        }

        private fun View.attachTracker(tracker: ExposureTracker?) {
            this.setTracker(tracker)
            tracker?.attach()
        }

        private fun View.detachTracker() {
            this.getTracker()?.detach()
            this.setTracker(null)
        }

    }

}
