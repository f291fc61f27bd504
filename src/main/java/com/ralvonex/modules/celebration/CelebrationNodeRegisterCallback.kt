package com.ralvonex.modules.celebration

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CelebrationNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        // Every request matched under these segments is handed over whole to the h5 webview rather
        // than parsed natively.
        node.registerParser { routerRequest, iRouterCallback ->
            openWebView(routerRequest, iRouterCallback)
        }
    }

    private fun openWebView(routerRequest: RouterRequest, iRouterCallback: IRouterCallback) {
        // The untouched original page url is passed through so the webview loads exactly what was
        // requested.
        iRouterCallback.complete(
            ParseResult.Complete(
                "dravoro-h5://webview",
                mutableMapOf(
                    "url" to routerRequest.originalPageUrl,
                )
            )
        )
    }
}
