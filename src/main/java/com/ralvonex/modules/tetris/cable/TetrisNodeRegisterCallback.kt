/*
 * Installs a parser on the tetris node that completes every request by sending its page URL to the
 * H5 webview page; it never passes a request to the next parser.
 */
package com.ralvonex.modules.tetris.cable

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class TetrisNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            completeWithWebview(routerRequest, routerCallback)
        }
    }

    private fun completeWithWebview(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // The whole original page URL is passed as url, not the path relative to the node.
        routerCallback.complete(
            ParseResult.Complete(
                "dravoro-h5://webview",
                mutableMapOf("url" to routerRequest.originalPageUrl)
            )
        )
    }
}
