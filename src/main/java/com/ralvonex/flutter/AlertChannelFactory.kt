/*
 * Serves the alert Flutter method channel. It answers a splash query and two
 * tracking-authorization calls, and replies `notImplemented` to any other method. `onCreate`
 * stores the factory in the static `INSTANCE`, and reading `INSTANCE` before `onCreate` runs
 * throws, because it is `lateinit`.
 */
package com.ralvonex.flutter

import com.dravoro.cs_flutter.MethodChannelFactory
import com.ralvonex.biz.AuthState
import com.ralvonex.biz.TrackingAuthHelper

import io.flutter.plugin.common.MethodChannel

class AlertChannelFactory : MethodChannelFactory("com.dravoro.platform/alert") {

    companion object {
        lateinit var INSTANCE: AlertChannelFactory
    }

    override fun onCreate(methodChannel: MethodChannel) {
        super.onCreate(methodChannel)
        INSTANCE = this
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "is_show_splash_in_home" -> {
                    // Replies with null, so Flutter gets no value for this query.
                    result.success(null)
                }
                "tracking_authorization_status" -> {
                    result.success(TrackingAuthHelper.getAuthState().value)
                }

                "update_tracking_authorization_status" -> {
                    // The `authorization_status` string from the argument map is parsed into an
                    // `AuthState` and stored before the call is answered.
                    TrackingAuthHelper.updateAuthState(
                        AuthState.parse(
                            call.arguments.cast<Map<Any?, Any?>>()?.get("authorization_status").cast<String>()
                        )
                    )
                    result.success(null)
                }

                else -> {
                    result.notImplemented()
                }
            }
        }
    }
}
