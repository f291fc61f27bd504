/*
 * Opens the native home theme page through the Cable router for links with host "home_theme",
 * passing the link's theme id together with two fixed values.
 */
package com.ralvonex.utils.deeplink.handler.theme

import android.content.Context

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class HomeThemeLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "home_theme" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Only theme_id comes from the link; intent_data_type is always "5" and pageType is always
        // "page_type_home_theme" for this route, unlike the city theme route, which also sends
        // city_id.
        Cable.get()
                .openInternal(context,
                        "dravoro-native://consume_platform/home_theme",
                        mutableMapOf(
                                "theme_id" to linkActionParseBean.themeId,
                                "intent_data_type" to "5",
                                "pageType" to "page_type_home_theme"
                        ))

    }
}
