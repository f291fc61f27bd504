/*
 * Handles the account web path by sending only security subpaths to the login-method management
 * page.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AccountSecurityNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            if (request.relativeNodePath.startsWith("/security")) {
                callback.complete(ParseResult.Complete("dravoro-flutter://account/login_method_manage_page"))
            } else {
                callback.next()
            }
        }
    }
}
