/*
 * Installs a parser on the add-upcoming-trip node that rewrites each matched request to one fixed
 * Flutter route. registered attaches the lambda, and each request then goes through
 * handleAddTripRequest, which reads only the id query parameter before completing the callback.
 */
package com.ralvonex.modules.add_trip

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

/**
 *  <pre>
 *  类名：AddTripNodeRegisterCallback(添加订单到行程)
 *  从web端接收到添加订单到行程后，会经过路由将其导向至同一个页面
 *
 *  注册的node可以用以下模板
 *  get_rest_url = dravoro-flutter://consume_platform/add_upcoming_trip
 * </pre>
 *
 */

class AddTripNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            handleAddTripRequest(routerRequest, routerCallback)
        }
    }

    private fun handleAddTripRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // 获取并解析 url
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val params = mutableMapOf<String, Any>()
        val queryOrderId = uri.getQueryParameter("id")
        // A null or empty id adds no key, but the route still completes. For example, "?id=" gives
        // an empty map and "?id=42" gives {id=42}.
        if (!queryOrderId.isNullOrEmpty()) {
            params["id"] = queryOrderId
        }
        // 完成路由
        routerCallback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/add_upcoming_trip", params))
    }
}
