/*
 * Router parser for order detail links: a request with a non-empty order_no goes to the Flutter
 * order details page with order_no as its only parameter, and any other request is passed on with
 * next().
 */
package com.ralvonex.modules.china_rail

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class PtpOrderDetailsRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            handleRequest(routerRequest, routerCallback)
        }
    }

    private fun handleRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val relativeNodePath = routerRequest.relativeNodePath

        val uri = Uri.parse(relativeNodePath)
        val orderNo: String? = uri.getQueryParameter("order_no")
        // isNullOrEmpty covers both a missing order_no and order_no= with no value.
        if (orderNo.isNullOrEmpty()) {
            routerCallback.next()
            return
        }
        val url = "dravoro-flutter://ptp/order_details"
        routerCallback.complete(ParseResult.Complete(url, mutableMapOf("order_no" to orderNo)))
    }
}
