/*
 * Matches parsed links whose host is exactly "country_ttd" and opens the country things-to-do
 * native route with the bean's search fields as route parameters.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CountryTTDActivityLinkHandler : LinkHandler {
    /**
     * The host is written with an underscore, unlike the hyphenated "country-category", so each
     * link form is claimed by only one of the two handlers.
     */
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { bean -> "country_ttd" == bean.host }

    /**
     * Handles host "country_ttd" with the same parameter map and route as the country-category
     * handler; only the host differs.
     */
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The bean's srv_option_status and nsw_option_status travel under the keys "srv_tag" and
        // "nsw_tag", so the route reads them by those names.
        Cable.get().openInternal(
            context,
            "dravoro-native://consume_platform/country_ttd",
            mutableMapOf(
                "country_id" to linkActionParseBean.countryId,
                "template_ids" to linkActionParseBean.search_template_ids,
                "tag_ids" to linkActionParseBean.search_tag_ids,
                "l0id" to linkActionParseBean.l0id,
                "l1id" to linkActionParseBean.l1id,
                "l2id" to linkActionParseBean.l2id,
                "l3id" to linkActionParseBean.l3id,
                "srv_tag" to linkActionParseBean.srv_option_status,
                "nsw_tag" to linkActionParseBean.nsw_option_status
            )
        )
    }
}
