/*
 * Routes links with host "experiences" by the first path segment after the "experiences" segment.
 * Booking links open one of two booking detail routes, and "list" links open a POI detail page or
 * the tour activity list. Any other segment opens the link in a web view, and links with nothing
 * to route by go to the experience home.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context
import android.net.Uri
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.effectivePathSegments
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * Experiences vertical entry (links with host "experiences").
 */
class ExperiencesVerticalLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { it.host == "experiences" }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val url = linkActionParseBean.link
        // A parse failure becomes null instead of throwing, which later sends the link to the home
        // route.
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        val segments = uri?.effectivePathSegments().orEmpty()
        // Segments before the first "experiences" are ignored; for segments [en, experiences,
        // list] afterExperiences is [list].
        val experiencesIndex = segments.indexOf("experiences")
        val afterExperiences = if (experiencesIndex >= 0) {
            segments.drop(experiencesIndex + 1)
        } else {
            emptyList()
        }
        // An empty link, an unparsable URI or no segment after "experiences" all fall back to the
        // experience home with no parameters.
        if (url.isNullOrEmpty() || uri == null || afterExperiences.isEmpty()) {
            Cable.get().openInternal(context, "dravoro-flutter://experience/home", emptyMap())
            return
        }
        // Both booking forms read the same query keys, guid, bookingNo and sub_category_id, but
        // "booking_detail" opens the v2 route and "booking-details" the older one; a non-numeric
        // sub_category_id is sent as null.
        when (afterExperiences.first()) {
            "booking_detail" -> {
                Cable.get().openInternal(
                    context, "dravoro-flutter://experience/booking_detail_v2", mutableMapOf(
                        "order_guid" to uri.getQueryParameter("guid"),
                        "booking_no" to uri.getQueryParameter("bookingNo"),
                        "sub_category_id" to uri.getQueryParameter("sub_category_id")?.toIntOrNull(),
                    )
                )
            }

            "booking-details" -> {
                Cable.get().openInternal(
                    context, "dravoro-flutter://experience/booking_detail", mutableMapOf(
                        "order_guid" to uri.getQueryParameter("guid"),
                        "booking_no" to uri.getQueryParameter("bookingNo"),
                        "sub_category_id" to uri.getQueryParameter("sub_category_id")?.toIntOrNull(),
                    )
                )
            }

            "list" -> {
                val thirdElement = afterExperiences.getOrNull(2) ?: ""
                // A POI link needs exactly three segments after "experiences": "list", a non-empty
                // second segment and a third starting with "p". For [list, tokyo, p123-some-name]
                // the third part splits to "p123", loses the prefix and gives poiId 123, while
                // "pabc-x" gives null.
                val poiId: Int? =
                    if (afterExperiences.size == 3 && afterExperiences.getOrNull(1)?.isNotEmpty() == true && thirdElement.startsWith(
                            "p"
                        )
                    ) {
                        thirdElement.split("-")
                            .firstOrNull()
                            ?.removePrefix("p")
                            ?.toIntOrNull()
                    } else {
                        null
                    }
                // Every list link without a numeric POI id, including [list] alone, opens the tour
                // activity list with no parameters.
                if (poiId != null) {
                    Cable.get().openInternal(
                        context, "dravoro-flutter://consume_platform/poi_detail", mutableMapOf(
                            "poi_id" to poiId,
                        )
                    )
                } else {
                    Cable.get()
                        .openInternal(context, "dravoro-flutter://experience/tour_activity_list", emptyMap())
                }
            }

            else -> {
                // Unrecognised first segments hand the whole original link to the web view.
                Cable.get().openInternal(context, "dravoro-h5://webview", mapOf("url" to url))
            }
        }
    }
}
