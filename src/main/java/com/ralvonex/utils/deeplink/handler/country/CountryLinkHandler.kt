/*
 * Sends deep links with host "country" to the Flutter country page route, passing the parsed
 * country id under "country_id". The map is typed String to Any?, so a null id would still fit in
 * it.
 */
package com.ralvonex.utils.deeplink.handler.country

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 目的地路由匹配
 */
class CountryLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { linkActionParseBean: LinkActionParseBean ->
            "country" == linkActionParseBean.host
        }
    }

    /**
     * Only the country id from the bean reaches the route; the intent flag is not passed on.
     */
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        Cable.get().openInternal(
            context,
            "dravoro-flutter://consume_platform/country",
            mutableMapOf<String, Any?>("country_id" to linkActionParseBean.countryId)
        )
    }
}
