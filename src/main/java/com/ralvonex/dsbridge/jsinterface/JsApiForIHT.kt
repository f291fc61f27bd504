/*
 * Forwards custom tracking events from JavaScript to KTracker. Each message is parsed as an Event
 * JSON, and errors are logged rather than thrown.
 */
package com.ralvonex.dsbridge.jsinterface

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.fromJson
import com.dravoro.tracker.external.KTracker

class JsApiForIHT {

    @JavascriptInterface
    @Keep
    fun triggerEvent(msg: Any) {
        try {
            LogUtil.d("JsApiForIHT", "receive $msg")
            // toString lets any bridge object be parsed as JSON text.
            val event = msg.toString().fromJson(Event::class.java)
            // An event without spm is dropped silently.
            val eventName = event.spm
                ?: return
            KTracker.triggerCustomEventWithMapExtra(
                eventName,
                (event.extra_info?.filterValues { it != null } as Map<String, Any>?) ?: emptyMap()
            )
        } catch (e: Exception) {
            LogUtil.e("JsApiForIHT", e.localizedMessage)
        }
    }

    companion object


    @Keep
    data class Event(val spm: String?, val extra_info: Map<String, Any?>?)

}
