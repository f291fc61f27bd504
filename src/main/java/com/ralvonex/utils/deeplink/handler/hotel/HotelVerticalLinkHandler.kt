/*
 * Routes deep links whose host is hotel_vertical to the hotel vertical page, but only while the
 * hotel entry is open. handle ignores the link's other fields and starts the page through KRouter
 * with null start params and the caller's intent flags.
 */
package com.ralvonex.utils.deeplink.handler.hotel

import android.content.Context
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalPageStartParams
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.utils.deeplink.manager.LinkHandler

class HotelVerticalLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        // The lambda calls isHotelApiEntryOpen on every evaluation, so a change to the entry state
        // takes effect without recreating the handler.
        return { linkActionParseBean: LinkActionParseBean ->
            linkActionParseBean.host == "hotel_vertical"
                    && HotelApiBiz.isHotelApiEntryOpen()
        }
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        KRouter.get()
                .startPage(StartPageConfig.with(context, "hotel_vertical")
                        .startParam(HotelVerticalPageStartParams(null)).flags(intentFlag).build())
    }
}
