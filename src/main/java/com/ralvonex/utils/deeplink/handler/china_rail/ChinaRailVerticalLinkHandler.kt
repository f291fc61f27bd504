/*
 * Handles deep links whose host is "china-train-ticket" by delegating to PtpVerticalEntranceUtil
 * to open the domestic rail vertical page.
 */
package com.ralvonex.utils.deeplink.handler.china_rail

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 国内火车票垂直页跳转
 */
@Deprecated("已迁移，暂无删")
class ChinaRailVerticalLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { linkActionParseBean: LinkActionParseBean ->
            "china-train-ticket" == linkActionParseBean.host
        }
    }

    /**
     * Only the context is forwarded, so the link's parameters and the intent flag have no effect
     * here.
     */
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        PtpVerticalEntranceUtil.startChinaRailVertical(context)
    }
}
