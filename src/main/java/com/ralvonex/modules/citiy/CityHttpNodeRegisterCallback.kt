/*
 * Turns web city paths on the city node into app routes through five parsers, each of which either
 * completes the callback or calls next() to hand the request on. The parsers share no state: each
 * one re-parses relativeNodePath with Uri and reads its own path segments and query parameters.
 * Order matters here. The ttd parser comes first and claims any path that carries a category or
 * tag id. The hotel and theme parsers match exact segment counts, and the last parser takes any
 * non-blank first segment except city 100.
 */
package com.ralvonex.modules.citiy

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.IRouterParser
import com.dravoro.router.parsetree.ParserNode

class CityHttpNodeRegisterCallback: INodeRegisterCallback {

    override fun registered(node: ParserNode) {
        //city-58/ttd?
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val pathSegments = uri.pathSegments

                // Query values are the defaults, and an id in the last path segment overrides them
                // below. A missing parameter becomes an empty string, so the blank check treats
                // absent and empty alike.
                var template_ids = uri.getQueryParameter("template_ids") ?: ""
                var tag_ids = uri.getQueryParameter("tag_ids") ?: ""
                if (pathSegments.isNotEmpty()) {

                    //城市id city
                    val city = pathSegments[0].split("-")[0]

                    // Only the last segment is inspected, and only its part before the first dash
                    // is kept, so 52-cateactivities gives template_ids 52 and 460-tagactivities
                    // gives tag_ids 460. Because -cate is tested first, a segment containing both
                    // fills template_ids. With a single segment, that same segment also supplies
                    // the city.
                    if (pathSegments.last().contains("-cate")) {
                        //路径中含ttd分类id 例如52-cateactivities
                        template_ids = pathSegments.last().split("-")[0]
                    } else if (pathSegments.last().contains("-tag")) {
                        //路径中含ttd标签id 例如460-tagactivities
                        tag_ids = pathSegments.last().split("-")[0]
                    }
                    // With no id from either the path or the query, this is not a ttd page, so
                    // later parsers get a chance.
                    if (tag_ids.isBlank() && template_ids.isBlank()) {
                        routerCallback.next()
                    } else {
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-native://consume_platform/city_ttd", mutableMapOf(
                                    "city_id" to city,
                                    "template_ids" to template_ids,
                                    "tag_ids" to tag_ids,
                                    "l0id" to uri.getQueryParameter("L0ID"),
                                    "l1id" to uri.getQueryParameter("L1ID"),
                                    "l2id" to uri.getQueryParameter("L2ID"),
                                    "l3id" to uri.getQueryParameter("L3ID")
                                )
                            )
                        )
                    }
                } else {
                    routerCallback.next()
                }

            }
        })

        //city-58/hotel?
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val pathSegments = uri.pathSegments
                // Matches exactly two segments whose second is hotel. The completed route carries
                // no parameters, so the city segment is dropped.
                if (pathSegments.size == 2 && pathSegments[1] == "hotel") {

                    routerCallback.complete(
                        ParseResult.Complete(
                            "dravoro-flutter://hotels/vertical_page"
                        )
                    )


                } else {
                    routerCallback.next()
                }

            }
        })

//city/theme
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val pathSegments = uri.pathSegments

                // Only exactly three segments match: the first gives the city id before its dash,
                // the second is used as the theme id, and the third is not read.
                if (pathSegments.isNotEmpty() && pathSegments.size == 3) {
                    //路径中含城市id
                    val city = pathSegments[0].split("-")[0]
                    val theme = pathSegments[1]
                    routerCallback.complete(
                        ParseResult.Complete(
                            "dravoro-native://consume_platform/city_theme", mutableMapOf(
                                "theme_id" to theme,
                                "city_id" to city,
                                "page_type" to "page_type_city_theme"
                            )
                        )
                    )
                } else {
                    routerCallback.next()
                }

            }
        })

        //city-58
        node.registerParser(object : IRouterParser {
            override fun parse(
                routerRequest: RouterRequest,
                routerCallback: IRouterCallback
            ) {
                val uri = Uri.parse(routerRequest.relativeNodePath)
                val pathSegments = uri.pathSegments
                // A non-blank c parameter wins over utm_campaign. If both are missing, the
                // campaign is sent as an empty string.
                var utmCampaignFromC = uri.getQueryParameter("c")
                var utm_campaign = uri.getQueryParameter("utm_campaign")
                val campaign = if (!utmCampaignFromC.isNullOrBlank()) {
                    utmCampaignFromC
                } else {
                    utm_campaign
                }
                // firstOrNull yields null for an empty path, and split always returns at least one
                // element, so get(0) does not throw; a segment such as 58-x becomes 58.
                val firstPath = pathSegments.firstOrNull()?.split("-")?.get(0)
                if (!firstPath.isNullOrBlank()) {
                    if (firstPath == "100") {
                        routerCallback.next()//城市100交给后续解析器处理
                    } else {
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://consume_platform/city", mutableMapOf(
                                    "city_id" to firstPath,
                                    "campaign" to (campaign ?: "")
                                )
                            )
                        )
                    }
                } else {
                    routerCallback.next()
                }

            }
        })

        node.defaultParser
    }
}
