/*
 * Sends native requests to Dart on the trip channel through IChannel.invokeMethod, and passes
 * Dart's success, error or notImplemented reply on to the optional callback.
 */
package com.dravoro.cs_flutter.channels

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Calls into Dart on "com.dravoro.platform/trip". Only "surprise_me_next" is passed on. Everything
 * else reports notImplemented to the callback.
 */
class PlanChannel(dartExecutor: DartExecutor) : IChannel {

    companion object {
        const val TAG = "PlanChannel"
        const val KEY = "com.dravoro.platform.trip"
    }

    private val channel: MethodChannel

    init {
        channel = MethodChannel(dartExecutor, "com.dravoro.platform/trip")
    }

    /**
     * Wraps the callback in a MethodChannel.Result so that each reply is forwarded unchanged. If
     * the callback is null, the reply is dropped.
     */
    private fun surpriseMeNextLocation(method: String, arguments: Any?, callback: IChannelCallback?) {
        channel.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
                callback?.success(result)
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                callback?.error(errorCode, errorMessage, errorDetails)
            }

            override fun notImplemented() {
                callback?.notImplemented()
            }
        })
    }

    override fun invokeMethod(
        method: String, arguments: Any?, callback: IChannelCallback?
    ) {
        // Only "surprise_me_next" reaches Dart; any other name is answered locally without using
        // the channel.
        when (method) {
            "surprise_me_next" -> {
                surpriseMeNextLocation(method, arguments, callback)
            }
            else -> {
                callback?.notImplemented()
            }
        }
    }
}
