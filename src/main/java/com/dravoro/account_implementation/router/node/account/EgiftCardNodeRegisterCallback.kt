/*
 * Resolves gift card links from the app scheme and the web hosts to the native gift card page
 * rather than a Flutter one.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class EgiftCardNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(request: RouterRequest, callback: IRouterCallback) {
                // The request is not read, so no path or query data reaches the target.
                callback.complete(ParseResult.Complete("dravoro-native://account/giftcard"))
            }
        })
    }
}
