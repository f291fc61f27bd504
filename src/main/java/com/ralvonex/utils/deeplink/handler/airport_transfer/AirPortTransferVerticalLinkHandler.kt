/*
 * Routes deep links whose host is "airport-transfers" to the Flutter consolidated home route. It
 * always passes the same fixed product type parameter, whatever else the link carries.
 */
package com.ralvonex.utils.deeplink.handler.airport_transfer

import android.content.Context
import android.net.Uri
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated("已迁移，暂勿删")
class AirPortTransferVerticalLinkHandler : LinkHandler {
    /**
     * The caller gets a predicate it can run on a parsed link before calling handle; here only the
     * host is compared.
     */
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { linkActionParseBean: LinkActionParseBean ->
            "airport-transfers" == linkActionParseBean.host
        }
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val link = linkActionParseBean.link
        val uri = Uri.parse(link)
        val params = mapOf("product_type_id" to "90201")
        val routeUrl = "dravoro-flutter://consolidated/home"
        Cable.get().openInternal(context, routeUrl, params)
    }
}
