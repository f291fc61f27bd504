/*
 * Opens the credits landing link in a webview, passing the full original page URL as the url
 * parameter rather than the relative path.
 */
package com.dravoro.account_implementation.router.node.account

import com.dravoro.router.ParseResult
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CreditsLandingNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            callback.complete(ParseResult.Complete("dravoro-h5://webview", mutableMapOf<String, Any?>().apply {
                put("url", request.originalPageUrl)
            }))
        }
    }
}
