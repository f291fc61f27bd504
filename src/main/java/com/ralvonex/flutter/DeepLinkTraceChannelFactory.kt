/*
 * Receives deep-link trace events from Flutter and reports them to `KLDeeplinkFullLinkMonitor`.
 * Page renders are reported with their trace id and route name, and page errors as target-module
 * crashes. Any other method gets `notImplemented`.
 */
package com.ralvonex.flutter

import com.dravoro.cs_flutter.MethodChannelFactory
import com.ralvonex.deeplink.monitor.KLDeeplinkErrorCategory
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor

import io.flutter.plugin.common.MethodChannel

class DeepLinkTraceChannelFactory : MethodChannelFactory("com.dravoro.platform/deeplink") {

    override fun onCreate(methodChannel: MethodChannel) {
        super.onCreate(methodChannel)
        methodChannel.setMethodCallHandler { call, result ->
            val arguments = call.arguments.cast<Map<Any?, Any?>>()
            when (call.method) {
                "pageRendered" -> {
                    // A missing or null value becomes an empty string, so the render is still
                    // reported, with `""` for the trace id or route.
                    val traceId = arguments?.get("trace_id")?.toString().orEmpty()
                    val routeName = arguments?.get("route_name")?.toString().orEmpty()
                    KLDeeplinkFullLinkMonitor.reportFlutterPageRendered(traceId, routeName)
                    result.success(null)
                }

                "flutterPageError" -> {
                    // When no exception argument is given, the fixed text "flutter page error" is
                    // reported instead.
                    val exception = arguments?.get("exception")?.toString() ?: "flutter page error"
                    KLDeeplinkFullLinkMonitor.reportFailure(
                        KLDeeplinkErrorCategory.TARGET_MODULE_CRASH,
                        exception
                    )
                    result.success(null)
                }

                else -> result.notImplemented()
            }
        }
    }
}
