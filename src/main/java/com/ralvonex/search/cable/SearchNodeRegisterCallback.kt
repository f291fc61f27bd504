/*
 * Sends every home_search request to the Flutter search home page, carrying only the city id and
 * city name taken from the request's query.
 */
package com.ralvonex.search.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class SearchNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val relativePath = routerRequest.relativeNodePath
                val requestUri = Uri.parse(relativePath)
                // Missing parameters become "", so both keys are always present with non-null
                // values; e.g. ?city_id=7 yields city_id "7" and city_name "".
                val cityId = requestUri.getQueryParameter("city_id") ?: ""
                val cityName = requestUri.getQueryParameter("city_name") ?: ""

                // The request's extraParams are not forwarded; this fresh two-entry map is the
                // only data the page receives.
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-flutter://search/search_home",
                        mutableMapOf<String, String>(
                            "city_id" to cityId,
                            "city_name" to cityName
                        )
                    )
                )
            }
        })
    }
}
