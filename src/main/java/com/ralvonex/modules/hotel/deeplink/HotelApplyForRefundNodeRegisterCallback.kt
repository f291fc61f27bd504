/*
 * Sends requests on this node to the Flutter apply-for-refund page. The parser set in registered
 * reads only the relative node path as a Uri and passes it to putQueryParameterMap. It completes
 * the callback once with the fixed target and those parameters; the request's original page URL is
 * not read.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelApplyForRefundNodeRegisterCallback : INodeRegisterCallback {
    //"apply_for_refund_page"

    private fun routeApplyForRefundPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/apply_for_refund_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeApplyForRefundPage(request, callback)
        }
    }
}
