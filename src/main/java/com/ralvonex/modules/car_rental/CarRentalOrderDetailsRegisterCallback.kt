/*
 * Registers a router parser that forwards car rental order details deeplinks to the Flutter order
 * details route. Every query parameter with a non-empty value is copied as a string into the route
 * arguments. Unlike the other car rental parsers, it adds no flags or defaults.
 */
package com.ralvonex.modules.car_rental

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class CarRentalOrderDetailsRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseOrderDetailsDeeplink(routerRequest, routerCallback)
        }
    }

    companion object {
        private fun parseOrderDetailsDeeplink(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            val uri = Uri.parse(routerRequest.relativeNodePath)
            val queryMap: MutableMap<String, Any> = mutableMapOf()
            uri.queryParameterNames.forEach { key ->
                val value: String = uri.getQueryParameter(key) ?: ""
                // Parameters present without a value, such as ?id=, are dropped rather than passed
                // as empty strings.
                if (value.isNotEmpty()) {
                    queryMap[key] = value
                }
            }
            routerCallback.complete(ParseResult.Complete("dravoro-flutter://car_rental/order_details", queryMap))
        }
    }

}
