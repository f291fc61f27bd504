/*
 * Resolves short links through the server before launching them. intercept checks the current
 * deeplink with isShortLink. On a match it may start a full-link monitor session, but only for
 * non-CN packages. It then resolves the link inside async by awaiting resolveShortLink and returns
 * true right away to hold the chain. When the result arrives it launches a deeplink directly or a
 * web URL through webViewAction. On failure it reports the error and opens the original link
 * through webViewAction. Other links return false and pass on.
 */
package com.ralvonex.splash_deeplink.interceptor

import android.net.Uri
import com.dravoro.base.business.util.DravoroDomainValidator
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.util.urlEncode
import com.dravoro.market.MarketManager
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.deeplink.monitor.KLDeeplinkErrorCategory
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor
import com.ralvonex.splash_deeplink.DeeplinkLauncher
import com.ralvonex.utils.AppLaunchUtil

/**
 * 短链解析
 */
class ShortLinkInterceptor(
    private val webViewAction: (deeplink: String) -> Unit
) : DeeplinkInterceptor {

    override fun init(launcher: DeeplinkLauncher) {
        super.init(launcher)
    }

    override fun intercept(deeplinkLauncher: DeeplinkLauncher): Boolean {
        val deeplink = deeplinkLauncher.currentDeeplink()
        if (isShortLink(deeplink)) {
            // 非 CN 包才开始全链路监控
            if (!MarketManager.getInstance(appContext).isCnPackage) {
                // A session is started, and its entry marked as consumed by "shortlink", only when
                // shouldStartSession accepts this link.
                if (KLDeeplinkFullLinkMonitor.shouldStartSession(deeplink)) {
                    KLDeeplinkFullLinkMonitor.startWithURL(
                        deeplink,
                        "shortlink",
                        AppLaunchUtil.deeplinkLaunchType()
                    )
                    KLDeeplinkFullLinkMonitor.recordEntryConsumedBy("shortlink")
                }
            }
            async {
                val action = await { resolveShortLink(deeplink) }
                // null means no response, no result, or toModel gave null.
                when (action) {
                    is Action.DeepLink -> {
                        deeplinkLauncher.launch(action.value)
                    }

                    is Action.WebUrl -> {
                        deeplinkLauncher.launchWith(action.value, webViewAction)
                    }

                    null -> {
                        KLDeeplinkFullLinkMonitor.reportFailure(
                            KLDeeplinkErrorCategory.SHORTLINK_RESOLVE_FAILED,
                            deeplink,
                        )
                        deeplinkLauncher.launchWith(deeplink, webViewAction)
                    }
                }
            }
            // Returned as soon as the async work starts, before resolution finishes, so the launch
            // happens later from the branches above.
            return true
        }
        return false
    }

    override fun teardown() {
        super.teardown()
    }

    companion object {
        /**
         * Example: an accepted host with path "/c/abc" gives segments ["c","abc"], size 2, so
         * true; "/c" alone gives size 1, so false.
         */
        fun isShortLink(deeplink: String): Boolean {
            val deeplinkUri = Uri.parse(deeplink)
            return DravoroDomainValidator.isShortLinkHost(deeplinkUri.host)
                    && deeplinkUri.pathSegments.size > 1
                    && deeplinkUri.pathSegments[0] == "c"
        }

        private fun resolveShortLink(uri: String): Action? {
            val service = HttpServiceCreator.create(Api::class.java)
            // The whole link is URL-encoded before it is sent, and a null response or result makes
            // this method return null.
            val response = service.parse(uri.urlEncode())
            val model = response?.result?.toModel()
            return model
        }
    }
}
