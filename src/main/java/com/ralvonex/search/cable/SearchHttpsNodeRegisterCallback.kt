/*
 * Routes https search links by reading each request's relative node path as a URI. A first path
 * segment of "result" goes straight to the Flutter search result page. Otherwise, a non-empty
 * query or search_landing=true also goes there, while an empty query picks search home, city_ttd,
 * country_ttd or ttd_list from the template, tag, level id and type parameters. Both result-page
 * branches merge front_tree_ids, built by buildFrontTreeIds from L1ID and L2ID, and
 * is_from_search_home into the request's extraParams; the ttd branches build fresh maps instead.
 */
package com.ralvonex.search.cable

import android.net.Uri
import android.text.TextUtils
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class SearchHttpsNodeRegisterCallback : INodeRegisterCallback {
    /**
     * Routes https search links to the search result, search home or ttd list pages
     * depending on the query parameters.
     */
    override fun registered(node: ParserNode) {
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                // Only the path segments and query string of the relative node path are read here.
                val requestUri = Uri.parse(routerRequest.relativeNodePath)
                // query, template_id and tag_ids default to "", so the isEmpty checks below treat
                // a missing parameter like an empty one; the other values stay nullable.
                val query = requestUri.getQueryParameter("query") ?: ""
                val type = requestUri.getQueryParameter("type")
                val searchLanding = requestUri.getQueryParameter("search_landing")
                val templateIds = requestUri.getQueryParameter("template_id") ?: ""
                var tagIds = requestUri.getQueryParameter("tag_ids") ?: ""
                val cityId = requestUri.getQueryParameter("city_id")
                val frontTreeIds = requestUri.getQueryParameter("front_id")
                val countryId = requestUri.getQueryParameter("country_id")
                val srvDstatus = requestUri.getQueryParameter("srv_option_status")
                val nswStatus = requestUri.getQueryParameter("nsw_option_status")
                val isFromSearchHome = requestUri.getQueryParameter("is_from_search_home")
                val cityName = requestUri.getQueryParameter("city_name")
                val countryName = requestUri.getQueryParameter("country_name")
                // pathSegments is empty for a link with nothing but a query string below the node,
                // so the first-segment check is guarded.
                val pathList = requestUri.pathSegments
                if (pathList.isNotEmpty()) {
                    val searchEntrance = pathList.first()
                    if (searchEntrance == "result") {
                        //Add front tree ids param.
                        val frontTreeIds = buildFrontTreeIds(requestUri)
                        // apply returns the same map it is called on, so the request's own
                        // extraParams are changed in place and then handed over as the result's
                        // params.
                        val params = routerRequest.extraParams.apply {
                            if (!frontTreeIds.isEmpty()) {
                                this["front_tree_ids"] = frontTreeIds
                            }
                            // This is written every time; when is_from_search_home is absent, the
                            // stored value is null.
                            this["is_from_search_home"] = isFromSearchHome
                        }
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://search/search_result",
                                params
                            )
                        )
                        // Returning here skips the query-based routing below, so a "result" path
                        // wins even when query is empty.
                        return
                    }
                }
                // This is reached when there is no path or the first segment isn't "result".
                // search_landing must equal "true" exactly; any other value, or none, counts as
                // false. Example: ?query=tower goes to the final else, while ?tag_ids=5&type=city
                // goes to city_ttd.
                if (query.isEmpty() && searchLanding != "true") {
                    //If template ids, tag ids and all level ids are empty should enter search home directly
                    if (
                        (templateIds.isEmpty() && tagIds.isEmpty())
                        && (requestUri.getQueryParameter("L0ID").isNullOrEmpty() && requestUri.getQueryParameter(
                            "L1ID"
                        ).isNullOrEmpty()
                                && requestUri.getQueryParameter("L2ID")
                            .isNullOrEmpty() && requestUri.getQueryParameter("L3ID").isNullOrEmpty())
                    ) {

                        // The request's extraParams pass through untouched here, with no
                        // front_tree_ids or is_from_search_home added.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://search/search_home",
                                routerRequest.extraParams
                            )
                        )
                    } else if (type == "city") {
                        // city_id has no default, so it is null when absent, while the level ids
                        // and option statuses fall back to ""; srv_option_status and
                        // nsw_option_status are sent as srv_tag and nsw_tag.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-native://consume_platform/city_ttd",
                                mutableMapOf(
                                    "city_id" to cityId,
                                    "template_ids" to templateIds,
                                    "tag_ids" to tagIds,
                                    "l0id" to (requestUri.getQueryParameter("L0ID")?:""),
                                    "l1id" to (requestUri.getQueryParameter("L1ID")?:""),
                                    "l2id" to (requestUri.getQueryParameter("L2ID")?:""),
                                    "l3id" to (requestUri.getQueryParameter("L3ID")?:""),
                                    "srv_tag" to (srvDstatus ?: ""),
                                    "nsw_tag" to (nswStatus ?: "")
                                )
                            )
                        )
                    } else if (type == "country") {
                        // This builds the same map as the city branch, with country_id in place of
                        // city_id; country_id is likewise null when missing.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-native://consume_platform/country_ttd",
                                mutableMapOf(
                                    "country_id" to countryId,
                                    "template_ids" to templateIds,
                                    "tag_ids" to tagIds,
                                    "l0id" to (requestUri.getQueryParameter("L0ID")?:""),
                                    "l1id" to (requestUri.getQueryParameter("L1ID")?:""),
                                    "l2id" to (requestUri.getQueryParameter("L2ID")?:""),
                                    "l3id" to (requestUri.getQueryParameter("L3ID")?:""),
                                    "srv_tag" to (srvDstatus ?: ""),
                                    "nsw_tag" to (nswStatus ?: "")
                                )
                            )
                        )
                    } else {
                        // Other types go to the ttd_list page
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-native://consume_platform/ttd_list",
                                mutableMapOf(
                                    "template_ids" to templateIds,
                                    "tag_ids" to tagIds,
                                    "l0id" to (requestUri.getQueryParameter("L0ID")?:""),
                                    "l1id" to (requestUri.getQueryParameter("L1ID")?:""),
                                    "l2id" to (requestUri.getQueryParameter("L2ID")?:""),
                                    "l3id" to (requestUri.getQueryParameter("L3ID")?:""),
                                    "srv_tag" to (srvDstatus ?: ""),
                                    "nsw_tag" to (nswStatus ?: "")
                                )
                            )
                        )
                    }
                } else {
                    //Add front tree ids param.
                    val frontTreeIds = buildFrontTreeIds(requestUri)
                    // This is the same merge as the "result" path branch: extraParams is modified
                    // in place, front_tree_ids is added only when non-empty, and
                    // is_from_search_home is always added.
                    val params = routerRequest.extraParams.apply {
                        if (!frontTreeIds.isEmpty()) {
                            this["front_tree_ids"] = frontTreeIds
                        }
                        this["is_from_search_home"] = isFromSearchHome
                    }
                    routerCallback.complete(
                        ParseResult.Complete(
                            "dravoro-flutter://search/search_result",
                            params
                        )
                    )
                }
            }
        })
    }

    // Joins the non-empty L1ID and L2ID query values with commas.
    fun buildFrontTreeIds(requestUri: Uri): String {
        val stringBuilder = StringBuilder()
        val l1Id = requestUri.getQueryParameter("L1ID")
        val l2Id = requestUri.getQueryParameter("L2ID")
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty-valued id adds
        // nothing.
        if (!TextUtils.isEmpty(l1Id)) {
            stringBuilder.append(l1Id).append(",")
        }
        if (!TextUtils.isEmpty(l2Id)) {
            stringBuilder.append(l2Id).append(",")
        }
        // Each kept id is followed by a comma, so the trailing one is cut off below.
        var frontTreeIds = stringBuilder.toString()
        if (frontTreeIds.isNotEmpty()) {
            // stringBuilder.length equals frontTreeIds.length here. Example: L1ID=12 and L2ID=34
            // give "12,34," and then "12,34"; only L2ID=34 gives "34"; neither gives "" and no
            // substring runs.
            frontTreeIds = frontTreeIds.substring(0, stringBuilder.length - 1)
        }
        return frontTreeIds
    }
}
