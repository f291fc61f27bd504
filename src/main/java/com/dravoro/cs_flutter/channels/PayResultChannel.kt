/*
 * Routes three payment-result tracking calls from Dart to the matching PayResultHandler method,
 * each given the call's arguments as a map. The reply object is ignored, so Dart receives no
 * result from these calls.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.PayResultHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class PayResultChannel(dartExecutor: DartExecutor, payResultHandler: PayResultHandler) {

    private var channel: MethodChannel = MethodChannel(dartExecutor, "com.dravoro.platform/pay_result")

    init {
        channel.setMethodCallHandler { methodCall, _ ->
            when (methodCall.method) {

                "pay_result_facebook" -> {
                    // A non-Map argument makes this cast throw ClassCastException.
                    payResultHandler.getFacebookTrack(methodCall.arguments as Map<*, *>)
                }

                "pay_result_google" -> {
                    payResultHandler.getGaTrack(methodCall.arguments as Map<*, *>)
                }

                "pay_result_appsflyer" -> {
                    payResultHandler.getAppsflyerTrack(methodCall.arguments as Map<*, *>)
                }
            }

        }
    }
}
