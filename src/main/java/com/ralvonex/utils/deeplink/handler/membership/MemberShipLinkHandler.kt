/*
 * Matches links whose host is "value_pack" and passes the original link string unchanged to
 * Cable's openExternal, without reading other parsed fields or using the intent flag.
 */
package com.ralvonex.utils.deeplink.handler.membership

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class MemberShipLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        Cable.get().openExternal(context, linkActionParseBean.link)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { "value_pack" == it.host }
    }
}
