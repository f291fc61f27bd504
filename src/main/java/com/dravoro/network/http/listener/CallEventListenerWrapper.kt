/*
 * Adapts OkHttp's EventListener to the smaller CallEventListener interface and forwards five call
 * events to each listener in list order. Header events pass headers as multimaps. Each call is
 * identified by call.hashCode(), so all events of one Call share an id.
 */
package com.dravoro.network.http.listener

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.Response

class CallEventListenerWrapper(val eventListeners: List<CallEventListener>): EventListener() {

    override fun callStart(call: Call) {
        eventListeners.forEach {
            it.callStart(call.hashCode())
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        eventListeners.forEach {
            it.requestBodyEnd(call.hashCode(), byteCount)
        }
    }

    /**
     * The multimap is built again for each listener, inside the loop.
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        eventListeners.forEach {
            it.requestHeadersEnd(
                call.hashCode(),
                request.headers.toMultimap()
            )
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        eventListeners.forEach {
            it.responseBodyEnd(call.hashCode(), byteCount)
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        eventListeners.forEach {
            it.responseHeadersEnd(
                call.hashCode(),
                response.headers.toMultimap()
            )
        }
    }
}
