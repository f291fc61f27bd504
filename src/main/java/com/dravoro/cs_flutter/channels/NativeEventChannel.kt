package com.dravoro.cs_flutter.channels

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/**
 * 事件桥协议 native -> flutter
 * 通道协议：
 * 事件名为事件匹配的唯一标识
 * method 为事件名
 * argument: Map 为事件内容
 */
class NativeEventChannel(dartExecutor: DartExecutor) {

    companion object {
        private const val TAG = "NativeEventChannel"
    }

    private val channel: MethodChannel =
            MethodChannel(dartExecutor, "com.dravoro.platform/event")

    /**
     * 发送事件到flutter
     * @param eventName 事件名字
     * @param arguments 事件内容
     */
    fun sendEvent(eventName: String, arguments: Map<String, Any?>? = null) {
        // Sent without a result callback, so Flutter's reply or failure is never seen here.
        channel.invokeMethod(eventName, arguments)
    }

    /**
     * 设置事件回调
     */
    fun setMethodHandler(handler: MethodChannel.MethodCallHandler) {
        // Replaces any earlier handler on this channel; only one is active at a time.
        channel.setMethodCallHandler(handler)
    }
}
