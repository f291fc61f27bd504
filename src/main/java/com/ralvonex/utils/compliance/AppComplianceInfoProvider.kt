/*
 * Decides whether personal data such as the Android ID and the currency key may be read, based on
 * the install channel, the current language and a saved flag. Every getter checks
 * canGetPersonalInfo first and returns an empty string when it fails. The static helpers serve
 * callers that only hold an Application or Context.
 */
package com.ralvonex.utils.compliance

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.AndroidIdUtil
import com.dravoro.base_library.utils.DeviceUtil
import com.dravoro.base_platform.PlatformApp
import com.dravoro.base_platform.app.AppInfoProvider
import com.dravoro.base_platform.router.ServiceRouter
import com.dravoro.currency.external.CurrencyService
import com.dravoro.multilanguage.external.util.LanguageUtil

class AppComplianceInfoProvider : AppInfoProvider {
    /**
     * The check runs on each call, so the ID appears as soon as the saved flag is set, with no
     * restart.
     */
    override fun getAndroidId() = if (canGetPersonalInfo()) AndroidIdUtil.getAndroidId() else ""

    override fun getAppCurrencyKey() =
            if (canGetPersonalInfo()) {
                ServiceRouter.get().getService(CurrencyService::class.java, "KCurrencyService").appCurrencyKey
            } else ""

    /**
     * True if any of three holds: the channel is googleplayMarket, the language is not zh_CN, or
     * HAVE_SHOW_MAINLAND_SECURITY is already true. With a zh_CN language, another channel and no
     * flag, it is false.
     */
    private fun canGetPersonalInfo(): Boolean {
        return TextUtils.equals(DeviceUtil.getChannerl(PlatformApp.getAppContext()), "googleplayMarket") ||
                "zh_CN" != LanguageUtil.languageService().currentLanguageSymbol ||
                KvCache.getInstance(PlatformApp.getAppContext()).getBoolean(KvCache.HAVE_SHOW_MAINLAND_SECURITY, false)
    }

    companion object {
        @JvmStatic
        fun getAndroidId(application: Application) : String {
            // A null ID, or an Application that does not implement AppInfoProvider, both give an
            // empty string.
            if (application is AppInfoProvider) application.getAndroidId()?.let {
                return it
            }
            return ""
        }

        @JvmStatic
        fun needShowMainlandPrivacyDialog(context: Context) : Boolean {
            // The result is the exact opposite of canGetPersonalInfo for the same context. The
            // dialog shows only when the flag is unset, the channel is not googleplayMarket and
            // the language is zh_CN.
            return when {
                KvCache.getInstance(context).getBoolean(KvCache.HAVE_SHOW_MAINLAND_SECURITY, false) -> false
                TextUtils.equals(DeviceUtil.getChannerl(context), "googleplayMarket") -> false
                "zh_CN" == LanguageUtil.languageService().currentLanguageSymbol -> true
                else -> false
            }
        }
    }
}
