/*
 * Opens search results for links with host "search_result". The link's textual search_type becomes
 * a numeric type plus a matching id and name, and everything is then handed to
 * SearchResultABTestUtil.pushSearchResultFlutter.
 */
package com.ralvonex.utils.deeplink.handler.search

import android.content.Context

import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.search.SearchResultABTestUtil
import com.ralvonex.utils.deeplink.manager.LinkHandler

class SearchResultLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "search_result" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The defaults mean no city or country scope: type 0 with an empty id and name, kept when
        // search_type is anything other than "city" or "country".
        var searchType: Int = 0
        var searchIdStr: String = ""
        var searchNameStr = ""

        // For example, search_type "country" skips this branch, takes the next one and yields type
        // 2 with search_country_id and country_name.
        if (linkActionParseBean.search_type == "city") {
            searchType = 1
            searchIdStr = linkActionParseBean.search_city_id
            searchNameStr = linkActionParseBean.city_name
        } else if (linkActionParseBean.search_type == "country") {
            searchType = 2
            searchIdStr = linkActionParseBean.search_country_id
            // country_name may be null, so it falls back to an empty string; the city branch
            // applies no such fallback.
            searchNameStr = linkActionParseBean.country_name ?: ""
        }
        SearchResultABTestUtil.pushSearchResultFlutter(linkActionParseBean.search_key,
                searchIdStr, searchNameStr, searchType, linkActionParseBean.is_from_search_home,
                linkActionParseBean.show_front_ids, linkActionParseBean.search_location,
                linkActionParseBean.search_location_type, context)
    }
}
