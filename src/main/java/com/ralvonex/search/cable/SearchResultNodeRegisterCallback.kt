/*
 * Turns a search_result link, whether https or dravoro scheme, into the Flutter search result
 * route by copying seven query parameters into a new map. There is no branching: every request
 * completes with the same target, and only the map's values vary with the link.
 */
package com.ralvonex.search.cable

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class SearchResultNodeRegisterCallback : INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val relativePath = routerRequest.relativeNodePath
                val requestUri = Uri.parse(relativePath)
                // Each parameter falls back to "" when absent, so all seven keys are always
                // present with non-null values.
                val query = requestUri.getQueryParameter("query") ?: ""
                val type = requestUri.getQueryParameter("type") ?: ""
                // front_tree_ids is taken as sent in the link, not built from L1ID and L2ID as the
                // https search parser does.
                val frontTreeIds = requestUri.getQueryParameter("front_tree_ids") ?: ""
                val cityId = requestUri.getQueryParameter("city_id") ?: ""
                val countryId = requestUri.getQueryParameter("country_id") ?: ""
                val cityName = requestUri.getQueryParameter("city_name") ?: ""
                val countryName = requestUri.getQueryParameter("country_name") ?: ""
                // The request's extraParams are not merged in, so only these seven keys reach the
                // page; e.g. ?query=tower&type=city gives query "tower", type "city" and "" for
                // the other five.
                routerCallback.complete(
                    ParseResult.Complete(
                        "dravoro-flutter://search/search_result",
                        mutableMapOf(
                            "query" to query,
                            "type" to type,
                            "front_tree_ids" to frontTreeIds,
                            "city_id" to cityId,
                            "country_id" to countryId,
                            "city_name" to cityName,
                            "country_name" to countryName
                        )
                    )
                )
            }
        })
    }
}
