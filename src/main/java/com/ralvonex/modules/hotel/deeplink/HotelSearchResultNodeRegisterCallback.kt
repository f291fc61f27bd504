/*
 * Routes this node to the Flutter hotel search result page. registered installs
 * routeSearchResultPage as the node's parser.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelSearchResultNodeRegisterCallback : INodeRegisterCallback {

    //hotel_search_result_page

    private fun routeSearchResultPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        // Any search criteria can reach the page only through the relative node path. It is parsed
        // as a Uri and converted by putQueryParameterMap, because nothing else from the request is
        // read.
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/hotel_search_result_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeSearchResultPage(request, callback)
        }
    }
}
