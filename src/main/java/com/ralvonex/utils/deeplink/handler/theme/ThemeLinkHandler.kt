/*
 * Opens the native city theme page through the Cable router for links with host "theme",
 * forwarding the theme id and city id from the parsed link.
 */
package com.ralvonex.utils.deeplink.handler.theme

import android.content.Context

import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class ThemeLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "theme" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // pageType is fixed to "page_type_city_theme"; unlike the home theme route, no
        // intent_data_type is sent, and intentFlag is not used.
        Cable.get()
                .openInternal(context,
                        "dravoro-native://consume_platform/city_theme",
                        mutableMapOf(
                                "theme_id" to linkActionParseBean.themeId,
                                "city_id" to linkActionParseBean.cityId,
                                "pageType" to "page_type_city_theme"
                        ))
    }
}
