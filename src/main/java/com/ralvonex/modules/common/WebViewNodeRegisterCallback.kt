/*
 * Opens the page named by the url query parameter of the request in the in-app web view.
 */
package com.ralvonex.modules.common

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class WebViewNodeRegisterCallback : INodeRegisterCallback {

    private fun parseWebViewUrl(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.relativeNodePath)
        // A missing url becomes an empty string rather than null, so the result map always holds a
        // string for the key.
        val url = uri.getQueryParameter("url") ?: ""
        routerCallback.complete(
            ParseResult.Complete("dravoro-h5://webview", mutableMapOf("url" to url))
        )
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            parseWebViewUrl(request, callback)
        }
    }
}
