/*
 * Resolves the edit-account-info link to the account profile Flutter page with no parameters, so
 * query values on the link are not passed on by this parser.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AccountEditInfoNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            callback.complete(ParseResult.Complete("dravoro-flutter://account/profile"))
        }
    }
}
