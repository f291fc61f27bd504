/*
 * Answers every market setting for the "global" region with fixed values, apart from the
 * application id, read from the context package name. It is the reverse of the CN set: it shows
 * non-CN logins, turns Firebase and Sentry on, disables AliWAF, and lets language, residence and
 * currency be changed.
 */
package com.dravoro.market.inner

import android.content.Context
import com.dravoro.market.IMarketConfig

/**
 * GLOBAL
 */
internal class GlobalMarketConfig(
    private val context: Context,
    private val marketRegionName: String
) :
    IMarketConfig {
    companion object {
        /**
         * This host also appears in IMarketConfig.ON_LINE_WEB_HOSTS, so isOnlineWebHost accepts
         * it.
         */
        internal const val ON_LINE_WEB_HOST = "www.market-global.example"
    }

    override fun applicationId() = context.packageName

    override fun appProductionBaseUrl() = "https://appapi.market-global.example/"


    override fun isShowNotCNLoginMethod(): Boolean = true

    override fun curAppOnlineWebHost(): String {
        return ON_LINE_WEB_HOST
    }

    override fun ihtSiteName(): String {
        return "dravoro"
    }

    /**
     * This region has no fixed site locale, so callers must handle null here.
     */
    override fun siteLocaleId(): String? = null

    override fun marketRegionName(): String = marketRegionName

    override fun allowAliWAF(): Boolean = false

    override fun allowFirebase(): Boolean = true

    override fun allowSentry(): Boolean = true

    override fun canChangeLanguage(): Boolean = true

    override fun canChangeResidence(): Boolean = true

    override fun canChangeCurrency(): Boolean = true

    override fun isShowCheckoutPolicy(): Boolean = false

    override fun isShowPaymentMethodManagementEntrance(): Boolean = true

    override fun sentryDsn(): String {
        return "https://SENTRY_PUBLIC_KEY@sentry.market-global.example/7"
    }

    /**
     * It returns one WeChat id for every package name, unlike the CN variant.
     */
    override fun wechatAppID(): String {
        return "WECHAT_APP_ID_GLOBAL"
    }
}
