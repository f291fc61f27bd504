/*
 * Supplies LogMiner with its settings. Logging is always enabled. The upload URL is chosen from
 * the market region and the base URL environment. The app version mock comes from the test cache,
 * and the class also provides a host header and the device ID.
 */
package com.ralvonex.helper

import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.appContext
import com.dravoro.logminer.controller.ILogMinerController
import com.dravoro.market.MarketManager
import com.dravoro.network.http.manager.IBaseUrlManager
import com.ralvonex.net.BaseUrlManager

class LogMinerController : ILogMinerController {
    companion object {
        /**
         * 检测LogMiner是否开启，true 表示开启，false 表示关闭
         */
        @JvmStatic
        fun isLogMinerOpen(): Boolean {
            // Returns true unconditionally, so isLogMinerEnabled is always true as well.
            return true
        }
    }

    override fun isLogMinerEnabled(): Boolean = isLogMinerOpen()

    override fun uploadUrl(): String {
        val marketRegion = MarketManager.getInstance(appContext).marketConfig.marketRegionName()
        val urlType = BaseUrlManager.INSTANCE.baseUrlType
        // Region "cn" selects the .cn hosts and every other region uses the international ones;
        // each when covers all three UrlType values, so no else branch is needed.
        val logHost = if (marketRegion == "cn") {
            when (urlType) {
                IBaseUrlManager.UrlType.TEST -> "https://log.fat.klooktest.cn/"
                IBaseUrlManager.UrlType.STAGE -> "https://log.stage.dravoro.cn/"
                IBaseUrlManager.UrlType.ONLINE -> "https://log.dravoro.cn/"
            }
        } else {
            when (urlType) {
                IBaseUrlManager.UrlType.TEST -> "https://log.fws.klooktest.io/"
                IBaseUrlManager.UrlType.STAGE -> "https://log.stage.dravoro.io/"
                IBaseUrlManager.UrlType.ONLINE -> "https://log.dravoro.com/"
            }
        }
        return "${logHost}v2/frontlogsrv/log/app"
    }

    override fun mockedAppVersion(): String? {
        // Yields the empty-string default when no mock version has been stored.
        return TestKvCache.getInstance(appContext).getString("mock_app_version_name", "")
    }

    override fun extraHttpHeaders(): MutableMap<String, String> {
        return mutableMapOf<String, String>("X-Dravoro-Host" to UrlUtils.getCurMobileWebHost(false))
    }

    override fun getDeviceId(): String {
        return AppUtil.getDeviceId()
    }
}
