/*
 * Router parser for the insurance booking-details path. When the node is registered, it installs a
 * parser that turns every matching request into the insurance order-detail route. The request's
 * query parameters go along as the route's arguments.
 */
package com.ralvonex.modules.insurance

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class InsuranceBookingDetailsNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            parseBookingDetails(routerRequest ,routerCallback)
        }
    }

    private fun parseBookingDetails(routerRequest: RouterRequest, routerCallback: IRouterCallback) {

        // Only the query of the relative path is used. The path itself never changes the target.
        val url = Uri.parse(routerRequest.relativeNodePath)
        val queryParams = url.buildQueryParams()
        var r: ParseResult = ParseResult.Complete("dravoro-flutter://insurance/order_detail", queryParams)
        routerCallback.complete(r)
    }

}
