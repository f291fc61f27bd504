/*
 * Opens the native cashier for the Flutter order checkout route, then broadcasts a local
 * "paying_action" intent inside the app process once the cashier request has been issued.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

class CheckoutOrderDetailNativeRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        LogUtil.d("CheckoutOrderDetailNativeRouteInterceptor", "The routeName is: $routeName ,  The arguments is $arguments")

        if (routeName == "dravoro://order-checkout" && arguments != null) {
            val orderNo = arguments["order_no"].toString()
            val paymentAssetNo = arguments["payment_asset_no"]
            Cable.get().openInternal(RouterRequest.create(activityContext, "dravoro-native://payment/cashier") {
                // order_no is always sent, as the string form of the argument. payment_asset_no is
                // added only when it is present and non-null, and it keeps its original type,
                // which is why the map holds Any.
                extraParams(mutableMapOf<String, Any>("order_no" to orderNo).apply { paymentAssetNo?.let { put("payment_asset_no", it) } })
            })
            val intent = Intent("paying_action")
            LocalBroadcastManager.getInstance(activityContext).sendBroadcast(intent)
            return true
        }
        return false
    }
}
