/*
 * Routes any parsed link whose host is deals_page to one fixed internal deals page through the
 * router, reading no other field of the bean and ignoring the intent flag.
 */
package com.ralvonex.utils.deeplink.handler.deals_page

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class DealsPageLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        Cable.get().openInternal(
            context,
            "dravoro-native://consume_platform/deals_page"
        )
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        {
            "deals_page" == it.host
        }
}
