/*
 * Opens the native activity list page for links with host "category". The template ids, tag ids,
 * four level ids and two option statuses from the parsed link go through the Cable router as route
 * parameters.
 */
package com.ralvonex.utils.deeplink.handler.ttd_activity

import android.content.Context

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CategoryLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "category" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The route and map match AllTTDActivityLinkHandler exactly, so both hosts lead to the
        // same page. Keys are renamed from the link fields, such as srv_option_status to srv_tag
        // and nsw_option_status to nsw_tag, and intentFlag is unused.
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
