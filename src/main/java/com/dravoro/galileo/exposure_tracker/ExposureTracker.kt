/*
 * Connects one view to ExposureManager. A VisibilityDetector reports the visible fraction: 0.8 or
 * more registers the view for timing, and 0 or less reports it hidden. When the manager fires, the
 * callback builds an Exposure and passes it to track. The fired flag blocks further registrations
 * until resetExposureTrackingState clears it, and detach removes both the detector and any pending
 * timing.
 */
package com.dravoro.galileo.exposure_tracker

import android.view.View

import androidx.annotation.VisibleForTesting

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.Exposure
import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.tracker.BasicTracker

import java.lang.ref.WeakReference
import java.util.UUID

class ExposureTracker(
    view: View,
    eventManager: EventManager?,
    private val dataProvider: () -> ExposureData // Callback để lấy dữ liệu bên ngoài
) : BasicTracker(eventManager) {

    /**
     * Held weakly; attach does nothing once the view has been collected.
     */
    private val viewRef = WeakReference(view)
    private var detector: VisibilityDetector? = null

    @VisibleForTesting
    var fired: Boolean = false

    @VisibleForTesting
    val uniqueKey = Any() // Key định danh duy nhất

    private var currentVisibleFraction: Double = 0.0

    private fun onHidden() {
        ExposureManager.onViewHidden(uniqueKey)
    }

    private fun onVisible() {
        // Once an exposure has been sent, later visible reports are ignored.
        if (fired) return
        val viewExposureData = dataProvider() // Gọi hàm từ class bên ngoài

        ExposureManager.onViewVisible(uniqueKey, viewExposureData) { _, element, timestamp ->

        this.fired = true

        // Null event data yields a null schema payload in the Exposure.
        val schemaData = element.data.eventData?.let { serializable ->
            SchemaData(
                schema = serializable.schema,
                data = serializable.toJson()
            )
        }
        val exposure = Exposure(
            UUID.randomUUID().toString(),
            element.data.pageIdentity,
            element.data.spm,
            timestamp,
            schemaData
        )

        track(exposure)

        }
    }

    private fun removeSelf() {
        ExposureManager.removeElement(uniqueKey)
    }

    fun attach() {
        val currentView = viewRef.get() ?: return
        // A second attach keeps the existing detector rather than creating another.
        if (this.detector != null) return

        Galileo.logger().v("[ExposureTracker] Attaching to view: $currentView, key: $uniqueKey")
        this.detector = VisibilityDetector(currentView, this::onVisibilityChanged).also { it.attach() }
    }

    internal fun onVisibilityChanged(visibleFraction: Double) {
        currentVisibleFraction = visibleFraction
        // Fractions between 0 and 0.8, such as 0.5, change nothing, so any pending timing
        // continues.
        if (visibleFraction >= ExposureManager.VISIBILITY_THRESHOLD) onVisible()
        else if (visibleFraction <= 0) onHidden()
    }

    fun detach() {
        Galileo.logger().v("[ExposureTracker] Detaching from view: ${viewRef.get()}, key: $uniqueKey")
        this.detector?.detach()
        this.detector = null
        removeSelf()
    }

    fun resetExposureTrackingState() {
        fired = false
        removeSelf()
        // A view still at least 0.8 visible is registered again at once, without waiting for a new
        // visibility change.
        if (currentVisibleFraction >= ExposureManager.VISIBILITY_THRESHOLD) {
            onVisible()
        }
    }

}
