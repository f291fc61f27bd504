/*
 * Supplies the in-house tracking library with app-level values. The currency key and language
 * symbol come from services looked up by class and name through KRouter, the site name comes from
 * the market config, and the device id comes from AppUtil.getAndroidId. Nothing is stored, so each
 * call reads the current value again.
 */
package com.ralvonex.init.iht

import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.in_house_tracking.external.config.dependency.IIhtAppInfoGetter
import com.dravoro.market.MarketManager
import com.dravoro.multilanguage.external.KLanguageService

class IhtAppInfoGetter : IIhtAppInfoGetter {

    override fun getAppCurrencyKey(): String {
        val kCurrencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        return kCurrencyService.getAppCurrencyKey()
    }

    override fun getAppSiteName(): String {
        // MarketManager is given the application context rather than an activity context.
        val marketConfig = MarketManager.getInstance(appContext).marketConfig
        return marketConfig.ihtSiteName()
    }

    override fun getCurrentLanguageSymbol(): String {
        val kLanguageService = KRouter.get().getService(KLanguageService::class.java, "KLanguageService")
        return kLanguageService.getCurrentLanguageSymbol()
    }

    override fun getDeviceId(): String {
        return AppUtil.getAndroidId()
    }

}
