/*
 * Maps wifi-sim-card requests to the esim wifi_vertical Flutter route. The registered parser
 * copies the original page URL's query parameters into the route params and completes without ever
 * deferring. Separately, buildRoute builds a wifi_vertical URL string from an optional city id and
 * country id.
 */
package com.ralvonex.modules.wifi.router

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import kotlin.jvm.JvmStatic

/**
 * Handles wifi-sim-card routes.
 * All routes are forwarded to dravoro-flutter://esim/wifi_vertical with the original query parameters.
 */
class WifiSimCardNodeRegisterCallback : INodeRegisterCallback {

    companion object {
        // esim module: wifi_vertical
        const val WIFI_VERTICAL_ROUTE = "dravoro-flutter://esim/wifi_vertical"

        @JvmStatic
        fun buildRoute(cityId: String? = null, countryId: String? = null): String {
            val params = mutableListOf<String>()
            // An empty city id or "0" is dropped. For example, buildRoute("0", "5") gives
            // WIFI_VERTICAL_ROUTE?country_id=5, and buildRoute() gives the bare route.
            if (cityId != null && cityId.isNotEmpty() && cityId != "0") {
                params.add("city_id=$cityId")
            }
            if (countryId != null && countryId.isNotEmpty()) {
                params.add("country_id=$countryId")
            }
            return if (params.isEmpty()) {
                WIFI_VERTICAL_ROUTE
            } else {
                "$WIFI_VERTICAL_ROUTE?${params.joinToString("&")}"
            }
        }
    }

    private fun handleWifiSimCardRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        val uri = Uri.parse(routerRequest.originalPageUrl)
        val param = mutableMapOf<String, Any>()
        // Only the first value of a repeated key is kept. The relative node path is not checked,
        // so any path under the node lands here.
        for (key in uri.queryParameterNames) {
            val value = uri.getQueryParameter(key)
            value?.let { param[key] = it }
        }
        routerCallback.complete(ParseResult.Complete(WIFI_VERTICAL_ROUTE, param))
    }

    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, callback ->
            handleWifiSimCardRequest(routerRequest, callback)
        }
    }
}
