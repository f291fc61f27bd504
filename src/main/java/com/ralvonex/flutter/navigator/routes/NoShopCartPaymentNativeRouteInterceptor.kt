/*
 * Opens the native cashier for a payment made without a shopping cart. On the
 * payment_no_shop_cart_pay route with an order_no key, it first pops Flutter back to the root
 * navigator activity. It then opens the cashier with the order number and an optional asset
 * number, and finally sends a local paying_action broadcast.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dravoro.cs_flutter.flutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

class NoShopCartPaymentNativeRouteInterceptor : FlutterNativeRouteInterceptor {

    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        if ("dravoro://payment_no_shop_cart_pay" == routeName && arguments != null && arguments.containsKey("order_no")) {
            // Only the key's presence is checked; a null value still gets through and becomes the
            // string "null".
            val orderNo = arguments["order_no"].toString()
            // The asset number is added below only when non-null, so the map never holds a null,
            // as its Map<String, Any> type requires.
            val paymentAssetNo = arguments["payment_asset_no"]
            // 先弹出到根节点
            flutterAdd2AppNavigator.popToRootNavigatorActivity()
            Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-native://payment/cashier") {
                extraParams(mutableMapOf<String, Any>(
                    "order_no" to orderNo
                ).apply { paymentAssetNo?.let { put("payment_asset_no", it) } })
            })
            // 发送广播
            LocalBroadcastManager.getInstance(activityContext).sendBroadcast(Intent("paying_action"))
            return true
        }
        return false
    }
}
