/*
 * Registers a parser on the links node that never completes a request itself; it forwards each one
 * by calling next on the router callback.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class LinksNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(parserNode: ParserNode) {
        parserNode.registerParser { routerRequest, routerCallback ->
            passThrough(routerRequest, routerCallback)
        }
    }

    companion object {
        /**
         * 不做处理，交给下一个解析器
         */
        private fun passThrough(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            // Calling next instead of complete is what lets a later parser produce the result.
            routerCallback.next()
        }
    }
}
