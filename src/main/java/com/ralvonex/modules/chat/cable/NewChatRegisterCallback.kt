/*
 * Resolves new-chat link requests to the native chat login page, passing the whole original URL as
 * link and page_name taken from the request's extra parameters. registered installs handleNewChat
 * as the node's parser.
 */
package com.ralvonex.modules.chat.cable

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class NewChatRegisterCallback : INodeRegisterCallback {

    private fun handleNewChat(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        // Unlike the new-chat branch of ChatPageRegisterCallback, no biz_info entries are added to
        // this map.
        routerCallback.complete(ParseResult.Complete("dravoro-native://chat_login_page", mutableMapOf<String?, Any?>().apply {
            put("link", routerRequest.originalPageUrl)
            put("page_name", routerRequest.extraParams["page_name"])
        } as MutableMap<String, String?>))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            handleNewChat(request, callback)
        }
    }
}
