/*
 * Redirects the Flutter car rental help center route to the shared native help center page with
 * its category fixed to "car_rental". The arguments are never read, so the route is claimed even
 * when they are null.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

@Deprecated("已迁移，暂勿删")
class CarRentalHelpCenterNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        if (routeName == "dravoro://car_rental_help_center") {
            Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-native://common/help_center") {
                extraParams(mutableMapOf("category" to "car_rental"))
            })
            return true
        }
        return false
    }
}
