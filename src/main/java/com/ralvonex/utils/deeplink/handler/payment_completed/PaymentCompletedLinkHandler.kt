/*
 * Sends links with host "payment_result" to a Flutter payment success page through the Cable
 * router. The order number and payment asset number go along as route parameters. Matching the
 * host and navigating are separate steps.
 */
package com.ralvonex.utils.deeplink.handler.payment_completed

import android.content.Context

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class PaymentCompletedLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "payment_result" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // openInternal receives the route string and a map keyed by the page's parameter names;
        // intentFlag is not used, so any flag passed in has no effect here.
        Cable.get()
                .openInternal(
                        context,
                        "dravoro-flutter://consume_platform/payment_success_page",
                        mutableMapOf(
                                "order_no" to linkActionParseBean.orderNo,
                                "payment_asset_no" to linkActionParseBean.paymentAssetNo
                        )
                )
    }
}
