/*
 * Sends a flight order-details request to the Flutter order details page only when it carries a
 * non-empty order_no. Any other request goes on through next().
 */
package com.ralvonex.modules.flight

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FlightOrderDetailsRegisterCallback : INodeRegisterCallback {

    private fun parseOrderDetailsRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val orderBn = uri.getQueryParameter("order_no")

        /** 预订号为空时交由后续解析处理 */
        if (orderBn.isNullOrEmpty()) {
            routerCallback.next()
            return
        }

        val queryParams = mutableMapOf<String, Any>()
        queryParams["order_no"] = orderBn
        // Every other non-empty parameter is copied as well, and empty ones are skipped. order_no
        // is written again with the same first value, so "order_no=A1&lang=" yields {order_no=A1}.
        uri.queryParameterNames.forEach { key ->
            val parameter = uri.getQueryParameter(key) ?: ""
            if (parameter.isNotEmpty()) {
                queryParams[key] = parameter
            }
        }
        routerCallback.complete(ParseResult.Complete("dravoro-flutter://flights/order_details", queryParams))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseOrderDetailsRequest(routerRequest, routerCallback)
        }
    }
}
