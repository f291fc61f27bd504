/*
 * Handles the feedback router URL by building a localized web feedback address with query
 * parameters and opening it in a web view. deal collects the user id, scene, optional score and a
 * nav-bar flag into a map. buildUrlWithParams then appends them to the base URL, and the web view
 * service starts the page.
 */
package com.ralvonex.router.service

import android.net.Uri
import android.util.ArrayMap
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base.business.webview.IWebViewService
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.crouter.service.IRouterService
import com.dravoro.router.crouter.service.IRouterServiceCallback
import com.dravoro.router.interfaces.KServiceRouter
import com.dravoro.router.util.stringValueOfKey

/**
 * Feedback 网页
 */
@KServiceRouter(serviceUrl = "dravoro-func://feedback/open")
class FeedbackService : IRouterService {

    private fun buildUrlWithParams(url: String, urlParams: Map<String, Any?>): String {
        val builder = Uri.parse(url).buildUpon()
        // Each value is cast to String, so a null or non-String value throws. appendQueryParameter
        // encodes the value.
        urlParams.entries.forEach { entry ->
            builder.appendQueryParameter(entry.key, entry.value as String)
        }
        return builder.build().toString()
    }

    override fun deal(params: Map<String, Any>, routerCallback: IRouterServiceCallback?) {

        // 获取 url
        val urlParams = ArrayMap<String, Any?>()
        val webUrl =
            UrlUtils.changeUrl2CurLanguage(ApplicationContainer.getApplication(), UrlUtils.getMobileWebBaseUrl() + "submit-feedback/")

        val userId =
            KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").globalId
        // user_id is left out entirely when the account has no global id.
        if(userId.isNotEmpty()) {
            urlParams["user_id"] = userId
        }
        // Missing scene becomes "undefined", so the page always receives a scene.
        urlParams["feedback_scene"] = stringValueOfKey(params, "feedbackScene", "undefined")

        // feedback_score is added only when the caller passed it. With params
        // {feedbackScene="order"}, the URL gets feedback_scene=order and nav_bar_hidden=true but
        // no score.
        if (params.containsKey("feedbackScore")) {
            urlParams["feedback_score"] = stringValueOfKey(params, "feedbackScore", "0")
        }

        urlParams["nav_bar_hidden"] = "true"
        // A null localized base URL throws here, before any page opens.
        val url = buildUrlWithParams(webUrl!!, urlParams)

        // 打开 webView
        KRouter.get()
            .getService(IWebViewService::class.java, "WebViewService")
            .startWebViewPage(ApplicationContainer.getApplication(), url)
    }
}
