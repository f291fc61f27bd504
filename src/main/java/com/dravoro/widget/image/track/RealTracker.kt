/*
 * Forwards each tracking record, in order, to ImageLoadLocalTracker and then
 * ImageLoadRemoteTracker. If the first tracker throws, the second is skipped.
 */
package com.dravoro.widget.image.track

internal object RealTracker : ImageLoadTracker {

    private val trackers by lazy {
        listOf(
            ImageLoadLocalTracker,
            ImageLoadRemoteTracker,
        )
    }

    override fun track(trackInfo: ImageLoadTracker.TrackInfo) {
        trackers.forEach {
            it.track(trackInfo)
        }
    }

}
