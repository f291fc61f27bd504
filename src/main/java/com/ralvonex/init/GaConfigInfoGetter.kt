/*
 * Supplies analytics config values by fetching account and currency services from KRouter by
 * interface and name on every call. Price conversion to HKD and USD goes to CurrencyUtils
 * unchanged, and nothing is cached between calls.
 */
package com.ralvonex.init

import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.CurrencyUtils
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.eventtrack.ga.config.IGaConfigInfoGetter

class GaConfigInfoGetter : IGaConfigInfoGetter {
    override fun getCurCurrencyName(): String {
        val kCurrencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
        val curCurrencyKey = kCurrencyService.getAppCurrencyKey()
        // The current currency key is turned into a display name using the fixed "en_BS" language
        // key, whatever the app language is.
        return kCurrencyService.getCurrencyDescByLanguage(curCurrencyKey, "en_BS")
    }

    override fun getUserCountryCode(): String? {
        val accountInfoService = KRouter.get().getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
        // The country code is passed on as is and may be null.
        return accountInfoService.getUserAccountInfo().country_code
    }

    override fun getUserGlobalId(): String {
        val mAccountService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
        return mAccountService.globalId
    }

    override fun getUserGreateDate(): String {
        val accountInfoService = KRouter.get().getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
        val createTime = accountInfoService.getUserAccountInfo().create_time
        // This keeps the text before the first space, so a date-then-time value yields just the
        // date part. A value without a space is returned whole, and a null create_time gives "".
        return createTime?.split(" ")?.get(0) ?: ""
    }

    override fun transferPriceToHKD(srcCurrencyKey: String, price: String): String {
        return CurrencyUtils.getHKDPrice(srcCurrencyKey, price)
    }

    override fun transferPriceToUSD(srcCurrencyKey: String, price: String): String {
        return CurrencyUtils.getUSDPrice(srcCurrencyKey, price)
    }
}
