/*
 * Sends links with host europe-rail to the Europe rail vertical entry through
 * PtpVerticalEntranceUtil; neither the bean nor the intent flag is read, and the class is marked
 * deprecated.
 */
package com.ralvonex.utils.deeplink.handler.europe_rail

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated("已迁移，暂无删")
class EuropeRailVerticalLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        PtpVerticalEntranceUtil.startEuropeRailVertical(context)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        {
            "europe-rail" == it.host
        }
}
