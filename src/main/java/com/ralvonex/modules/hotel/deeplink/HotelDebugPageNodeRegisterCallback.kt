/*
 * Directs requests on this node to the Flutter debug page. registered attaches routeDebugPage as
 * the node's parser. It parses the relative node path as a Uri, builds parameters from it with
 * putQueryParameterMap, and completes the router callback a single time with the fixed debug
 * target.
 */
package com.ralvonex.modules.hotel.deeplink

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class HotelDebugPageNodeRegisterCallback : INodeRegisterCallback {
    //debug_page

    private fun routeDebugPage(routerRequest: RouterRequest, routerCallback: IRouterCallback){
        val uri = Uri.parse(routerRequest.relativeNodePath)
        val paramsMap = putQueryParameterMap(uri)
        val result = ParseResult.Complete("dravoro-flutter://hotels/debug_page", paramsMap)
        routerCallback.complete(result)
    }

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback ->
            routeDebugPage(request, callback)
        }
    }
}
