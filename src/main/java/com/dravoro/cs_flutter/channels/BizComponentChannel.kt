/*
 * Answers three calls that Dart sends on this channel by passing them to BizComponentHandler, and
 * sends two wish-list calls from native code to Dart through invokeMethod. The MethodChannel is
 * created and its handler is set in the init block, so incoming calls are served from the moment
 * the object is built. Results of outgoing calls come back through a MethodChannelResultAdapter
 * that wraps the caller's IChannelCallback.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_platform.log.LogUtil
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges the Dart side of the channel "com.dravoro.biz/biz" to BizComponentHandler; the handler is
 * registered once when the object is built.
 */
class BizComponentChannel(dartExecutor: DartExecutor, private val bizComponentHandler: BizComponentHandler): IChannel {
    private val channel: MethodChannel
    init {
        channel = MethodChannel(dartExecutor, "com.dravoro.biz/biz")
        channel.setMethodCallHandler { call, result ->
            when(call.method) {
                "get_backend_timestamp"-> {
                    result.success(bizComponentHandler.getBizBackendTimeStamp())
                }

                "refresh_shopping_cart_items_count" -> {
                    (call.arguments as? Int)?.let {
                        bizComponentHandler.refreshShoppingCartItemsCount(it)
                        result.success(true)
                    }
                }

                "biz_open_survey" -> {
                    // A missing argument becomes an empty link, so the handler is still called
                    // when Dart sends nothing.
                    val link = call.arguments?.toString() ?: ""
                    bizComponentHandler.openSurveyWebView(link)
                    result.success(true)
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    override fun invokeMethod(method: String, arguments: Any?, callback: IChannelCallback?) {
        LogUtil.d(TAG,"invokeMethod -> method:$method arguments: $arguments")
        // Only "add_to_wish" and "remove_from_wish" are passed on to Dart. Any other name is
        // reported to the callback as not implemented without using the channel, and with a null
        // callback nothing is reported.
        when (method) {
            "add_to_wish" -> {
                channel.invokeMethod(method, arguments, MethodChannelResultAdapter(callback))
            }
            "remove_from_wish" -> {
                channel.invokeMethod(method, arguments, MethodChannelResultAdapter(callback))
            }
            else -> {
                callback?.notImplemented()
            }
        }
    }

    companion object {
        const val KEY = "com.dravoro.biz.biz"
        const val TAG = "BizComponentChannel"
    }
}
