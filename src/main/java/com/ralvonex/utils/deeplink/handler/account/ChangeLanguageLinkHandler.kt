/*
 * Sends a parsed deep link whose host is change_language_and_currency to the internal language and
 * currency screen via the Cable router, with the caller's intent flags.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class ChangeLanguageLinkHandler : LinkHandler {
    /**
     * Exact, case-sensitive comparison; a null or differently cased host yields false.
     */
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean -> "change_language_and_currency" == linkActionParseBean.host }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://common/language_and_currency") {
            intentFlags(intentFlag)
        })
    }
}
