/*
 * Opens the experience play route for links with host "things-to-do". The full link is forwarded
 * as origin_business_url when it is present.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/** Things-to-do vertical entry */
class ThingsToDoVerticalLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { it.host == "things-to-do" }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val url = linkActionParseBean.link
        // Null and empty links both give an empty map, so the route never receives a blank url.
        val param = if (url.isNullOrEmpty()) {
            emptyMap()
        } else {
            mapOf("origin_business_url" to url)
        }
        Cable.get().openInternal(context, "dravoro-flutter://experience/play", param)
    }
}
