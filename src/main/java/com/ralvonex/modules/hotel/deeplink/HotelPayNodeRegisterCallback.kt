/*
 * Routes requests on this node to the Flutter hotel generate-order page. registered installs
 * routeGenerateOrderPage as the node's parser. That parser turns the relative node path into a Uri
 * and gets parameters from putQueryParameterMap. It then completes the callback exactly once with
 * the fixed target.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelPayNodeRegisterCallback : INodeRegisterCallback {
//hotel_generate_order_page

    private fun routeGenerateOrderPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/hotel_generate_order_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeGenerateOrderPage(request, callback)
        }
    }
}
