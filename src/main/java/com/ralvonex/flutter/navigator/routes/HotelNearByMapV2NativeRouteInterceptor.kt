/*
 * Serves the native hotel nearby map v2 route when Flutter asks for it. The arguments are
 * converted into HotelDetailMapPageStartParams, and the page opens through RouterUtils under the
 * same route name with those params as its parcelable payload. A null result from fromMap leaves
 * the route unhandled and returns false.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context

import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.modules.hotel.api.external.param.HotelDetailMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils

class HotelNearByMapV2NativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if ("dravoro-native://hotels/view_hotel_api_near_map_v2" == routeName) {
            val params = HotelDetailMapPageStartParams.fromMap(arguments)
            if (params != null) {
                RouterUtils.jumpToPage(
                    activityContext,
                    "dravoro-native://hotels/view_hotel_api_near_map_v2",
                    parcelableObj = params
                )
                return true
            }
        }
        return false
    }
}
