/*
 * Decides whether a URL should stay in the WebView by asking the Cable router on a background
 * thread and waiting at most 800 ms for its answer. An explicit use_dravoro_webview=true query
 * skips the router entirely. If the router does not answer in time, the original URL is opened in
 * WebView. After routing, a __klk_pending_action=close query closes the page.
 */
package com.ralvonex.activity.webview

import android.net.Uri

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.ralvonex.bean.LinkActionParseBean

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 通过 Cable 中有注册的链接来处理的情况，判断是否要在 WebView 中打开
 */
class WebViewInterceptChecker {

    companion object {
        /**
         * WebView 链接中的参数，为 true 时直接使用 WebView 打开
         */
        const val USE_DRAVORO_WEBVIEW = "use_dravoro_webview"
    }

    /**
     * A single thread, so Cable parses run one at a time; shut down by destroy.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * 判断是否需要拦截
     * 判断 [originUrl] 是否需要用 WebView 打开
     */
    @Throws(InterruptedException::class)
    fun checkNeedIntercept(
        webViewPage: IWebViewPage,
        originUrl: String,
        linkActionParseBean: LinkActionParseBean
    ): UrlParseResult {
        val uri = Uri.parse(originUrl)

        // URL 包含 use_dravoro_webview=true 时直接使用 WebView
        val queryUseDravoroWebView = if (uri.isHierarchical) {
            uri.getQueryParameter(USE_DRAVORO_WEBVIEW)
        } else {
            null
        }
        // toBoolean accepts only "true", in any letter case, so =1 or =yes still go through Cable.
        if (queryUseDravoroWebView != null && queryUseDravoroWebView.toBoolean()) {
            return UrlParseResult.WebView(originUrl)
        }
        val latch = CountDownLatch(1)
        // This default is kept if Cable does not answer within the wait.
        var urlParseResult: UrlParseResult = UrlParseResult.WebView(originUrl)
        executor.execute {
            Cable.get().parse(originUrl) { parseResult ->
                urlParseResult = resolveParseResult(originUrl, parseResult, linkActionParseBean)
                latch.countDown()
            }
        }
        // Blocks the caller for up to 800 ms; the timeout result is ignored, so the current value
        // is returned either way.
        latch.await(800, TimeUnit.MILLISECONDS)
        // Runs whether or not Cable answered.
        closeIfPending(webViewPage, originUrl)
        return urlParseResult
    }

    fun destroy() {
        executor.shutdown()
    }

    /**
     * 将 Cable 解析结果转换为 [UrlParseResult]
     */
    internal fun resolveParseResult(
        url: String,
        parseResult: ParseResult,
        linkActionParseBean: LinkActionParseBean
    ): UrlParseResult {
        // A Complete h5 webview route yields its url parameter, or an empty string if that
        // parameter is missing. The fallback route defers to linkActionParseBean, and any other
        // route is handled outside the WebView.
        return if (parseResult is ParseResult.Complete) {
            when (parseResult.innerUrl) {
                "dravoro-h5://webview" -> UrlParseResult.WebView(
                    parseResult.params["url"]?.toString().orEmpty()
                )

                "dravoro-old://fallback" -> resolveFallbackUrl(linkActionParseBean)
                else -> UrlParseResult.Other
            }
        } else {
            //那么我们默认是url没有拦截过，执行webview 的逻辑。
            UrlParseResult.WebView(url)
        }
    }

    /**
     * 处理 fallback 的链接
     */
    private fun resolveFallbackUrl(linkActionParseBean: LinkActionParseBean): UrlParseResult {
        return if (linkActionParseBean.host == "webview") {
            UrlParseResult.WebView(linkActionParseBean.webviewUrl.orEmpty())
        } else {
            UrlParseResult.Other
        }
    }

    /**
     * 检查 url 中是否包含 pending close，如果包含则需要关闭页面
     */
    private fun closeIfPending(webViewPage: IWebViewPage, url: String) {
        // Parse failures are caught and logged, so closing never breaks the check.
        try {
            val pendingAction = Uri.parse(url).getQueryParameter("__klk_pending_action").orEmpty()
            if (pendingAction == "close") {
                webViewPage.closePage()
            }
        } catch (e: Exception) {
            LogUtil.e("WebViewInterceptChecker", e.toString())
        }
    }
}
