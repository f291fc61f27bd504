/*
 * Runs the native login screen for a web page and resumes the page afterwards. create asks the
 * account service to show login with the request's token-expired flag and extra parameters. On
 * cancel, the page closes if it would be left blank. On success, work moves to the main thread and
 * either opens the redirect URL or reloads the page. The redirect first goes through the
 * force-new-web-view and fallback interceptors, and loads directly in the current web view only if
 * neither consumes it.
 */
package com.ralvonex.activity.webview.interceptor

import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginContract(
    val webViewPage: IWebViewPage,
    val input: LoginRequestParams
){

    fun create(){
        val url = input.url
        KRouter.get().getService(
            IAccountService::class.java,
            "AccountServiceImpl")
            .jumpLoginWithCallback(
                webViewPage.getContext(),
                input.isTokenExpired,
                null,
                input.extraParams,
                object : LoginActionCallback {
                    override fun onCancel() {
                        handleCancel(webViewPage)
                    }

                    override fun onSuccess() {
                        // Each success starts a new MainScope; handleLoginSuccess still switches
                        // to Dispatchers.Main itself before touching the web view.
                        MainScope().launch {
                            handleLoginSuccess(webViewPage, url)
                        }
                    }
                }
            )
    }

    private fun handleCancel(webViewPage: IWebViewPage) {
        closeIfWhitePage(webViewPage)
    }

    private fun closeIfWhitePage(webViewPage: IWebViewPage) {
        if (Utils.willProduceWhiteWebPage(webViewPage.getWebView())) {
            webViewPage.closePage()
        }
    }

    private suspend fun handleLoginSuccess(webViewPage: IWebViewPage, url: String) =
        withContext(Dispatchers.Main) {

            // A blank redirect means the login came from the current page, so reloading it is
            // enough.
            if (url.isNotBlank()) {
                navigateAfterLogin(webViewPage, url)
                return@withContext
            }

            // 未登录状态下访问需登录页面，只需刷新页面即可重新登录
            reloadPage(webViewPage)

        }

    private fun navigateAfterLogin(webViewPage: IWebViewPage, url: String) {
        try {
            // The page itself serves as the interceptor's page UI controller. This check runs
            // first, so a flagged URL opens a new screen instead of loading in place.
            if (ForceNewWebViewUrlInterceptor(webViewPage.getContext(), webViewPage).intercept(webViewPage.getWebView(), url)) {
                return
            } else if (FallbackUrlInterceptor(webViewPage).intercept(
                    webViewPage.getWebView(),
                    url
                )
            ) {
                return
            }

            // default,直接访问原地址
            webViewPage.getWebView().loadUrl(url)
        } catch (e: Exception) {
            // An exception from either interceptor still loads the redirect URL directly.
            webViewPage.getWebView().loadUrl(url)
        }
    }

    private fun reloadPage(webViewPage: IWebViewPage) {
        closeIfWhitePage(webViewPage)
        webViewPage.getWebView().reload()
    }

}
