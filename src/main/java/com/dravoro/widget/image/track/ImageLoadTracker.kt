/*
 * Defines a single-method tracker that takes one record per image load: a network string, the URL,
 * the outcome with its byte count and optional timing or error, and an optional request.
 */
package com.dravoro.widget.image.track

import androidx.annotation.Keep

import com.dravoro.widget.image.request.KImageUrlRequest

fun interface ImageLoadTracker {

    data class TrackInfo(
        val network: String,
        val url: String,
        val result: Result,
        val extra: Extra?,
    ) {

        @Keep
        data class Extra(
            val request: KImageUrlRequest? = null,
        )

        data class Result(
            val success: Boolean,
            val byteCount: Long,
            val loadElapsedMs: Long? = null,
            val errorMsg: String? = null,
        )

    }

    fun track(trackInfo: TrackInfo)

}
