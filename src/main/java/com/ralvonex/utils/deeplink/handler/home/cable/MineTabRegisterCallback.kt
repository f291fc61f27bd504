/*
 * Registers a parser on the mine node that completes every request with the native mine page
 * route. Any path or query after the node is ignored, and no request is handed on with next.
 */
package com.ralvonex.utils.deeplink.handler.home.cable

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class MineTabRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser{
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                routerCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/mine"))
            }

        })
    }
}
