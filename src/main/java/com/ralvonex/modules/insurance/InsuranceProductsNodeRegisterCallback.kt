/*
 * Router parser for the insurance products path. The installed parser sends every request to the
 * web-view route and passes the request's original page URL under the url key. It does not read
 * any query parameters.
 */
package com.ralvonex.modules.insurance

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class InsuranceProductsNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest: RouterRequest, routerCallback: IRouterCallback ->
            parseProducts(routerRequest ,routerCallback)
        }
    }

    private fun parseProducts(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // The whole original URL is forwarded, so any query it carries stays inside that single
        // url value.
        var r: ParseResult = ParseResult.Complete("dravoro-h5://webview", mutableMapOf("url" to routerRequest.originalPageUrl))
        routerCallback.complete(r)
    }

}
