/*
 * Registers a parser that always completes and never calls next(). It chooses the Google
 * restaurants map route when GoogleServiceUtils.checkPlayServices returns true for the request's
 * context, and the map_box route otherwise.
 */
package com.ralvonex.modules.fnb_module.cable

import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class FnbRestaurantsMapNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser { request, callback -> resolveRestaurantsMap(request, callback) }
    }

    private fun resolveRestaurantsMap(routerRequest: RouterRequest, routerCallback: IRouterCallback) {

        val isPlayServicesValid = GoogleServiceUtils.checkPlayServices(routerRequest.context)
        val path = if(isPlayServicesValid) {
            "dravoro-native://fnb/restaurants_map_google"
        } else {
            "dravoro-native://fnb/restaurants_map_map_box"
        }
        // The request's extraParams are forwarded unchanged as the extras for whichever route was
        // chosen.
        routerCallback.complete(
            ParseResult.Complete(
                path,
                routerRequest.extraParams
            )
        )
    }

}
