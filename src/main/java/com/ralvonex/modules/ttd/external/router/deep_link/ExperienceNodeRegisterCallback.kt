/*
 * Turns a relative deep-link path into a Flutter or web view destination by switching on its first
 * path segment and completing the router callback with a route and a parameter map. registered
 * installs one parser lambda. Booking, payment and refund cases read query parameters directly.
 * City, country and category families hand off to routeCity, routeCountry and routeCategory, which
 * branch on segment count and pull numeric ids from the second raw segment through
 * getPathSegmentId. Any case that cannot build a native route falls back to openWebview. A caught
 * exception sends a bare '/' path home and anything else to the web view.
 */
package com.ralvonex.modules.ttd.external.router.deep_link

import android.net.Uri
import com.dravoro.router.IRouterCallback
import com.dravoro.router.ParseResult
import com.dravoro.router.RouterRequest
import com.dravoro.router.parsetree.INodeRegisterCallback
import com.dravoro.router.parsetree.ParserNode
import com.ralvonex.utils.deeplink.effectivePathSegments

/**
 * Parser-tree callback for the experience node; it has no fields, so its behaviour depends only on
 * each request.
 */
class ExperienceNodeRegisterCallback : INodeRegisterCallback {
    override fun registered(parserNode: ParserNode) {
        // Every path through this lambda, including the catch block, ends in a call to complete on
        // routerCallback; none calls next, so this node never passes a request on.
        parserNode.registerParser { routerRequest, routerCallback ->
            try {
                // The relative node path is parsed as a Uri only to reach its path segments and
                // query parameters; the catch block parses it again because this value is scoped
                // to the try.
                val nativeUri = Uri.parse(routerRequest.relativeNodePath)
                // first() throws NoSuchElementException when the effective segment list is empty,
                // which is how a bare root path reaches the catch block and becomes the home
                // route.
                when (nativeUri.effectivePathSegments().first()) {
                    "booking-amendment" -> {
                        // bookingRefNo is passed through unchanged under booking_reference_no; if
                        // the query lacks it, the map still holds the key with a null value.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/amendment",
                                mutableMapOf(
                                    "booking_reference_no" to nativeUri.getQueryParameter("bookingRefNo")
                                )
                            )
                        )
                    }
                    "booking-details" -> {
                        // toIntOrNull turns '12' into 12, while a missing or non-numeric value
                        // such as '12a' is sent as null instead of failing the match.
                        val subCategoryId  = nativeUri.getQueryParameter("sub_category_id")
                        // This hyphenated segment and the underscored booking_detail case read the
                        // same three query keys but target different Flutter routes,
                        // booking_detail versus booking_detail_v2.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/booking_detail",
                                mutableMapOf(
                                    "order_guid" to nativeUri.getQueryParameter("guid"),
                                    "booking_no" to nativeUri.getQueryParameter("bookingNo"),
                                    "sub_category_id" to subCategoryId?.toIntOrNull()
                                )
                            )
                        )
                    }
                    "appointment_detail" -> {
                        // The appointment and reservation cases forward no parameters, so any
                        // query string on the link is dropped.
                        routerCallback.complete(
                            ParseResult.Complete("dravoro-flutter://experience/appointment_detail")
                        )
                    }
                    "reservation_request" -> {
                        routerCallback.complete(
                            ParseResult.Complete("dravoro-flutter://experience/reservation_request")
                        )
                    }
                    "payment_detail" -> {
                        // Unlike booking-details, the query key here is booking_no in snake case,
                        // copied as a string without conversion.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/payment_detail",
                                mutableMapOf(
                                    "booking_no" to nativeUri.getQueryParameter("booking_no")
                                )
                            )
                        )
                    }
                    "refund_detail" -> {
                        // Reads the same booking_no key as payment_detail and forwards it
                        // unconverted.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/refund_detail",
                                mutableMapOf(
                                    "booking_no" to nativeUri.getQueryParameter("booking_no")
                                )
                            )
                        )
                    }
                    "apply_for_refund" -> {
                        // ticket_id is parsed as a Long rather than an Int, so ids above
                        // Int.MAX_VALUE still convert; non-numeric input becomes null.
                        val ticketId = nativeUri.getQueryParameter("ticket_id")
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/apply_for_refund",
                                mutableMapOf(
                                    "ticket_id" to ticketId?.toLongOrNull()
                                )
                            )
                        )
                    }
                    "booking_detail" -> {
                        // Same parameter extraction as booking-details, sent to the v2 booking
                        // detail route instead.
                        val subCategoryId  = nativeUri.getQueryParameter("sub_category_id")
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/booking_detail_v2",
                                mutableMapOf(
                                    "order_guid" to nativeUri.getQueryParameter("guid"),
                                    "booking_no" to nativeUri.getQueryParameter("bookingNo"),
                                    "sub_category_id" to subCategoryId?.toIntOrNull()
                                )
                            )
                        )
                    }
                    "explore" -> {
                        // explore and the non-POI list case both open the tour activity list with
                        // no parameters.
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/tour_activity_list"
                            )
                        )
                    }
                    "list" -> {
                        // /list/{id}/p{poiId}-... 形式打开 poi 详情，否则打开活动列表
                        val pathSize = nativeUri.effectivePathSegments().size
                        // getOrNull keeps short paths from throwing: with two segments, category
                        // becomes an empty string and fails the 'p' prefix test below.
                        val category = nativeUri.effectivePathSegments().getOrNull(2) ?: ""
                        val id = nativeUri.effectivePathSegments().getOrNull(1)
                        // For /list/12/p345-river-cruise the segments are [list, 12,
                        // p345-river-cruise]: size is 3, id '12' is non-empty, the third segment
                        // starts with 'p', splitting on '-' gives 'p345', and removing the prefix
                        // leaves 345.
                        val poiId = if (pathSize == 3 && id?.isNotEmpty() == true && category.startsWith("p")) {
                            // A third segment like 'park-view' passes the prefix test, but 'park'
                            // without its 'p' is 'ark', which toIntOrNull turns into null, so the
                            // activity list opens instead.
                            category.split("-").firstOrNull()?.removePrefix("p")?.toIntOrNull()
                        } else {
                            null
                        }
                        // Only a parsed POI id opens the POI detail route; every other list path,
                        // including /list and /list/12, opens the activity list.
                        if (poiId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://consume_platform/poi_detail",
                                    mutableMapOf(
                                        "poi_id" to poiId
                                    )
                                )
                            )
                        } else {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/tour_activity_list"
                                )
                            )
                        }
                    }
                    // 城市搜索
                    "city-mcate", "city-cate", "city" -> {
                        // The three city-prefixed first segments share routeCity, which tells them
                        // apart again by first segment and segment count.
                        routeCity(nativeUri, routerRequest, routerCallback)
                    }
                    "coureg", "coureg-mcate", "coureg-cate" -> {
                        // 国家搜索
                        routeCountry(nativeUri, routerRequest, routerCallback)
                    }
                    "mcate", "cate" -> {
                        // 类别搜索
                        routeCategory(nativeUri, routerRequest, routerCallback)
                    }
                    else -> {
                        // Unknown first segments open the original page URL in the web view
                        // instead of failing the request.
                        openWebview(routerRequest, routerCallback)
                    }
                }
            } catch (e: Exception) {
                // Re-parses because nativeUri is out of scope here; an empty segment list means
                // the path was only '/', while any other exception, including one thrown from a
                // helper, falls to the web view.
                if (Uri.parse(routerRequest.relativeNodePath).effectivePathSegments().isEmpty()) {
                    // 打开首页，针对仅路径 '/'
                    routerCallback.complete(
                        ParseResult.Complete(
                            "dravoro-flutter://experience/home"
                        )
                    )
                } else {
                    openWebview(routerRequest, routerCallback)
                }
            }
        }
    }

    // 取原始路径的第二段，按 '-' 拆分后取第 index 段作为 ID
    fun Uri.getPathSegmentId(index: Int): Int? {
        // Reads the raw pathSegments list, not effectivePathSegments, and indexes position 1
        // directly, so fewer than two raw segments throws IndexOutOfBoundsException, which
        // propagates to the catch in registered's parser.
        return if (pathSegments[1].contains('-')) {
            // For a second segment '7-12', parts is [7, 12]: index 0 gives 7, index 1 gives 12 and
            // index 2 gives null; a segment '12' with no hyphen returns null for every index.
            val parts = pathSegments[1].split('-')
            if (index < parts.size) {
                // A part that is not numeric, such as 'paris' in 'paris-12', yields null for that
                // index only.
                parts[index].toIntOrNull()
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Three segments ending in 'activity', or two segments starting with mcate or cate, produce an
     * activity list redirect keyed by hyphen part 0 of the second raw segment; anything else opens
     * the web view.
     */
    fun routeCategory(
        nativeUri: Uri,
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val pathSegments = nativeUri.effectivePathSegments()

        when (pathSegments.size) {
            3 -> {
                // With three segments the first segment is not checked, so mcate and cate paths
                // ending in 'activity' both carry l1_front_id and neither adds source_id.
                if (pathSegments.last() == "activity") {
                    val categoryId = nativeUri.getPathSegmentId(0)
                    if (categoryId != null) {
                        routerCallback.complete(
                            ParseResult.Complete(
                                "dravoro-flutter://experience/activity_list_redirect",
                                mutableMapOf(
                                    "frontend_id" to categoryId,
                                    "l1_front_id" to nativeUri.getQueryParameter("l1_front_id")?.toIntOrNull()
                                )
                            )
                        )
                    } else {
                        openWebview(routerRequest, routerCallback)
                    }
                } else {
                    openWebview(routerRequest, routerCallback)
                }
            }
            2 -> {
                // 处理类别搜索
                val frontendId = nativeUri.getPathSegmentId(0)
                // With two segments, mcate marks the request with source_id 1, while cate instead
                // forwards l1_front_id from the query as an Int or null.
                when (pathSegments.first()) {
                    "mcate" -> {
                        if (frontendId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to frontendId,
                                        "source_id" to 1
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    "cate" -> {
                        if (frontendId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to frontendId,
                                        "l1_front_id" to nativeUri.getQueryParameter("l1_front_id")?.toIntOrNull()
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    else -> openWebview(routerRequest, routerCallback)
                }
            }
            else -> openWebview(routerRequest, routerCallback)
        }
    }

    /**
     * City id comes from hyphen part 0 and category id from part 1 of the second raw segment; for
     * example '7-12' gives city 7 and category 12.
     */
    fun routeCity(
        nativeUri: Uri,
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val pathSegments = nativeUri.effectivePathSegments()

        when (pathSegments.size) {
            3 -> {
                val categoryId = nativeUri.getPathSegmentId(1)
                val cityId = nativeUri.getPathSegmentId(0)

                // The three-segment form accepts 'activities' or 'activity' as the last segment,
                // whichever city prefix came first, and needs both ids.
                when (pathSegments.last()) {
                    "activities", "activity" -> {
                        if (categoryId != null && cityId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to categoryId,
                                        "city_id" to cityId,
                                        "l1_front_id" to nativeUri.getQueryParameter("l1_front_id")?.toIntOrNull()
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    else -> {
                        openWebview(routerRequest, routerCallback)
                    }
                }
            }
            2 -> {
                // 处理类别搜索
                val categoryId = nativeUri.getPathSegmentId(1)
                val cityId = nativeUri.getPathSegmentId(0)
                // city-mcate adds source_id 1 and city-cate adds l1_front_id; plain city needs
                // only the city id, so '7-12' and '7-x' both work while '7' alone opens the web
                // view because it has no hyphen.
                when (pathSegments.first()) {
                    "city-mcate" -> {
                        if (categoryId != null && cityId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to categoryId,
                                        "city_id" to cityId,
                                        "source_id" to 1
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    "city-cate" -> {
                        if (categoryId != null && cityId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to categoryId,
                                        "city_id" to cityId,
                                        "l1_front_id" to nativeUri.getQueryParameter("l1_front_id")?.toIntOrNull()
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    "city" -> {
                        // 城市搜索
                        if (cityId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "city_id" to cityId,
                                        "source_id" to 1
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    else -> openWebview(routerRequest, routerCallback)
                }
            }
            else -> openWebview(routerRequest, routerCallback)
        }
    }

    /**
     * Country counterpart of routeCity: part 0 of the second raw segment is the country id and
     * part 1 the category id, with the same size-3 and size-2 split, except that the size-3 form
     * accepts only 'activity' as its last segment.
     */
    fun routeCountry(
        nativeUri: Uri,
        routerRequest: RouterRequest,
        routerCallback: IRouterCallback
    ) {
        val pathSegments = nativeUri.effectivePathSegments()

        when (pathSegments.size) {
            3 -> {
                val categoryId = nativeUri.getPathSegmentId(1)
                val countryId = nativeUri.getPathSegmentId(0)

                when (pathSegments.last()) {
                    "activity" -> {
                        if (categoryId != null && countryId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to categoryId,
                                        "country_id" to countryId,
                                        "l1_front_id" to nativeUri.getQueryParameter("l1_front_id")?.toIntOrNull()
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    else -> {
                        openWebview(routerRequest, routerCallback)
                    }
                }
            }
            2 -> {
                // 处理类别搜索
                val categoryId = nativeUri.getPathSegmentId(1)
                val countryId = nativeUri.getPathSegmentId(0)
                when (pathSegments.first()) {
                    "coureg-cate" -> {
                        if (categoryId != null && countryId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to categoryId,
                                        "country_id" to countryId,
                                        "l1_front_id" to nativeUri.getQueryParameter("l1_front_id")?.toIntOrNull()
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    "coureg-mcate" -> {
                        if (categoryId != null && countryId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "frontend_id" to categoryId,
                                        "country_id" to countryId,
                                        "source_id" to 1
                                    )
                                )
                            )
                        } else {
                            openWebview(routerRequest, routerCallback)
                        }
                    }
                    "coureg" -> {
                        // 国家搜索
                        if (countryId != null) {
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-flutter://experience/activity_list_redirect",
                                    mutableMapOf(
                                        "country_id" to countryId,
                                        "source_id" to 1
                                    )
                                )
                            )
                        } else {
                            // Builds the web view result inline; it is the same route and url
                            // parameter that openWebview produces.
                            routerCallback.complete(
                                ParseResult.Complete(
                                    "dravoro-h5://webview",
                                    mutableMapOf("url" to routerRequest.originalPageUrl)
                                )
                            )
                        }
                    }
                    else -> openWebview(routerRequest, routerCallback)
                }
            }
            else -> openWebview(routerRequest, routerCallback)
        }
    }

    /**
     * Shared fallback that sends the untouched originalPageUrl to the web view route under the key
     * url.
     */
    fun openWebview(routerRequest: RouterRequest, routerCallback: IRouterCallback) {
        // 未匹配到
        routerCallback.complete(
            ParseResult.Complete(
                "dravoro-h5://webview",
                mutableMapOf("url" to routerRequest.originalPageUrl)
            )
        )
    }
}
