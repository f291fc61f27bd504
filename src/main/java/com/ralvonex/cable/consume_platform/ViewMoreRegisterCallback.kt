/*
 * Parses the view_more_page node into its Flutter route. landing_page_url comes from the link
 * query or, failing that, from the request's extra params, and task_id is passed along too.
 */
package com.ralvonex.cable.consume_platform

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ViewMoreRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            resolveViewMore(
                routerRequest,
                routerCallback
            )
        }
    }

    private fun resolveViewMore(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val node = "dravoro-flutter://consume_platform/view_more_page"
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val landingPageUrl =
            uri.getQueryParameter("landing_page_url")
        val param = mutableMapOf<String, Any?>()
        // An empty query value counts as missing, so ?landing_page_url= falls back to extraParams.
        // The fallback may itself be null, and the key is still set.
        if (landingPageUrl.isNullOrEmpty()) {
            val extra = routerRequest.extraParams["landing_page_url"]
            param["landing_page_url"] = extra
        } else {
            val decode = landingPageUrl
            param["landing_page_url"] = decode
        }
        val taskId = uri.getQueryParameter("task_id")
        // task_id defaults to an empty string, while landing_page_url can stay null.
        param["task_id"] = taskId ?: ""
        routerCallback.complete(
            ParseResult.Complete(
                node,
                param
            )
        )
    }
}
