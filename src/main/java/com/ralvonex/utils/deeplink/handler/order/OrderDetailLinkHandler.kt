/*
 * Opens an order detail for links with host "order_detail", choosing between the redirect route
 * and the native detail activity based on whether the link carries a booking_ef_no.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated("已迁移，暂无删")
class OrderDetailLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // With no usable booking_ef_no, e.g. null or "  ", the redirect route receives only the
        // orderGuid, sent under the key "order_no".
        if (linkActionParseBean.booking_ef_no.isNullOrBlank()) {
            val builder = RouterRequest.create(context, "dravoro-native://consume_platform/order_detail_redirect") {
                extraParams(
                    mutableMapOf(
                        Pair("order_no", linkActionParseBean.orderGuid)
                    )
                )
            }
            Cable.get().openInternal(builder)
        } else {
            // With a booking_ef_no present, the native activity receives both orderGuid and
            // booking_ef_no; the null and false arguments stay fixed for every deep link.
            NewOrderDetailActivity.goOrderDetailActivity(
                linkActionParseBean.orderGuid, context, null, false, linkActionParseBean.booking_ef_no
            )
        }
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { "order_detail" == it.host }
    }
}
