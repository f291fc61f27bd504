/*
 * Registers a parser that completes every request with the Flutter play route. It ignores the
 * request's path and query and never calls next().
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class PlayNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser{request,callback-> parsePlayRequest(
            request, callback
        ) }
    }
    companion object{
        private fun parsePlayRequest(
            request: RouterRequest,
            routerCallback: IRouterCallback
        ){
            // No params map is passed, so the target page receives nothing from the link.
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://experience/play"))
        }
    }
}
