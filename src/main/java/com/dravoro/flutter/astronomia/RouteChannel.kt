package com.dravoro.flutter.astronomia

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Bridges the "astronomia" channel: calls from native are sent to dart, and route events from dart
 * are passed on to routeChannelMethodHandler.
 */
class RouteChannel(binaryMessenger: BinaryMessenger) : MethodChannel.MethodCallHandler {

    var routeChannelMethodHandler: RouteChannelMethodHandler? = null
    /**
     * Registers itself as handler at construction, so dart calls arrive as soon as the channel
     * exists.
     */
    private val channel = MethodChannel(binaryMessenger, "astronomia").apply {
        setMethodCallHandler(this@RouteChannel)
    }

    /**
     * try to pop a route from dart.
     * @param result passed to dart as the argument of maybePopFromNative.
     * @param callback If not null, invoke maybePopRoute with callback method result in dart.
     */
    fun maybePopFromNative(result: Any? = null, callback: MethodChannel.Result? = null) {
        // With a callback, dart's reply is delivered to it; without one, the reply is dropped.
        callback?.also {
            channel.invokeMethod("maybePopFromNative", result, it)
        } ?: channel.invokeMethod("maybePopFromNative", result)
    }

    /**
     * pop until route named from native.
     * @param routeName target routeName that application want to pop until.
     */
    fun popUntilNamedFromNative(routeName: String, callback: MethodChannel.Result? = null) {
        callback?.also {
            channel.invokeMethod("popUntilNamedFromNative", routeName, it)
        } ?: channel.invokeMethod("popUntilNamedFromNative", routeName)
    }

    /**
     * push route from native.
     * @param arguments the arguments passed to Router.pushNamed method in dart.
     * @param isFirstRoute false if application forcefully push dart page.
     */
    fun pushFromNative(
        routeName: String,
        arguments: Any?,
        isFirstRoute: Boolean = true,
        callback: MethodChannel.Result? = null
    ) {
        // Sent as one map because invokeMethod takes a single argument; dart reads these three
        // keys.
        val args = mapOf("routeName" to routeName, "arguments" to arguments, "isFirstRoute" to isFirstRoute)
        callback?.also {
            channel.invokeMethod("pushFromNative", args, it)
        } ?: channel.invokeMethod("pushFromNative", args)
    }

    fun popUntilNamed(routeName: String, callback: MethodChannel.Result) {
        channel.invokeMethod("popUntilNamed", routeName, callback)
    }

    /**
     * Missing routeName becomes "" and missing isFirstRoute becomes false. If
     * routeChannelMethodHandler is null, the event is ignored but still answered with true.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "didPush" -> {
                val routeName: String = call.argument("routeName") ?: ""
                val arguments: Any? = call.argument("arguments")
                val isFirstRoute: Boolean = call.argument("isFirstRoute") ?: false
                routeChannelMethodHandler?.didPush(routeName, arguments, isFirstRoute)
                result.success(true)
            }

            "didPop" -> {
                val routeName: String = call.argument("routeName") ?: ""
                val arguments: Any? = call.argument("arguments")
                val popUntilNamedName: String? = call.argument("popUntilNamedName")
                routeChannelMethodHandler?.didPop(routeName, arguments, popUntilNamedName)
                result.success(true)
            }

            "didRemove" -> {
                val routeName: String = call.argument("routeName") ?: ""
                val arguments: Any? = call.argument("arguments")
                routeChannelMethodHandler?.didRemove(routeName, arguments)
                result.success(true)
            }

            "intercept" -> {
                // Unlike the other cases, result is not answered here; the handler owns it and
                // must reply, or dart's call never completes. With no handler, it is never
                // answered.
                val routeName: String = call.argument("routeName") ?: ""
                val arguments: Any? = call.argument("arguments")
                routeChannelMethodHandler?.intercept(routeName, arguments, result)
            }

            else -> result.notImplemented()
        }
    }
}
