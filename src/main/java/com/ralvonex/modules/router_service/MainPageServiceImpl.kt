/*
 * Implements the main page service by routing through Cable. Tab index 3 opens the native bookings
 * route, and every other index opens the native home route.
 */
package com.ralvonex.modules.router_service

import android.content.Context
import com.dravoro.base.business.mainpage.IMainPageService
import com.dravoro.router.Cable
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IMainPageService::class], key = ["MainPageServiceImpl"])
class MainPageServiceImpl : IMainPageService {
    override fun jumpMainPageShowTab(context: Context, tabIndex: Int) {
        if (tabIndex == 3) {
            Cable.get().openInternal(context, "dravoro-native://consume_platform/bookings")
        } else {
            Cable.get().openInternal(context, "dravoro-native://consume_platform/home")
        }
    }
}
