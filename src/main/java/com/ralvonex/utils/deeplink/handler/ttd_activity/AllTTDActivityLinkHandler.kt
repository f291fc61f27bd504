/*
 * Opens the native activity list page for links with host "overall_ttd". The template ids, tag
 * ids, four level ids and two option statuses are copied from the parsed link into the route
 * parameters of a Cable router call.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class AllTTDActivityLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "overall_ttd" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Parameter names differ from the link's field names: search_template_ids becomes
        // template_ids, search_tag_ids becomes tag_ids, srv_option_status becomes srv_tag and
        // nsw_option_status becomes nsw_tag. CategoryLinkHandler builds the identical route and
        // map.
        Cable.get()
                .openInternal(context,
                        "dravoro-native://consume_platform/ttd_list",
                        mutableMapOf(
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
