package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

class SwitchLanguageNativeRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if ("dravoro://switch_language" == routeName) {
            // The arguments map is ignored, so no values from the caller reach the settings page.
            Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-flutter://platform/settings"))
            return true
        }
        return false
    }
}
