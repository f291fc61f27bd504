/*
 * Sends every request on this node to the H5 webview instead of a Flutter page. registered
 * installs routeWebView as the parser.
 */
package com.ralvonex.modules.hotel.deeplink

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelCityNodeRegisterCallback : INodeRegisterCallback {
    private fun routeWebView(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        // No query parsing happens here. The map has exactly one entry, url, holding the request's
        // original page URL as it arrived rather than the relative node path.
        val paramMap = mutableMapOf<String, String>().apply { put("url", routerRequest.originalPageUrl) }
        val result = ParseResult.Complete("dravoro-h5://webview", paramMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeWebView(request, callback)
        }
    }
}
