/*
 * Opens the Flutter point-to-point order details page for links with host "ptp_order_detail",
 * passing the parsed order number as its only parameter.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated("已迁移，暂无删")
class PtpBookingDetailHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The value sent under "order_no" is the bean's orderNo, not orderGuid as in the order
        // redirect handlers.
        val builder = RouterRequest.create(context, "dravoro-flutter://ptp/order_details") {
            extraParams(
                mutableMapOf(
                    Pair("order_no", linkActionParseBean.orderNo)
                )
            )
        }
        Cable.get().openInternal(builder)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { "ptp_order_detail" == it.host }
    }
}
