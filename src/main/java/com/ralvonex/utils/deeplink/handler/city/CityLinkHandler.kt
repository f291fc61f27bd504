/*
 * Matches deep links with host "city" and opens the destination page through CityAbTestUtil,
 * giving it the city id and campaign from the parsed link.
 */
package com.ralvonex.utils.deeplink.handler.city

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.citiy.CityAbTestUtil
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 目的地路由匹配
 */
class CityLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { linkActionParseBean: LinkActionParseBean ->
            "city" == linkActionParseBean.host
        }
    }

    /**
     * Which page starts is decided inside CityAbTestUtil.startPage; the intent flag is not passed
     * on.
     */
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val cityId = linkActionParseBean.cityId
        CityAbTestUtil.startPage(context, cityId, campaign = linkActionParseBean.campaign)
    }
}
