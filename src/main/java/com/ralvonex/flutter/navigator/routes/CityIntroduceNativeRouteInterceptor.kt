/*
 * Redirects the city introduce route raised from Flutter to the native city introduce page. It
 * returns false, leaving the route to others, when the name differs, arguments are null or city_id
 * is absent or null. A hit passes city_id as a string extra and returns true.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context

import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

class CityIntroduceNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if ("dravoro://city/introduce" == routeName && arguments != null) {
            val cityId = arguments["city_id"] ?: return false
            Cable.get().openInternal(
                RouterRequest.create(activityContext, "dravoro-native://consume_platform/city/introduce") {
                    extraParams(
                        mutableMapOf(
                            "city_id" to cityId.toString()
                        )
                    )
                })
            return true
        }
        return false
    }
}
