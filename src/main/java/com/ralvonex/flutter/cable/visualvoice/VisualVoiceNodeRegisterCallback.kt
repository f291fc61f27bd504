/*
 * Registers a parser that completes every request on its node with VisualVoiceRoute.FLUTTER_ROUTE,
 * using the request's extraParams as the result params; it ignores path and query and never calls
 * next().
 */
package com.ralvonex.flutter.cable.visualvoice

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class VisualVoiceNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                routerCallback.complete(ParseResult.Complete(VisualVoiceRoute.FLUTTER_ROUTE, routerRequest.extraParams))
            }
        })
    }
}
