/*
 * Registers a parser that turns every request on this node into a Flutter activity detail
 * redirect, copying activity_id, people and date from the query and adding the current
 * inline-render flag.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.modules.ttd.external.router.isActivityDetailInlineRenderEnabled

/**
 * Fnb 活动详情跳转注册类
 */
class FnbActivityDetailNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(parserNode: ParserNode) {
        // No branch calls next, so this node completes every request it receives.
        parserNode.registerParser { routerRequest, routerCallback ->
            openActivityDetail(routerRequest, routerCallback)
        }
    }

    /**
     * 跳转活动详情页
     */
    private fun openActivityDetail(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // The three query values are forwarded as raw strings; any that are absent are sent as
        // null, and none is validated or converted.
        val nativeUri = Uri.parse(routerRequest.relativeNodePath)
        // 参数
        val activityId = nativeUri.getQueryParameter("activity_id")
        val people = nativeUri.getQueryParameter("people")
        val date = nativeUri.getQueryParameter("date")
        // 判断是否需要 inline render 跳转
        val isInlineRender = isActivityDetailInlineRenderEnabled()
        // 跳转 Flutter Activity 详情
        routerCallback.complete(
            ParseResult.Complete(
                "dravoro-flutter://experience/activity_detail_redirect",
                mutableMapOf(
                    "activity_id" to activityId,
                    "people" to people,
                    "date" to date,
                    "aid_inline_render" to isInlineRender
                )
            )
        )
    }
}
