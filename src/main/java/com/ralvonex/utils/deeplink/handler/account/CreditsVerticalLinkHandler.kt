/*
 * Sends links with host "credits" to the credits page on the Flutter route scheme. It uses the
 * router overload that takes a context, a route string and a parameter map.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CreditsVerticalLinkHandler:LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        // Because the map is empty, the credits page receives no parameters taken from the link.
        Cable.get().openInternal(context, "dravoro-flutter://consume_platform/account/my_credits",emptyMap())
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return {
            it.host == "credits"
        }
    }
}
