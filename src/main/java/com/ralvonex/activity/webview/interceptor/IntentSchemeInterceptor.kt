package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.ralvonex.activity.webview.IWebViewUrlInterceptor

class IntentSchemeInterceptor(private val context: Context) : IWebViewUrlInterceptor {
    override fun intercept(view: WebView, url: String): Boolean {
        if (url.startsWith("intent://")) {
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // Only http/https fallbacks are used; other schemes are treated as absent so the
                // page can't load them.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    ?.takeIf { isWebUrl(it) }
                if (TextUtils.isEmpty(fallbackUrl)) {
                    // With no usable fallback, send the user to the store listing for the intent's
                    // package; a null package yields "id=null".
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.data = Uri.parse("market://details?id=${intent.`package`}")
                    context.startActivity(marketIntent)
                } else {
                    view.loadUrl(fallbackUrl!!)
                }
                // Handled either way; if startActivity throws (e.g. no store app), the catch
                // returns false.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun destroy() {
        super.destroy()
    }

    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

}
