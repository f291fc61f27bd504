/*
 * Registers a router parser for car rental home deeplinks and picks either the Flutter home page
 * or an H5 webview by path depth. The query map starts with a fixed entrance path and product
 * type. Non-empty query parameters are then copied over them, so a query can override both.
 */
package com.ralvonex.modules.car_rental

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.utils.deeplink.effectivePathSegments

class CarRentalHomeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseHomeDeeplink(routerRequest, routerCallback)
        }
    }

    companion object {
        private fun parseHomeDeeplink(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            val uri = Uri.parse(routerRequest.relativeNodePath)
            val pathSize = uri.effectivePathSegments().size
            // Built from the raw URI path, so a relative path of /paris?x=1 gives
            // /car-rentals/paris.
            val entrancePath = "/car-rentals" + uri.path
            val queryMap: MutableMap<String, Any> = mutableMapOf()
            queryMap["entrance_path"] = entrancePath
            queryMap["product_type_id"] = "90101"
            uri.queryParameterNames.forEach { key ->
                val value: String = uri.getQueryParameter(key) ?: ""
                if (value.isNotEmpty()) {
                    queryMap[key] = value
                }
            }
            // Only paths with up to two segments open the native home page
            if (pathSize == 0 || pathSize == 1 || pathSize == 2) {
                routerCallback.complete(ParseResult.Complete("dravoro-flutter://consolidated/home", queryMap))
            } else {
                // Deeper paths open the original page URL in a webview, and the collected query
                // map is not used.
                routerCallback.complete(ParseResult.Complete("dravoro-h5://webview", mutableMapOf("url" to routerRequest.originalPageUrl)))
            }
        }
    }

}
