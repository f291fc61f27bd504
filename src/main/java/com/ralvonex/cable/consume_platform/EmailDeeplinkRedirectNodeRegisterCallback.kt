/*
 * Parser for v2 web links that turns email-tracking redirect links into an in-app webview of the
 * full original URL and hands every other path to the next parser.
 */
package com.ralvonex.cable.consume_platform

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class EmailDeeplinkRedirectNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            redirectEmailDeeplink(
                routerRequest,
                routerCallback
            )
        }
    }

    private fun redirectEmailDeeplink(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        // This is a prefix match, so longer paths and query strings after the prefix also match.
        if (routerRequest.relativeNodePath.startsWith("/usrcsrv/publish/email_track/deeplink_redirect")) {
            val node = "dravoro-h5://webview"
            val param: MutableMap<String, Any?> = mutableMapOf()
            // The webview loads the whole original URL, not the relative path.
            param["url"] = routerRequest.originalPageUrl
            routerCallback.complete(ParseResult.Complete(node, param))
        } else {
            routerCallback.next()
        }
    }

}
