/*
 * Points this node at the Flutter hotel promotion vertical page. registered hooks
 * routePromotionVerticalPage in as the parser. Each request's relative node path becomes a Uri and
 * then a parameter map via putQueryParameterMap. The single complete call pairs that map with the
 * constant target string.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelPromotionVerticalNodeRegisterCallback : INodeRegisterCallback {
    //hotel_promotion_vertical_page
    private fun routePromotionVerticalPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/hotel_promotion_vertical_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routePromotionVerticalPage(request, callback)
        }
    }
}
