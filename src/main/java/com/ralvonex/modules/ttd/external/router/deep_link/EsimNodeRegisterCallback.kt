/*
 * Maps every request on the "esim" node to the fixed eSIM home Flutter page. The request's path
 * and query are not read, and next() is never called, so this parser always completes.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class EsimNodeRegisterCallback : INodeRegisterCallback {

    private fun completeEsimHome(currentRequest: RouterRequest, routerCallback: IRouterCallback) {
        routerCallback.complete(ParseResult.Complete("dravoro-flutter://experience/esim_home_page"))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { currentRequest, routerCallback ->
            completeEsimHome(currentRequest, routerCallback)
        }
    }
}
