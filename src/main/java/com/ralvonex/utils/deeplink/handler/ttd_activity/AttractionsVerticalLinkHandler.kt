/*
 * Chooses between two Flutter attractions pages for links with host "attractions". A link whose
 * path continues past an "attractions" segment opens the activity list, with the whole link
 * forwarded as origin_business_url. Any other link opens the vertical landing page with no
 * parameters.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context
import android.net.Uri

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class AttractionsVerticalLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            linkActionParseBean.host == "attractions"
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val link = linkActionParseBean.link
        // True when the link has a non-empty path segment after "attractions" and the link itself is not empty
        fun hasNonEmptyPathAfterAttractions(link: String?): Boolean {
            // A parse failure is treated like a link with no path segments, so the handler falls
            // back to the vertical page instead of throwing.
            val segments = try {
                Uri.parse(link).pathSegments
            } catch (e: Throwable) {
                null
            } ?: emptyList()
            // Only the first "attractions" segment counts; a link without one goes to the vertical
            // page.
            val idx = segments.indexOf("attractions")
            if (idx < 0) return false
            val after = segments.drop(idx + 1)
            // For example, a link with path /attractions/123 gives after = [123] and opens the
            // activity list, while /attractions alone gives an empty list and opens the vertical
            // page.
            return after.isNotEmpty() && after.any { it.isNotEmpty() } && !link.isNullOrEmpty()
        }
        if (hasNonEmptyPathAfterAttractions(link)) {
            Cable.get().openInternal(
                context,
                "dravoro-flutter://attractions/activity_list_page",
                mapOf("origin_business_url" to link)
            )
        } else {
            Cable.get().openInternal(
                context,
                "dravoro-flutter://attractions/vertical_page",
                emptyMap()
            )
        }
    }
}
