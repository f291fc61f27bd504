/*
 * Maps the account reviews link to the my_reviews page under the consume_platform Flutter route,
 * not under account; the request is never read.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AccountReviewsNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            callback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/my_reviews"))
        }
    }
}
