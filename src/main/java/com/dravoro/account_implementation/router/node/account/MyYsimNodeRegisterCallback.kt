/*
 * Registers a parser that ignores the request and answers with the fixed native ysim route, with
 * no parameter map, so any query on the node path is dropped.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class MyYsimNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { _, routerCallback ->
            val result = ParseResult.Complete("dravoro-native://account/ysim")
            routerCallback.complete(result)
        }
    }
}
