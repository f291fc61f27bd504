/*
 * Opens the native city activity page for links with host "city_ttd", passing the city id and the
 * category filter fields from the parsed link to the Cable router as route parameters.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CityTTDActivityLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "city_ttd" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The map equals the one CityCategoryLinkHandler builds, so both hosts reach one page.
        // This route adds city_id to the fields that the activity list route without a city sends,
        // and intentFlag is not used.
        Cable.get()
                .openInternal(context,
                        "dravoro-native://consume_platform/city_ttd",
                        mutableMapOf(
                                "city_id" to linkActionParseBean.cityId,
                                "template_ids" to linkActionParseBean.search_template_ids,
                                "tag_ids" to linkActionParseBean.search_tag_ids,
                                "l0id" to linkActionParseBean.l0id,
                                "l1id" to linkActionParseBean.l1id,
                                "l2id" to linkActionParseBean.l2id,
                                "l3id" to linkActionParseBean.l3id,
                                "srv_tag" to linkActionParseBean.srv_option_status,
                                "nsw_tag" to linkActionParseBean.nsw_option_status
                        ))
    }

}
