/*
 * Wraps another base-URL manager and delegates everything to it except adding, listing and reading
 * base URLs, which it rewrites first. Known production API hosts become the market configuration's
 * production base URL. Hosts ending in .klooktest.com/ or .klooktest.cn/ get their suffix set to
 * .cn or .com depending on whether the app is a CN package.
 */
package com.ralvonex.net

import com.dravoro.base_platform.appContext
import com.dravoro.market.MarketManager
import com.dravoro.network.http.DefaultBaseUrlManager
import com.dravoro.network.http.manager.IBaseUrlManager

class BaseUrlManager(private val defaultImpl: IBaseUrlManager) : IBaseUrlManager by defaultImpl {
    companion object {
        @JvmField
        val INSTANCE: BaseUrlManager = BaseUrlManager(DefaultBaseUrlManager.getInstance())
    }

    override fun addApi(newAddBaseUrl: String?) {
        defaultImpl.addApi(newAddBaseUrl?.let { resolveUrl(it) })
    }

    override fun getBaseUrlList(): List<String> {
        // Each stored URL is resolved again on every read.
        return defaultImpl.baseUrlList.map {
            resolveUrl(it)
        }.toMutableList()
    }

    override fun getBaseUrl(): String {
        // In online mode the wrapped manager's own URL is ignored in favour of the market's
        // production URL.
        if (defaultImpl.isOnlineApi) {
            return MarketManager.getInstance(appContext).marketConfig.appProductionBaseUrl()
        }
        return defaultImpl.baseUrl.replaceTestDomain()
    }

    private fun resolveUrl(url: String): String {
        // Production API hosts map to the market's production base URL
        if (url.endsWith("appapi.dravoro.com/") || url.endsWith("appapi.dravoro.cn/")) {
            return MarketManager.getInstance(appContext).marketConfig.appProductionBaseUrl()
        }
        return url.replaceTestDomain()
    }

    private fun String.replaceTestDomain(): String {
        val marketManager = MarketManager.getInstance(appContext)
        if (endsWith(".klooktest.com/") || endsWith(".klooktest.cn/")) {
            val domain = if (marketManager.isCnPackage) ".cn" else ".com"
            return replaceRange(this.lastIndexOf('.'), this.length, domain) + "/"
        }
        return this
    }
}
