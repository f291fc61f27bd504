/*
 * Registered with the router as a singleton Func1 under "/doAppUpgrade", it opens the app market
 * for the given activity and then returns true.
 */
package com.ralvonex.app_upgrade

import android.app.Activity
import com.dravoro.base_library.utils.AppUtil
import com.sankuai.waimai.router.annotation.RouterService
import com.sankuai.waimai.router.method.Func1

@RouterService(interfaces = [Func1::class], key = ["/doAppUpgrade"], singleton = true)
class AppUpgradeService : Func1<Activity, Boolean> {
    override fun call(activity: Activity): Boolean {
        AppUtil.goCurrentAppMarket(activity)
        return true
    }
}
