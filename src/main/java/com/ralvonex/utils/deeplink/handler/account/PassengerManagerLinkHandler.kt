/*
 * Sends links with host "manage_passenger" to the Flutter traveler manager page. It calls the
 * router overload that takes only a context and a route string.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class PassengerManagerLinkHandler:LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        // Nothing from the parsed link or the intent flag is passed along, so the page opens the
        // same way for every matching link.
        Cable.get().openInternal(context, "dravoro-flutter://consume_platform/traveler_manager")
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return {
            it.host == "manage_passenger"
        }
    }
}
