/*
 * Forwards the hotel reserved order detail route to the native order detail redirect page, passing
 * the order number as a string.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

internal class OrderDetailNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        // Every call is logged before matching, not just calls for this route.
        LogUtil.d(
            "OrderDetailNativeRouteInterceptor",
            "The routeName is: $routeName ,  The arguments is $arguments"
        )
        if (("dravoro://hotels/view_hotel_voucher_reserved_order_detail" == routeName) && (arguments != null)) {
            // The page opens only for a non-null order_no; when it is absent, the route is still
            // claimed by the true return below.
            arguments.get("order_no")?.let {
                Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-native://consume_platform/order_detail_redirect") {
                    extraParams(mutableMapOf(
                        "order_no" to it.toString(),
                    ))
                })
            }
            return true
        }

        return false
    }
}
