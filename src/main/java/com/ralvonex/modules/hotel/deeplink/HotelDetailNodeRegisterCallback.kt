/*
 * Routes this node to the Flutter hotel API detail page. Its parser builds a hotel_id map from the
 * path first, then hands it with the parsed Uri to putQueryParameterMap.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelDetailNodeRegisterCallback : INodeRegisterCallback {
    //hotel_api_detail_page
    private fun routeApiDetailPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val router = Uri.parse(routerRequest.relativeNodePath)

        // hotel_id is the first path segment up to its first hyphen. For example, with
        // 12345-grand-plaza?x=1 the segment is 12345-grand-plaza and hotel_id is 12345. A segment
        // with no hyphen is used whole, because split still yields one element. An empty path
        // gives null instead of a map.
        val mutableMapOf: MutableMap<String, String>? = if (uri.pathSegments.size > 0){
            mutableMapOf<String, String>().also {
                val pathSegment = uri.pathSegments[0]
                val split = pathSegment.split("-")
                val id = split[0]

                it["hotel_id"] = id
            }
        }else{
            null
        }

        val paramsMap = putQueryParameterMap(router, mutableMapOf)
        val result = ParseResult.Complete("dravoro-flutter://hotels/hotel_api_detail_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeApiDetailPage(request, callback)
        }
    }
}
