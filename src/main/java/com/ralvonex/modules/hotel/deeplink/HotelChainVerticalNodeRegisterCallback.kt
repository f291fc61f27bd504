/*
 * Maps this node to the Flutter hotel brand vertical page by installing routeBrandVerticalPage as
 * the node's parser in registered.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelChainVerticalNodeRegisterCallback : INodeRegisterCallback {
    /**
     * Only the relative node path feeds the parameters, through putQueryParameterMap. The target
     * string is fixed, so every request handled here completes to the same page, and its query
     * only changes the parameters.
     */
    private fun routeBrandVerticalPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/hotel_brand_vertical_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeBrandVerticalPage(request, callback)
        }
    }
}
