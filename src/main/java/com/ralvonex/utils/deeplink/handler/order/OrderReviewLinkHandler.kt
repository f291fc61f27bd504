/*
 * Opens the Flutter review detail page for links with host "review", passing the ticket id and
 * booking reference plus an optional numeric rate.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class OrderReviewLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val builder = RouterRequest.create(context, "dravoro-flutter://consume_platform/un_review_detail") {
            // The bean's orderGuid is not sent; booking_ef_no goes under the key "booking_ref_no".
            val extraParams: MutableMap<String, Any> = mutableMapOf(
                Pair("ticket_id", linkActionParseBean.reviewTicketId),
                Pair("booking_ref_no", linkActionParseBean.booking_ef_no)
            ) as MutableMap<String, Any>
            // The rate is added only when it parses as an integer: "4" adds 4, while "4.5", "abc"
            // or a blank value leave the key out.
            if (!linkActionParseBean.rate.isNullOrBlank()) {
                linkActionParseBean.rate!!.toIntOrNull()?.let { rate -> extraParams.put("rate", rate) }
            }

            this.extraParams(extraParams)
        }
        Cable.get().openInternal(builder)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { "review" == it.host }
    }
}
