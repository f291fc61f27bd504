/*
 * Receives tracking calls from Dart, turns each supported method's arguments into a TrackingType
 * and hands it to the handler, replying with whether it was tracked.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.TrackingHandler
import com.dravoro.cs_flutter.TrackingType
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges the Dart "com.dravoro.platform/track" channel to an optional TrackingHandler; with no
 * handler every tracked call still answers false rather than failing.
 */
class TrackChannel(
    dartExecutor: DartExecutor,
    private val trackingHandler: TrackingHandler? = null
) {
    private val channel = MethodChannel(dartExecutor, "com.dravoro.platform/track").apply {
        setMethodCallHandler { call, result ->
            LogUtil.d("TrackChannel", "method: ${call.method}, arguments: ${call.arguments}")
            // The when yields the TrackingType to track; a branch that answers by itself returns
            // from the lambda so the reply at the end is not sent twice.
            val type = when (call.method.orEmpty()) {
                "track_mixpanel" -> {
                    result.success(true)
                    return@setMethodCallHandler
                }
                "track_event" -> {
                    // Missing arguments fall back to empty strings, false or an empty map, so a
                    // call without arguments still builds an event.
                    TrackingType.GAEvent(
                        call.argument<String>("category") ?: "",
                        call.argument<String>("action") ?: "",
                        call.argument<String>("label") ?: "",
                        call.argument<String>("value") ?: "",
                        call.argument<Boolean>("nonInteraction") ?: false,
                        call.argument<Map<String, String>>("customDimensions") ?: mapOf(),
                    )
                }
                "track_screen" -> {
                    TrackingType.GAScreen(
                        call.argument<String>("name") ?: "",
                        call.argument<Map<String, String>>("customDimensions") ?: mapOf(),
                    )
                }
                else -> {
                    // error throws IllegalStateException, so unknown methods never reach the
                    // success reply.
                    error("Not Supported call method: ${call.method}")
                }
            }
            // Comparing with true turns the nullable result into a plain Boolean.
            result.success(trackingHandler?.track(type) == true)
        }
    }
}
