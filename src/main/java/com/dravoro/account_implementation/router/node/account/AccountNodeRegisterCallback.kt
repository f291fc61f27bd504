/*
 * Parser for the bare account node that resolves nothing itself and always hands the request on
 * with callback.next().
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class AccountNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            callback.next()
        }
    }
}
