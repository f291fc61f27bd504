/*
 * Sends every request on the node to the in-app web view, handing it the request's original page
 * URL so the same page opens inside the app.
 */
package com.ralvonex.modules.common

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class BlogNodeRegisterCallback : INodeRegisterCallback {

    /**
     * Extension on RouterRequest so the parser lambda can call it directly on the request.
     */
    private fun RouterRequest.routeToWebView(routerCallback: IRouterCallback) {
        routerCallback.complete(
            ParseResult.Complete(
                "dravoro-h5://webview",
                mutableMapOf("url" to this.originalPageUrl)
            )
        )
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, routerCallback ->
            request.routeToWebView(routerCallback)
        }
    }
}
