/*
 * Intercepts the welcome_pack node and always completes with the Flutter welcome_pack route,
 * ignoring the request and any query it carries.
 */
package com.ralvonex.cable.consume_platform

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class WelComePackNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerInterceptor { routerRequest, routerCallback ->
            resolveWelcomePack(
                routerRequest,
                routerCallback
            )
        }
    }

    private fun resolveWelcomePack(
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val node = "dravoro-flutter://consume_platform/welcome_pack"
        // No params map is passed, so nothing from the incoming link reaches the Flutter page.
        routerCallback.complete(ParseResult.Complete(node))
    }
}
