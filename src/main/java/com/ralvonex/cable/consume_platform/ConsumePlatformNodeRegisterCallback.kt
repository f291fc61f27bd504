/*
 * Gives the consume_platform root node an interceptor that only continues the chain, so requests
 * reach child nodes unchanged.
 */
package com.ralvonex.cable.consume_platform

import com.dravoro.router.IRouterCallback
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class ConsumePlatformNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        //占位，直接放行
        node.registerInterceptor { routerRequest, routerCallback ->
            passThrough(
                routerRequest,
                routerCallback
            )
        }
    }

    private fun passThrough(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // The request is not inspected, so every request under this node continues.
        routerCallback.next();
    }
}
