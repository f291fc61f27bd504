/*
 * Opens the internal credits screen via the Cable router for any parsed deep link whose host is
 * credits.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CreditLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean ->
            "credits" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://account/credits") {
            // The caller's intent flags are set in the request builder, before openInternal
            // receives the built request.
            intentFlags(intentFlag)
        })
    }
}
