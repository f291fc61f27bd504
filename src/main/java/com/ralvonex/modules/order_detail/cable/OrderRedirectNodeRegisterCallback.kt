/*
 * Parses a dravoro order_detail_redirect link into a native route; unlike the sibling callbacks,
 * it supplies the parser as an IRouterParser object rather than a lambda.
 */
package com.ralvonex.modules.order_detail.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class OrderRedirectNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser (object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                // Only order_no is forwarded, and a link without it still completes with order_no
                // ""; for example, ?order_no=A7 gives {order_no=A7}.
                val order_no = uri.getQueryParameter("order_no") ?: ""
                val params = mutableMapOf<String, Any>()
                params["order_no"] = order_no
                val path ="dravoro-native://consume_platform/order_detail_redirect"
                routerCallback.complete(
                    ParseResult.Complete( path , params)
                )
            }
        })
    }
}
