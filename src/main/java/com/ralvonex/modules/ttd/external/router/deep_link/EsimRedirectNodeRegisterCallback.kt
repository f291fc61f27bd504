/*
 * Maps every request on the "esim-poi-transfer" node to the fixed eSIM redirect Flutter page
 * without reading the request. Because complete is always called, this node never hands a request
 * on with next().
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class EsimRedirectNodeRegisterCallback : INodeRegisterCallback {

    private fun completeEsimRedirect(currentRequest: RouterRequest, routerCallback: IRouterCallback) {
        routerCallback.complete(ParseResult.Complete("dravoro-flutter://experience/esim_redirect"))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { currentRequest, routerCallback ->
            completeEsimRedirect(currentRequest, routerCallback)
        }
    }
}
