/*
 * Times how long each registered element stays visible and fires its callback once it has lasted
 * at least 300 ms. onViewVisible stamps an element with the current time. A main-looper handler
 * polls every 300 ms, firing and dropping elements that have lasted long enough. onViewHidden
 * fires early if the element had already lasted long enough, and removeElement drops it without
 * firing.
 */
package com.dravoro.galileo.exposure_tracker

import android.os.Handler
import android.os.Looper

import androidx.annotation.VisibleForTesting

import com.dravoro.galileo.core.Galileo

import java.util.concurrent.ConcurrentHashMap

object ExposureManager {

    private const val EXPOSURE_DURATION_MS = 300L
    private const val POLLING_INTERVAL_MS = 300L

    /**
     * Fraction that ExposureTracker treats as visible; 0.75 stays below it, while 0.8 meets it.
     */
    const val VISIBILITY_THRESHOLD = 0.8

    @VisibleForTesting
    val trackedElements = ConcurrentHashMap<Any, ExposureElement>()

    private val handler = Handler(Looper.getMainLooper())

    private val pollingRunnable = Runnable { pollAndTrigger() }

    private fun pollAndTrigger() {
        val currentTime = System.currentTimeMillis()
        val elementsToRemove = mutableListOf<Any>()

        trackedElements.forEach { (key, element) ->
            val visibleDuration = currentTime - element.startTime

            // Example: an element started at 1000 is seen by a poll at 1250 as 250 and waits; the
            // next poll near 1550 sees 550 and fires.
            if (visibleDuration >= EXPOSURE_DURATION_MS) {
                triggerExposureEvent(key, element, currentTime)
                elementsToRemove.add(key)
            } else {
                Galileo.logger().v("[ExposureManager] Element $key is still being tracked, not yet ready for exposure.")
            }
        }

        elementsToRemove.forEach {
            trackedElements.remove(it)
        }

        // The runnable reposts itself, so polling never stops once init has started it.
        handler.postDelayed(pollingRunnable, POLLING_INTERVAL_MS)
    }

    private fun triggerExposureEvent(key: Any, element: ExposureElement, timestamp: Long) {
        Galileo.logger().d("[ExposureManager] Triggering exposure event for key: $key")
        
        // Let the Tracker instance handle the actual event creation and emission
        element.callback(key, element, timestamp)
    }

    fun onViewHidden(key: Any) {
        val hiddenElement = trackedElements[key] ?: return

        Galileo.logger().v("[ExposureManager] View is now hidden! key: $key")
        val currentTime = System.currentTimeMillis()

        // A view hidden after at least 300 ms still counts as exposed, even between polls.
        if ((currentTime - hiddenElement.startTime) >= EXPOSURE_DURATION_MS) {
            triggerExposureEvent(key, hiddenElement, currentTime)
        }

        trackedElements.remove(key)
    }

    fun onViewVisible(
        key: Any,
        data: ExposureData,
        callback: (Any, ExposureElement, Long) -> Unit
    ) {
        // Repeated visible reports keep the first start time, so the timer does not restart while
        // the view stays visible.
        if (trackedElements.containsKey(key)) return
        Galileo.logger().v("[ExposureManager] View is now visible! key: $key")
        trackedElements[key] = ExposureElement(System.currentTimeMillis(), data, callback)
    }

    fun removeElement(key: Any) {
        trackedElements.remove(key)
    }

    init {
        handler.postDelayed(pollingRunnable, POLLING_INTERVAL_MS)
    }
}
