/*
 * Registers a parser on the deals page node that completes every request with the native deals
 * page route. It ignores any path or query after the node and never hands a request on with next.
 */
package com.ralvonex.utils.deeplink.handler.home.cable

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class DealsPageTabRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                routerCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/deals_page"))
            }
        })
    }
}
