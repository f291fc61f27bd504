package com.ralvonex.modules.kreatorshop

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class KreatorShopNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            openWebView(routerRequest, routerCallback)
        }
    }

    /**
     * 直接代理到h5的webview节点
     */
    private fun openWebView(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val urlParam = mutableMapOf("url" to routerRequest.originalPageUrl)
        val parseResult = ParseResult.Complete("dravoro-h5://webview", urlParam)
        // The callback is completed synchronously, once per request.
        routerCallback.complete(parseResult)
    }
}
