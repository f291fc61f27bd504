/*
 * Registers a parser on a router node that treats the first path segment of the remaining node
 * path as a voucher token and routes to the native voucher detail page with it. An empty path is
 * handed on with next().
 */
package com.ralvonex.modules.voucher.cable

import android.net.Uri
import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class VoucherNewNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(IRouterParser { routerRequest, routerCallback ->
            val uri = Uri.parse(routerRequest.relativeNodePath)
            // For a relative path "abc123/extra", the token is "abc123" and any later segments are
            // ignored.
            val token = uri.pathSegments.firstOrNull()
            if (token == null) {
                routerCallback.next()
            } else {
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-native://account/voucher_detail",
                        mutableMapOf("voucher_token" to token)
                    )
                )
            }
        })
    }
}
