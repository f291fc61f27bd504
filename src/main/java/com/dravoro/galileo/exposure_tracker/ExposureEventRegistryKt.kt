@file:JvmName("ExposureEventRegistryKt")

package com.dravoro.galileo.exposure_tracker

import android.view.View
import com.ralvonex.R

// The tracker of a view is kept in the view's tags
internal fun View.getTracker(): ExposureTracker? {
    // A tag holding anything else reads as no tracker.
    return this.getTag(R.id.galileo_exposure_tracker) as? ExposureTracker
}

internal fun View.setTracker(tracker: ExposureTracker?) {
    this.setTag(R.id.galileo_exposure_tracker, tracker)
}
