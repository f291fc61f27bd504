/*
 * Receives log calls from Flutter on the "com.dravoro.platform/fe_logger" channel and forwards
 * them to the same RealLogger that the native FELogger uses. onCreate installs the handler. Each
 * call's arguments are then converted through JSON into Arguments before being dispatched by
 * method name.
 */
package com.ralvonex.fe_logger

import androidx.annotation.Keep
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_flutter.MethodChannelFactory
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class FELoggerChannelFactory : MethodChannelFactory("com.dravoro.platform/fe_logger") {

    private fun handleMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        val method = methodCall.method
        // The JSON round trip turns the channel's untyped arguments into the typed Arguments
        // class; how missing fields end up is decided by the fromJson helper.
        val arguments: Arguments =
            methodCall.arguments.toJson().fromJson(Arguments::class.java)
        when (method) {
            "send" -> {
                // A null subtype falls back to "app_biz_log", the same value as
                // FELogger.DEFAULT_SUBTYPE.
                RealLogger.instance
                    .send(
                        arguments.service,
                        arguments.tag,
                        arguments.level,
                        arguments.message,
                        arguments.masked,
                        arguments.subtype ?: "app_biz_log"
                    )
                result.success(true)
            }
            else -> {
                // Any method name other than "send" throws inside the handler rather than
                // answering through result.
                throw IllegalStateException("Not Supported call method: $method")
            }
        }
    }

    override fun onCreate(methodChannel: MethodChannel) {
        methodChannel.setMethodCallHandler { methodCall, result ->
            handleMethodCall(methodCall, result)
        }
    }

    @Keep
    data class Arguments(
        val service: String,
        val tag: String,
        val level: String,
        val masked: Boolean,
        val message: Map<String, Any>,
        val subtype: String? = null
    )
}
