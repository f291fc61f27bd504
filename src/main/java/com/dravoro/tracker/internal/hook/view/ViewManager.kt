/*
 * Thin wrapper around the view tracker library's singleton manager and its global settings. init
 * hands the Application and event handler to the manager, with logging as the only configurable
 * flag. The component validator, exposure ratio and exposure time threshold are written to shared
 * library state, so they affect every tracked view. triggerExposureCheck asks the nearest
 * enclosing TrackerFrameLayout to recompute exposure for a single view.
 */
package com.dravoro.tracker.internal.hook.view

import android.app.Application
import android.view.View
import com.tmall.wireless.viewtracker.api.TrackerManager
import com.tmall.wireless.viewtracker.api.ViewEventHandler
import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext
import com.tmall.wireless.viewtracker.internal.ui.TrackerFrameLayout

internal object ViewManager {
    private val trackerManager: TrackerManager<View?, Any?> = TrackerManager.getInstance()

    fun init(application: Application, logOpen: Boolean, eventHandler: ViewEventHandler) {
        // The two middle flags are always passed as true.
        trackerManager.init(application, eventHandler, true, true, logOpen)
    }

    fun setComponentValidator(validator: TrackerManager.HandledComponentsValidator) {
        trackerManager.setComponentValidator(validator)
    }

    fun setExposureRatio(ratio: Float) {
        // Writes a process-wide global, so the ratio applies to all tracked views rather than one
        // screen.
        GlobalsContext.dimThreshold = ratio
    }

    fun setExposureTimeThreshold(threshold: Int) {
        GlobalsContext.exposureTimeThreshold = threshold
    }

    /**
     * Walks up the parent chain to the closest TrackerFrameLayout; if the view is not inside one,
     * nothing happens.
     */
    fun triggerExposureCheck(view: View) {
        var trackerFrameLayout: TrackerFrameLayout? = null
        var parent = view.parent
        while (parent != null) {
            if (parent is TrackerFrameLayout) {
                trackerFrameLayout = parent
                break
            } else {
                parent = parent.parent
            }
        }
        if (trackerFrameLayout != null) {
            trackerFrameLayout.triggerExposureCalculate(view)
        }
    }


}
