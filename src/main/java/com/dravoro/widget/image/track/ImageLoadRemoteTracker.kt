/*
 * Reports image load results remotely. It skips thumbnail requests, maps the remaining TrackInfo
 * into a flat LogInfo and serializes it to JSON. It then logs that JSON verbosely and sends it
 * through LogMiner.
 */
package com.dravoro.widget.image.track

import androidx.annotation.Keep
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.logminer.LogMiner

object ImageLoadRemoteTracker : ImageLoadTracker {

    private const val TAG = "ImageLoadRemoteTracker"

    override fun track(trackInfo: ImageLoadTracker.TrackInfo) {
        // Drops any info whose request is a thumbnail, success or not; infos with a null extra or
        // request go on.
        if (trackInfo.extra?.request?.isThumbnail == true) {
            LogUtil.v(TAG, "ignore the failed thumbnail log")
            return
        }

        val gson = GsonCreator.create()

        val logInfo = LogInfo(
            _succ_ = trackInfo.result.success,
            network = trackInfo.network,
            _error_ = trackInfo.result.errorMsg,
            _url_ = trackInfo.url,
            size = if (trackInfo.result.byteCount == -1L) 0 else trackInfo.result.byteCount,
            _duration_ = trackInfo.result.loadElapsedMs ?: 0,
            extra = GsonCreator.create().toJson(trackInfo.extra)
        )
        val log = gson.toJson(logInfo)

        LogUtil.v(TAG, log)

        LogMiner.createLog()
            .message(log)
            .send()
    }

    @Keep
    data class LogInfo(
        val _logger_name_: String = "access_log:frontend:img",
        val _succ_: Boolean,
        val network: String,
        val _error_: String? = null,
        val _url_: String,
        val size: Long,
        val height_width: String? = null,
        val _duration_: Long,
        val extra: String? = null
    )
}
