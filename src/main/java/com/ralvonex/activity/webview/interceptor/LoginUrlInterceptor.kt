/*
 * Catches login URLs recognised by LinkActionParseBiz and replaces them with the native login
 * flow. It takes the redirect URL for after sign-in, gathers the other query parameters as extra
 * login parameters and hands both to LoginContract. The URL is always consumed in that case.
 */
package com.ralvonex.activity.webview.interceptor

import android.net.Uri
import android.webkit.WebView
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.biz.LinkActionParseBiz

class LoginUrlInterceptor(val webViewPage: IWebViewPage) : IWebViewUrlInterceptor {

    companion object {
        const val TAG = "LoginUrlInterceptor"
    }

    override fun destroy() {
        super.destroy()
    }

    /**
     * Copies every query parameter except signin_jump, keeping the first value for each name. A
     * parse failure returns whatever was gathered, possibly an empty map. Example:
     * ?from=a&signin_jump=/x gives {from=a}.
     */
    fun getUrlParams(url: String): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        try {
            var uri = Uri.parse(url)
            uri.queryParameterNames.forEach {
                if (it != "signin_jump") {
                    uri.getQueryParameter(it)?.let { it1 ->
                        params[it] = it1
                    }
                }
            }
        } catch (e: Exception) {
        }
        return params
    }

    override fun intercept(view: WebView, url: String): Boolean {
        return if (LinkActionParseBiz.isLoginUrl(url)) {
            val redirectUrl = LinkActionParseBiz.getSignInSuccessRedirectUrl(url)
            val params = getUrlParams(url)

            // 构建LoginRequestParams实例
            val loginRequestParams = LoginRequestParams(
                isTokenExpired = false,
                url = redirectUrl,
                extraParams = params
            )

            // 调用LoginContract的create方法
            LoginContract(webViewPage, loginRequestParams).create()
            // true is returned as soon as login starts, before the user finishes or cancels it.
            true
        } else false
    }

}
