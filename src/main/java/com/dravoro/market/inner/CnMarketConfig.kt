/*
 * Answers every market setting for the "cn" region with fixed values, except the application id,
 * read from the context package name, and the WeChat id, which depends on that id. Unlike the
 * global set, it enables AliWAF, turns Firebase and Sentry off, hides non-CN logins, and locks
 * language, residence and currency.
 */
package com.dravoro.market.inner

import android.content.Context
import com.dravoro.market.IMarketConfig

/**
 * CN
 */
internal class CnMarketConfig(private val context: Context, private val marketRegionName: String) :
    IMarketConfig {
    companion object {
        /**
         * This host also appears in IMarketConfig.ON_LINE_WEB_HOSTS, so isOnlineWebHost accepts
         * it.
         */
        internal const val ON_LINE_WEB_HOST = "www.market-cn.example"
    }

    override fun applicationId() = context.packageName

    override fun appProductionBaseUrl() = "https://appapi.market-cn.example/"

    override fun isShowNotCNLoginMethod(): Boolean = false

    override fun curAppOnlineWebHost(): String {
        return ON_LINE_WEB_HOST
    }

    override fun ihtSiteName(): String {
        return "CN_dravoro"
    }

    override fun siteLocaleId(): String = "CN"

    override fun marketRegionName(): String = marketRegionName

    override fun allowAliWAF(): Boolean = true

    override fun allowFirebase(): Boolean = false

    override fun allowSentry(): Boolean = false

    override fun canChangeLanguage(): Boolean = false

    override fun canChangeResidence(): Boolean = false

    override fun canChangeCurrency(): Boolean = false

    override fun isShowCheckoutPolicy(): Boolean = true

    override fun isShowPaymentMethodManagementEntrance(): Boolean = false

    override fun sentryDsn(): String {
        return "https://SENTRY_PUBLIC_KEY@sentry.market-cn.example/3"
    }

    override fun wechatAppID(): String {
        // A build whose package name equals HUAWEI_CN_APP_ID ("com.dravoro.cn") gets its own
        // WeChat id, and any other CN package gets the general one.
        return if (applicationId() == IMarketConfig.HUAWEI_CN_APP_ID) {
            "WECHAT_APP_ID_HUAWEI_CN"
        } else {
            "WECHAT_APP_ID_CN"
        }
    }
}
