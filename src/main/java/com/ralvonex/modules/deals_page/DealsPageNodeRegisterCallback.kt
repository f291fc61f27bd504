/*
 * Decides where deals page links go once their node is matched. The parser reads city and country
 * ids from the path and an optional section name from the query. List paths go to the next parser.
 * A from_type of city or search_result goes to the Flutter page, and every other link goes to the
 * native page; both pages get the collected parameters.
 */
package com.ralvonex.modules.deals_page

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode

class DealsPageNodeRegisterCallback: INodeRegisterCallback {
    override fun registered(node: ParserNode) {
        node.registerParser { routerRequest, routerCallback ->
            handleDealsRequest(routerRequest, routerCallback)
        }
    }

    companion object {
        private fun handleDealsRequest(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
            // relativeNodePath is parsed as a Uri so its path segments and query parameters can be
            // read separately.
            val uri: Uri = Uri.parse(routerRequest.relativeNodePath)
            val pathSegments: List<String> = uri.pathSegments
            val parameters = mutableMapOf<String, Any>()
            if (pathSegments.contains("city")) {
                // Uses the segment after "city" up to its first dash as the id; for example
                // "city/2-tokyo" gives cityId "2". Nothing is set when "city" is the last segment.
                val id = pathSegments.getOrNull(pathSegments.indexOf("city") + 1)?.split("-")?.get(0)
                if (id != null) parameters["cityId"] = id
            }
            if (pathSegments.contains("coureg")) {
                // Same rule as for city: "coureg/15-x" gives countryId "15".
                val id = pathSegments.getOrNull(pathSegments.indexOf("coureg") + 1)?.split("-")?.get(0)
                if (id != null) parameters["countryId"] = id
            }
            val sectionName = uri.getQueryParameter("section_name")
            val fromType: String? = uri.getQueryParameter("from_type")
            // An empty section_name is left out rather than sent as an empty value.
            if (!sectionName.isNullOrEmpty()) {
                parameters["section_name"] = sectionName
            }
            when {
                // list走原来的逻辑
                pathSegments.firstOrNull() == "list" -> {
                    // Tested first, so a list path goes to the next parser even when from_type is
                    // set, and the parameters gathered above go unused.
                    routerCallback.next()
                }
                // city、search_result走flutter
                fromType == "city" || fromType == "search_result" -> {
                    routerCallback.complete(ParseResult.Complete("dravoro-flutter://consume_platform/deals_page/page", parameters))
                }
                // 其他页面走native
                else -> {
                    routerCallback.complete(ParseResult.Complete("dravoro-native://consume_platform/deals_page", parameters))
                }
            }
        }
    }
}
