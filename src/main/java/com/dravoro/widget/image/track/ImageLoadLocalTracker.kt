/*
 * Tracker that only writes each TrackInfo's string form to the verbose log.
 */
package com.dravoro.widget.image.track

import com.dravoro.base_platform.log.LogUtil

object ImageLoadLocalTracker : ImageLoadTracker {

    private const val TAG = "ImageLoadLocalTracker"

    override fun track(trackInfo: ImageLoadTracker.TrackInfo) {
        LogUtil.v(TAG, trackInfo.toString())
    }
}
