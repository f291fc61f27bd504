/*
 * Sends links with host "order_detail_redirect" to the native order detail redirect route, passing
 * only the orderGuid under the key "order_no".
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class OrderRedirectLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // This is the same route and map built in the no-booking_ef_no branch of the
        // "order_detail" handler.
        val builder = RouterRequest.create(context, "dravoro-native://consume_platform/order_detail_redirect") {
            extraParams(
                mutableMapOf(
                    Pair("order_no", linkActionParseBean.orderGuid)
                )
            )
        }
        Cable.get().openInternal(builder)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { "order_detail_redirect" == it.host }
    }
}
