/*
 * Routes this node to the Flutter stay plus vertical page. registered wires
 * routeStayPlusVerticalPage in as the node's parser. It converts the relative node path into a
 * Uri, gets a parameter map from putQueryParameterMap, and completes the router callback a single
 * time with the constant target.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelStayPlusNodeRegisterCallback : INodeRegisterCallback {
    //stay_plus_vertical_page
    private fun routeStayPlusVerticalPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/stay_plus_vertical_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeStayPlusVerticalPage(request, callback)
        }
    }
}
