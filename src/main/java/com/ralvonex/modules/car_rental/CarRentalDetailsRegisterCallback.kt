/*
 * Registers a router parser that maps car rental detail deeplinks to the Flutter package detail
 * route. The relative node path is parsed as a URI, and its non-empty query parameters are copied
 * into the route arguments.
 */
package com.ralvonex.modules.car_rental

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CarRentalDetailsRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        try {
            node.registerParser { routerRequest, routerCallback ->
                parseDetailDeeplink(routerRequest, routerCallback)
            }
        } catch (exception: Exception) {
            // Exceptions from registration are printed and not rethrown, so they do not stop the
            // caller.
            exception.printStackTrace()
        }
    }

    companion object {
        private fun parseDetailDeeplink(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            val uri = Uri.parse(routerRequest.relativeNodePath)
            val queryMap: MutableMap<String, Any> = mutableMapOf()
            uri.queryParameterNames.forEach { key ->
                val value: String = uri.getQueryParameter(key) ?: ""
                if (value.isNotEmpty()) {
                    queryMap[key] = value
                }
            }
            // These are written after the copy, so they overwrite any entrance_path or is_deeplink
            // sent in the query.
            queryMap["entrance_path"] = "detail"
            queryMap["is_deeplink"] = true
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://car_rental/package_detail", queryMap))
        }
    }

}
