/*
 * Routes deep links whose host is bookings to the native bookings page. The parsed link and the
 * intent flag are not used, so every match opens the same fixed route.
 */
package com.ralvonex.utils.deeplink.handler.home

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class BookingsPageLinkHandler : LinkHandler {

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        Cable.get().openInternal(context, "dravoro-native://consume_platform/bookings")
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        {
            "bookings" == it.host
        }
}
