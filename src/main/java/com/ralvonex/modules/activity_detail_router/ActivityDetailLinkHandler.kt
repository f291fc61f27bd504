/*
 * Matches parsed deep links whose host is exactly "activity" and sends them to the Flutter
 * activity-detail redirect route. getHandledCondition supplies the match test, and handle passes
 * on the link's activityId and preview values with the current inline-render flag.
 */
package com.ralvonex.modules.activity_detail_router

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.ttd.external.router.isActivityDetailInlineRenderEnabled
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * Description:处理 host 为 activity 的 link，跳转至活动详情页
 */

class ActivityDetailLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        // The literal is on the left, so the match is case-sensitive and null-safe: a null host or
        // "Activity" gives false.
        return { linkActionParseBean ->
            "activity" == linkActionParseBean.host
        }
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The inline-render flag is read on each call, so a change to it applies to the next link.
        Cable.get().openInternal(context, "dravoro-flutter://experience/activity_detail_redirect", mapOf(
            "activity_id" to linkActionParseBean.activityId,
            "preview" to linkActionParseBean.preview,
            "aid_inline_render" to isActivityDetailInlineRenderEnabled()
        ))
    }
}
