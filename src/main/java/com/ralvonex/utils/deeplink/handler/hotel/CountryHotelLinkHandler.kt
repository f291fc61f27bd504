/*
 * Sends links whose host is "hotel_coureg" to the hotel vertical page, but only while HotelApiBiz
 * reports the hotel entry as open; the link's other fields and the intent flag are ignored.
 */
package com.ralvonex.utils.deeplink.handler.hotel

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 国家级别的酒店
 */
class CountryHotelLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        RouterUtils.jumpToPage(context, "dravoro-flutter://hotels/vertical_page")
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        // The destination is the same as for city links; only the host string differs, so both
        // hosts open one page.
        return { "hotel_coureg" == it.host && HotelApiBiz.isHotelApiEntryOpen() }
    }
}
