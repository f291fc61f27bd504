/*
 * Answers Flutter method-channel calls by method name: the two session lookups reply with a map
 * holding the session id, sendEvent passes the raw arguments to the sender from
 * FlutterEventCollector, and the two common-property calls update or remove entries in
 * KSuperPropertyManager. Each handled call replies through result.success, while an unknown method
 * name throws instead of replying.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.collector.flutter

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.in_house_tracking.external.Session
import com.dravoro.in_house_tracking.external.SessionManager
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class IHTMethodCallHandler(
    private val logTag: String = "IHTMethodCallHandler"
) : MethodChannel.MethodCallHandler {

    /**
     * Only the session id crosses the channel, under the key session_id; no other Session data is
     * sent.
     */
    private fun toChannelMap(session: Session): Map<String, String> {
        return mapOf(
            "session_id" to session.id
        )
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        LogUtil.d(logTag, "method: ${call.method}, arguments: ${call.arguments}")

        when (call.method) {
            "getOrRefreshSession" -> {
                result.success(
                    toChannelMap(SessionManager.getOrRefresh())
                )
            }

            "getSession" -> {
                // Replies null when SessionManager.get() has no session, unlike
                // getOrRefreshSession, which always sends a map.
                result.success(
                    SessionManager.get()?.let {
                        toChannelMap(it)
                    }
                )
            }

            "sendEvent" -> {
                FlutterEventCollector.getEventSender().send(call.arguments)
                result.success(true)
            }

            "registerCommonProperties" -> {
                // Null or missing arguments skip the update, but the call still replies true.
                call.arguments<Map<String, Any?>>()?.let {
                    KSuperPropertyManager.updateSuperProperties(it)
                }
                result.success(true)
            }

            "removeCommonProperty" -> {
                // A null name skips the removal and still replies true.
                call.arguments<String>()?.let {
                    KSuperPropertyManager.removeSuperProperty(it)
                }
                result.success(true)
            }

            else -> {
                throw IllegalStateException("Not Supported call method: ${call.method}")
            }
        }
    }
}
