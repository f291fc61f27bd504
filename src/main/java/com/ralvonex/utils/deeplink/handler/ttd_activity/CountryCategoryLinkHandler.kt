/*
 * Matches parsed links whose host is exactly "country-category" and opens the country things-to-do
 * route through the router. It passes the bean's country id, search template and tag ids, level
 * ids and option statuses as one parameter map.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CountryCategoryLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { bean -> "country-category" == bean.host }

    /**
     * Bean values go into the map unchecked, so any field left empty by parsing reaches the route
     * as it is.
     */
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The target route path is "country_ttd", as in the sibling handler, so both hosts reach
        // the same page.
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
