/*
 * Connects a Flutter WebView's method channel to native code in both directions. A
 * "did_home_page_init_state" call from Dart makes BasicInfoHandler show the new-user redeem guide
 * if needed. invokeMethod forwards only two method names to Dart, wrapping the callback in
 * MethodChannelResultAdapter. Any other name, in either direction, is answered as not implemented.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_platform.log.LogUtil
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter WebView 与 App 通信
 */
class WebToAppChannel(dartExecutor: DartExecutor,private val basicInfoHandler: BasicInfoHandler): IChannel {

    companion object {
        const val KEY = "com.dravoro.platform.web_to_app"
        const val TAG = "WebToAppChannel"
    }

    private val channel = MethodChannel(dartExecutor, "com.dravoro.platform/web_to_app")

    init {
        channel.setMethodCallHandler { call, result ->
            LogUtil.d(TAG, "setMethodCallHandler -> call.method:${call.method}  call.arguments: ${call.arguments}")
            if (call.method == "did_home_page_init_state") {
                basicInfoHandler.showNewUserRedeemGuideIfNeeded()
                // Replies with null so the Dart side's awaited call completes.
                result.success(null)
            } else {
                result.notImplemented()
            }
        }
    }

    override fun invokeMethod(method: String, arguments: Any?, callback: IChannelCallback?) {
        LogUtil.d(TAG, "invokeMethod -> method:$method arguments: $arguments")
        if (method == "show_redeem_guide_if_needed") {
            channel.invokeMethod(method, arguments, MethodChannelResultAdapter(callback))
        } else if (method == "show_invite_coupon_guide") {
            channel.invokeMethod(method, arguments, MethodChannelResultAdapter(callback))
        } else {
            // With a null callback, an unsupported method is dropped and nothing is sent to Dart.
            callback?.notImplemented()
        }
    }
}
