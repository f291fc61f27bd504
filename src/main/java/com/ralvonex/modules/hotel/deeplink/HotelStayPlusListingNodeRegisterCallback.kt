/*
 * Sends requests on this node to the Flutter stay plus list page. The parser installed by
 * registered reads the relative node path as a Uri and builds parameters with
 * putQueryParameterMap. It then calls complete once with that map and the fixed target, without
 * checking the path's content.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelStayPlusListingNodeRegisterCallback : INodeRegisterCallback {
    //stay_plus_list_page
    private fun routeStayPlusListPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/stay_plus_list_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeStayPlusListPage(request, callback)
        }
    }
}
