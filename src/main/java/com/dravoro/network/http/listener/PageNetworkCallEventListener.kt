/*
 * Feeds per-call traffic data into PageInfoTrackManager, keyed by call id: call start, the
 * RequestID header value, and the request and response body byte counts. Response headers are
 * ignored.
 */
package com.dravoro.network.http.listener

import com.dravoro.pagetracker.PageInfoTrackManager

class PageNetworkCallEventListener : CallEventListener {

    override fun callStart(callId: Int) {
        PageInfoTrackManager.callStart(callId)
    }

    override fun responseHeadersEnd(
        callId: Int,
        headersMultimap: Map<String, List<String>>
    ) {
        // 无需处理响应头
    }

    override fun requestHeadersEnd(
        callId: Int,
        headersMultimap: Map<String, List<String>>
    ) {
        // A missing key records nothing; if the header has several values, the last one is used.
        headersMultimap["RequestID"]?.lastOrNull()?.let { requestId ->
            PageInfoTrackManager.requestId(callId, requestId)
        }
    }

    override fun requestBodyEnd(callId: Int, byteCount: Long) {
        PageInfoTrackManager.uploadStream(callId, byteCount)
    }

    override fun responseBodyEnd(callId: Int, byteCount: Long) {
        PageInfoTrackManager.downStream(callId, byteCount)
    }
}
