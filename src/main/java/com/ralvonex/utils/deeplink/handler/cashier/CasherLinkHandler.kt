/*
 * Sends cashier and order-checkout deep links to the native payment cashier route, carrying the
 * order number, payment asset number and direct-pop flag from the parsed link. When the link asks
 * for a pop, the Flutter navigator is first popped to its root activity and a local
 * "paying_action" broadcast is sent.
 */
package com.ralvonex.utils.deeplink.handler.cashier

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 收银台路由匹配
 */
class CasherLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        // Either host matches, so "order-checkout" links are handled exactly like "cashier" links.
        return { linkActionParseBean: LinkActionParseBean ->
            ("cashier" == linkActionParseBean.host
                    || "order-checkout" == linkActionParseBean.host)
        }
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        //如果需要跳收银台pop页面
        if (linkActionParseBean.needPop) {
            // These steps come before the route call, so the stack is reduced and local receivers
            // are notified before the cashier route is requested.
            FlutterAdd2App.getInstance().flutterAdd2AppNavigator.popToRootNavigatorActivity()
            val localIntent = Intent("paying_action")
            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)
        }
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://payment/cashier") {
            // The three values go in as taken from the bean, with no checks.
            extraParams(
                mutableMapOf(
                    "order_no" to linkActionParseBean.orderNo,
                    "payment_asset_no" to linkActionParseBean.paymentAssetNo,
                    "is_direct_pop" to linkActionParseBean.isDirectPop
                )
            )
        })
    }
}
