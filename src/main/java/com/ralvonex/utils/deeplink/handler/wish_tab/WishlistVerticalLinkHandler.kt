/*
 * Sends links whose host is "wishlist" to one fixed internal wish route opened through Cable.
 */
package com.ralvonex.utils.deeplink.handler.wish_tab

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class WishlistVerticalLinkHandler : LinkHandler {
    override fun handle(
            context: Context,
            linkActionParseBean: LinkActionParseBean,
            intentFlag: Int
    ) {
        // Nothing from the parsed link or intentFlag is forwarded, and the route always gets an
        // empty parameter map.
        Cable.get().openInternal(context, "dravoro-native://consume_platform/wish", mapOf())
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { it.host == "wishlist" }
    }

}
