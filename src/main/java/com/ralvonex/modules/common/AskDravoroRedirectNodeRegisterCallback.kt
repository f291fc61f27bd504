/*
 * Attaches a parser to a router node that completes every request with the native ask route and no
 * parameters, so any query on the incoming link, such as an order number, is dropped.
 */
package com.ralvonex.modules.common

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class AskDravoroRedirectNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                routerCallback.complete(
                    ParseResult.Complete("dravoro-native://common/ask_dravoro")
                )
            }
        })
    }
}
