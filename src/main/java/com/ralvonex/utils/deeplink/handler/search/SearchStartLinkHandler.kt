/*
 * Opens the search page for links with host "search_start" by calling
 * SearchABTestUtil.intentSearchPage with the link's search city id and city name.
 */
package com.ralvonex.utils.deeplink.handler.search

import android.content.Context

import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.search.SearchABTestUtil
import com.ralvonex.utils.deeplink.manager.LinkHandler

class SearchStartLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "search_start" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Only the city id and name come from the link; intentFlag and all other fields are left
        // unused here.
        SearchABTestUtil.intentSearchPage(
                context, linkActionParseBean.search_city_id, linkActionParseBean.city_name)

    }
}
