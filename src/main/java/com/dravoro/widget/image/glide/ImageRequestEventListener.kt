/*
 * One listener per OkHttp call keeps its URL and start time. It takes a byte count from
 * Content-Length and then replaces it with the body size once the body is read. It reports to
 * ImageLoadTrackHelper either a failure with the count and exception text, or a success with
 * elapsed nanoseconds when the call ends after its body has been read.
 */
package com.dravoro.widget.image.glide

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.image.track.ImageLoadTrackHelper

import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

class ImageRequestEventListener(
    private val callId: Long, private val callUrl: String, private val callStartNanos: Long
) : EventListener() {

    /**
     * -1 means unknown; it stays -1 if the call fails before headers arrive.
     */
    private var byteCount: Long = -1

    private var succeed: Boolean = false

    companion object {

        private const val TAG: String = "ImageRequestEventListener"

        val FACTORY: Factory = object : Factory {

            // Shared by all listeners, so the atomic increment gives each call a distinct id even
            // when calls are created on different threads.
            val nextCallId = AtomicLong(1L)

            override fun create(call: Call): EventListener {
                return ImageRequestEventListener(nextCallId.getAndIncrement(), call.request().url.toString(), System.nanoTime())
            }
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        ImageLoadTrackHelper.trackFailure(callUrl, byteCount, "$ioe")
    }

    override fun callEnd(call: Call) {
        if (!succeed) return
        // Nanoseconds counted from listener creation: a start of 1,000,000,000 and an end of
        // 1,250,000,000 give 250,000,000.
        val costTime = System.nanoTime() - callStartNanos
        ImageLoadTrackHelper.trackSuccess(callUrl, byteCount, costTime)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        // 若Header不存在content-length，此处为-1，后续会有body结束的回调，会进行修正
        byteCount = response.headers
            .get("content-length")?.toLong() ?: -1
        LogUtil.v(
            TAG,
            "get the byte count = $byteCount of $callUrl from header."
        )
    }

    /**
     * Only this callback sets succeed, so callEnd tracks a success only for calls whose body was
     * read to the end.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        this.byteCount = byteCount
        LogUtil.v(
            TAG,
            "get the body count = $byteCount of $callUrl by body."
        )
        succeed = true
    }

}
