/*
 * Routes a request for the flights home node to the Flutter home page when no path follows the
 * node, and otherwise hands it on with next(). Query parameters are copied across, with a default
 * product_type_id applied first.
 */
package com.ralvonex.modules.flight

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 * 专注于 /flights 跳转逻辑
 */
class FlightHomeRegisterCallback : INodeRegisterCallback {
    private fun parseHomeRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val segments = uri.pathSegments

        val queryParams = mutableMapOf<String, Any>()
        /** 默认 product_type_id，可被同名查询参数覆盖 */
        queryParams["product_type_id"] = "999"
        // Only non-empty values are copied, so "product_type_id=" keeps the default while
        // "product_type_id=5" replaces it. For a repeated name, getQueryParameter yields the first
        // value.
        uri.queryParameterNames.forEach {
            val parameter = uri.getQueryParameter(it) ?: ""
            if (parameter.isNotEmpty()) {
                queryParams[it] = parameter
            }
        }

        /** 无后续路径时直接跳转到首页 */
        if (segments.size == 0) {
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://consolidated/home", queryParams))
        } else {
            routerCallback.next()
        }
    }

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseHomeRequest(routerRequest, routerCallback)
        }
    }
}
