/*
 * Attaches a parser to a router node that always completes with the native ask route, carrying the
 * order_no query parameter of the request.
 */
package com.ralvonex.modules.common

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class AskDravoroNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                // Uri.parse treats the relative node path as a URI; a missing order_no yields
                // null, and that null is still put in the result map.
                val orderNo = Uri.parse(routerRequest.relativeNodePath).getQueryParameter("order_no")

                routerCallback.complete(
                    ParseResult.Complete("dravoro-native://common/ask_dravoro", mutableMapOf("order_no" to orderNo))
                )
            }
        })
    }
}
