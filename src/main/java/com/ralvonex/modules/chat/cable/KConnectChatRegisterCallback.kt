/*
 * Resolves kconnect-chat link requests straight to the Flutter chat page, copying every query
 * parameter of the original URL into the route's map, with parameters that have no value stored as
 * empty strings. registered installs handleKConnectChat as the node's parser.
 */
package com.ralvonex.modules.chat.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class KConnectChatRegisterCallback : INodeRegisterCallback {

    private fun handleKConnectChat(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val uri = Uri.parse(routerRequest.originalPageUrl)
        routerCallback.complete(
            ParseResult.Complete("dravoro-flutter://im/chat_page", linkedMapOf<String, String?>().apply {
                // linkedMapOf keeps the URL's parameter order, and a repeated name keeps only its
                // first value.
                uri.queryParameterNames.forEach {
                    put(it, uri.getQueryParameter(it) ?: "")
                }
            } as Map<String, String?>)

        )

    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            handleKConnectChat(request, callback)
        }
    }
}
