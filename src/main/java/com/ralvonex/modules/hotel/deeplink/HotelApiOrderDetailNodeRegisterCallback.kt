/*
 * Routes requests on this node to the Flutter hotel API order detail page. registered installs
 * routeApiOrderDetailPage as the node's parser. Each request's relative node path is parsed as a
 * Uri and turned into parameters by putQueryParameterMap. The callback is then completed once with
 * the fixed target.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelApiOrderDetailNodeRegisterCallback : INodeRegisterCallback {
//hotel_api_order_detail_page
    private fun routeApiOrderDetailPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/hotel_api_order_detail_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeApiOrderDetailPage(request, callback)
        }
    }
}
