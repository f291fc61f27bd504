/*
 * Resolves credits links to the my_credits page under the consume_platform Flutter route, using an
 * anonymous IRouterParser instead of a lambda.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CreditsNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(request: RouterRequest, callback: IRouterCallback) {
                // Completes unconditionally without reading the request, so query parameters on
                // the credits link are not forwarded.
                callback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/account/my_credits"))
            }
        })
    }
}
