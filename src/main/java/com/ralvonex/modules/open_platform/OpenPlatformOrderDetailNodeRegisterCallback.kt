/*
 * Forwards an open-platform order-detail link to the Flutter order-detail page, passing its whole
 * query string through as parameters.
 */
package com.ralvonex.modules.open_platform

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class OpenPlatformOrderDetailNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseOrderDetail(routerRequest, routerCallback)
        }
    }

    private fun parseOrderDetail(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        // Every query name becomes a key with its first value, or "" if none is found; for
        // example, ?order_no=9&x=1 gives {order_no=9, x=1}.
        val params = collectQueryParams(uri)

        routerCallback.complete(
                ParseResult.Complete(
                        "dravoro-flutter://open-platform/order-detail",
                        params
                )
        )
    }
}
