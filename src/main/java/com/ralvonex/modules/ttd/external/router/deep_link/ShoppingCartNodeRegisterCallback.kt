/*
 * Registers a parser that completes every request with the Flutter shopping cart route. It ignores
 * the request's path and query and never calls next().
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ShoppingCartNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser{request,callback-> parseShoppingCartRequest(
            request, callback
        ) }
    }
    companion object{
        private fun parseShoppingCartRequest(
            request: RouterRequest,
            routerCallback: IRouterCallback
        ){
            // No params are passed.
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://experience/shopping_cart"))
        }
    }
}
