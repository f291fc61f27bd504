/*
 * Opens the native city activity page for links with host "city-category". It forwards the city id
 * plus the same template, tag, level and option fields that the activity list routes send.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CityCategoryLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "city-category" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Host "city-category" uses a hyphen, while CityTTDActivityLinkHandler matches "city_ttd".
        // Both build this same route and map, with city_id first and the category fields renamed,
        // for example search_tag_ids to tag_ids.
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
