/*
 * Bridges Flutter routing and native code over one method channel. Dart sends "route" calls that
 * are forwarded to the onRoute callback, while pop, popUntilNamed and pushReplacementNamed send
 * navigation commands back to Dart. The handler is registered in init, so incoming calls are
 * served as soon as the object is built.
 */
package com.dravoro.cs_flutter.channels

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

internal class PlatformNavigationRouteChannel(dartExecutor: DartExecutor, private val onRoute: (path: String, params: Any?) -> Unit) {

    private val channel: MethodChannel = MethodChannel(dartExecutor, "com.dravoro.platform/platform/router")

    init {
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "route" -> {
                    // A call without a string "path" argument returns here, before onRoute runs.
                    val path: String = call.argument("path") ?: return@setMethodCallHandler
                    // params is passed on as given and is null when absent.
                    val params: Map<String, *>? = call.argument("params")

                    onRoute.invoke(path, params)

                    result.success(false)
                }
                else -> result.notImplemented()
            }
        }
    }

    fun pop() {
        channel.invokeMethod("pop", null)
    }

    fun popUntilNamed(path: String) {
        channel.invokeMethod("popUntilNamed", mapOf("path" to path))
    }

    fun pushReplacementNamed(path: String, params: Any? = null) {
        channel.invokeMethod("pushReplacementNamed", mapOf("path" to path, "params" to params))
    }
}
