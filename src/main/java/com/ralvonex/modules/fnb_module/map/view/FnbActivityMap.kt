/*
 * Routable screen registered under the activity map page URL and tracked by its own page name; it
 * reports the activity map GA screen name, and its data, view and event hooks have empty bodies.
 */
package com.ralvonex.modules.fnb_module.map.view

import android.os.Bundle
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.tracker.external.page.KTrackerPage

@KTrackerPage(name = "FNDActivityMapEmpty")
@KPageRouter(pageUrl = ["dravoro-native://fnb/activity_map"])
class FnbActivityMap : BaseActivity() {
    override fun getGaScreenName(): String {
        return ScreenConstant.ACTIVITY_MAP_SCREEN
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun bindEvent() {

    }
}
