/*
 * Registers a parser that ignores the incoming request and answers with the Flutter QR scan result
 * route.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class QrLoginNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { _, routerCallback ->
            val params = mutableMapOf<String, Any>()
            val result = ParseResult.Complete("dravoro-flutter://account/qr_scan_result_page", params)
            routerCallback.complete(result)
        }
    }
}
