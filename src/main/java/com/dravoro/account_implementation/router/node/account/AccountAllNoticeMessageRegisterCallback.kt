/*
 * Routes the all-notice-message link straight to the account notice Flutter page; the parser
 * completes on every call without reading the request.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AccountAllNoticeMessageRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            callback.complete(ParseResult.Complete("dravoro-flutter://account/notice"))
        }
    }
}
