/*
 * Handles the hotel voucher receipt route from Flutter by building a receipt URL from the route
 * arguments and opening it in the native web view route. It claims the route only when the name
 * matches exactly and an arguments map is present; otherwise it returns false and leaves the route
 * unhandled.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.net.HMApi

internal class HotelVoucherReciptNativeRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        LogUtil.d(
            "HotelVoucherReciptNativeRouteInterceptor",
            "The routeName is: $routeName ,  The arguments is $arguments"
        )
        // A null arguments map sends control to the false return even when the route name matches.
        if (("dravoro://hotels/hotel_voucher_recipt" == routeName) && (arguments != null)) {
            // 在这里做 H5 跳转
            val order_guid = arguments["order_guid"]?.toString()
            val user_language = arguments["user_language"]?.toString()
            val booking_no = arguments["booking_no"]?.toString()
            // Each of the three values is null when its key is absent, and is passed on unchanged
            // to HMApi.getViewReceiptUrl.
            val url = HMApi.getViewReceiptUrl(
                activityContext,
                order_guid,
                user_language,
                booking_no
            )

            Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-h5://webview") {
                extraParams(mutableMapOf(
                    "url" to url,
                ))
            })

            return true
        }
        return false
    }
}
