/*
 * Registers a parser that ignores the request and answers with the fixed native wish route. It
 * uses an explicit IRouterParser object rather than the lambda form of the other node callbacks.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class WishlistNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
                // No parameters are passed to the destination.
                val result = ParseResult.Complete("dravoro-native://consume_platform/wish")
                routerCallback.complete(result)
            }
        })
    }

}
