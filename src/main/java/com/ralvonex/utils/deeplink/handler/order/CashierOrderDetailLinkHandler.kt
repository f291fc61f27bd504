/*
 * Starts the "cashier_order_detail" page through KRouter when a link's host has that same name,
 * handing over the order number in a typed start parameter object.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.order_external.start_params.CheckoutOrderDetailStartParams
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CashierOrderDetailLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Only orderNo reaches the page, and it is wrapped in CheckoutOrderDetailStartParams
        // instead of a loose map; the intent flag is not applied.
        KRouter.get().startPage(
            StartPageConfig.with(context, "cashier_order_detail")
                .startParam(CheckoutOrderDetailStartParams(linkActionParseBean.orderNo))
                .build()
        )
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return {
            "cashier_order_detail" == it.host
        }
    }
}
