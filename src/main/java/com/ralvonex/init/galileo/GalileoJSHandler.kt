/*
 * Bridges JavaScript calls from a web page to the Galileo tracking library: it stores a page view
 * id sent by the page, returns the current one with a clock offset, returns a session, and
 * forwards page load events. Arguments arrive as loosely typed objects, are turned into JSON and
 * parsed into the two data classes. Each handler catches and logs its own exceptions. The set and
 * page load handlers complete the bridge callback in a finally block, while the get handler
 * completes later, from a callback posted to the page's WebView.
 */
package com.ralvonex.init.galileo

import android.app.Activity
import com.google.gson.annotations.SerializedName
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.data.session.GalileoSessionManager
import com.dravoro.galileo.page_tracker.page_load.PageLoadEventRegistry
import com.dravoro.galileo.pvid_plugin.PVIDPlugin
import com.dravoro.galileo.schema_data_serializable.Serializable
import com.dravoro.jsbridge.CompleteHandler
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.fe_logger.FELogger

internal object GalileoJSHandler {
    /**
     * Shape of the JSON the page sends to galileoSet; every field is optional, and only pvid is
     * read by this object.
     */
    data class GalileoData(
        @SerializedName("pvid") val pvid: String? = null,
        @SerializedName("log_id") val logId: String? = null,
        @SerializedName("time_diff") val timeDiff: Long? = null,
        @SerializedName("device_id") val deviceId: String? = null,
    )

    /**
     * Page load event from the web page, adapted to Galileo's Serializable so the registry can
     * take it without re-encoding.
     */
    data class WebPageLoadData(
        @SerializedName("schema") val _schema: String,
        @SerializedName("event_data") val eventData: String,
    ) : Serializable {
        override val schema: String
            get() = _schema

        // The event payload is already serialized JSON
        override fun toJson(): String = eventData
    }

    /**
     * The page receives an empty completion even when parsing fails, because complete runs in
     * finally.
     */
    fun galileoSet(webViewPage: IWebViewPage, arguments: Any?, completeHandler: CompleteHandler) {
        try {
            val args = arguments?.toJson()
            LogUtil.d("InfraJSBridgeRegister", "galileo.set received: $args")
            FELogger.get("infra").i(
                "galileo",
                mapOf(
                    "type" to "js.set",
                    "msg" to args,
                )
            )
            val data = args?.fromJson(GalileoData::class.java)
            // The pvid arrives as a string and is applied only if it parses as an Int, so "42"
            // sets 42 while "abc" or a missing pvid leaves the current value unchanged.
            data?.pvid?.toIntOrNull()?.let {
                PVIDPlugin.setPvId(it)
            }
        } catch (e: Exception) {
            LogUtil.e("InfraJSBridgeRegister", e.stackTraceToString())
        } finally {
            completeHandler.complete()
        }
    }

    /**
     * Completion is asynchronous: it happens inside the getPvid callback, not before this method
     * returns.
     */
    fun galileoGet(webViewPage: IWebViewPage, arguments: Any?, completeHandler: CompleteHandler) {
        try {
            FELogger.get("infra").i(
                "galileo",
                mapOf(
                    "type" to "js.get",
                )
            )
            PVIDPlugin.getPvid {
                postPvidToPage(webViewPage, completeHandler, it)
            }
        } catch (e: Exception) {
            LogUtil.e("InfraJSBridgeRegister", e.stackTraceToString())
        }
    }

    /**
     * Returns the session's id, creation time and last event time as a map, or an empty completion
     * if the session lookup throws.
     */
    fun galileoSessionGetOrRefresh(completeHandler: CompleteHandler) {
        try {
            val session = GalileoSessionManager.getOrRefresh()
            completeHandler.complete(
                mapOf(
                    "session_id" to session.id,
                    "session_created_time" to session.createdTimestamp,
                    "session_last_event_time" to session.lastEventTimestamp,
                )
            )
        } catch (e: Exception) {
            LogUtil.e("InfraJSBridgeRegister", e.stackTraceToString())
            completeHandler.complete()
        }
    }

    fun galileoPageLoad(webViewPage: IWebViewPage, arguments: Any?, completeHandler: CompleteHandler) {
        try {
            // Returning here still runs the finally block, so a page whose context is not an
            // Activity gets an empty completion and no event is recorded.
            val activity = webViewPage.getContext() as? Activity ?: return
            val json = arguments?.toJson()
            LogUtil.d("InfraJSBridgeRegister", "galileo.pageLoad received: $json")
            val data = json?.fromJson(WebPageLoadData::class.java)
            data?.let {
                // The event is routed to the registry of the hosting Activity, so it is tied to
                // that screen.
                PageLoadEventRegistry.on(activity).load(it)
            }
        } catch (e: Exception) {
            LogUtil.e("InfraJSBridgeRegister", e.stackTraceToString())
        } finally {
            completeHandler.complete()
        }
    }

    /**
     * View.post queues the reply on the WebView's main thread, whatever thread the pvid callback
     * ran on.
     */
    private fun postPvidToPage(page: IWebViewPage, handler: CompleteHandler, pvidValue: Int) {
        page.getWebView().post {
            replyWithPvid(pvidValue, handler)
        }
    }

    private fun replyWithPvid(pvidValue: Int, handler: CompleteHandler) {
        // The offset is read when the reply is built, so it reflects the synchronizer's latest
        // value.
        val timeDiff = Galileo.timeSynchronizer().timeOffset
        FELogger.get("infra").i(
            "galileo",
            mapOf(
                "type" to "js.get",
                "pvid" to pvidValue,
                "time_diff" to timeDiff,
            )
        )
        // pvid goes back as a string, which matches the string pvid field the page sends in
        // galileoSet.
        handler.complete(
            mapOf(
                "pvid" to pvidValue.toString(),
                "time_diff" to timeDiff,
            )
        )
    }
}
