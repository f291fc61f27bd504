package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.net.Uri
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import java.util.LinkedHashMap

class VisualVoiceNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        val uri = Uri.parse(routeName)
        if (uri.scheme == "dravoro" && uri.host == "visual_voice") {
            // 只匹配首页 /visual_voice 或 /visual_voice/
            val p = uri.path
            if (!p.isNullOrEmpty() && p != "/") return false
            // A LinkedHashMap keeps the query parameters in the order they appear in the URI.
            val combined = LinkedHashMap<String, Any?>()
            // Android's queryParameterNames throws on opaque URIs, so they are skipped here.
            if (uri.isHierarchical) {
                for (name in uri.queryParameterNames) {
                    val value = uri.getQueryParameter(name)
                    if (value != null) combined[name] = value
                }
            }
            // 调用方显式传入的 arguments 优先级更高
            if (arguments != null) combined.putAll(arguments)
            Cable.get().openInternal(activityContext, "dravoro-flutter://im/voice_bot_call", combined)
            return true
        }
        return false
    }
}
