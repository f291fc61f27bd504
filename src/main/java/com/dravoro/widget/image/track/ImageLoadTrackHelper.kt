/*
 * Builds a TrackInfo for each image load outcome, tagged with the current network type
 * description, and passes it to RealTracker. Only failures carry request details.
 */
package com.dravoro.widget.image.track

import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.appContext
import com.dravoro.widget.image.request.KImageUrlRequestHelper

object ImageLoadTrackHelper {

    fun trackFailure(url: String, byteCount: Long, errorMsg: String) {
        // The request is looked up by the target URL, which lets the remote tracker drop thumbnail
        // failures.
        RealTracker.track(
            ImageLoadTracker.TrackInfo(
                network = NetworkUtil.getNetworkType(appContext).typeDesc,
                url = url,
                result = ImageLoadTracker.TrackInfo.Result(
                    success = false,
                    byteCount = byteCount,
                    errorMsg = errorMsg
                ),
                extra = ImageLoadTracker.TrackInfo.Extra(
                    request = KImageUrlRequestHelper.getRequestByTargetUrl(url)
                )
            )
        )
    }

    /**
     * Nanoseconds are integer-divided into milliseconds, so 2,500,000 ns is reported as 2 ms.
     * extra is null here, so success infos always pass the thumbnail check.
     */
    fun trackSuccess(url: String, byteCount: Long, elapsedNanos: Long) {
        RealTracker.track(
            ImageLoadTracker.TrackInfo(
                network = NetworkUtil.getNetworkType(appContext).typeDesc,
                url = url,
                result = ImageLoadTracker.TrackInfo.Result(
                    success = true,
                    byteCount = byteCount,
                    loadElapsedMs = elapsedNanos / 1000000
                ),
                extra = null
            )
        )
    }
}
