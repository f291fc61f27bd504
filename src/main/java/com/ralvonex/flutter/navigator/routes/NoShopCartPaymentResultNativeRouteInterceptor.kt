/*
 * Opens the Flutter payment success page for the payment_no_shop_cart_result route, passing the
 * order number on.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context

import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable

class NoShopCartPaymentResultNativeRouteInterceptor: FlutterNativeRouteInterceptor {

    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {

        if ("dravoro://payment_no_shop_cart_result" == routeName) {
            if (arguments != null && arguments.containsKey("order_no")) {
                // A present key with a null value becomes the string "null".
                val orderNo = arguments["order_no"].toString()
                Cable.get().openInternal(activityContext, "dravoro-flutter://consume_platform/payment_success_page", mutableMapOf(
                    "order_no" to orderNo,
                ))
            }
            // The route is claimed even when the arguments map or order_no is missing, though then
            // nothing opens.
            return true
        }
        return false
    }
}
