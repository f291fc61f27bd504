/*
 * Turns a share URL into a short link through ShareApi and exposes the observed network result as
 * a suspend call. The user_token parameter is removed first. That cleaned URL is both sent in the
 * request and used as the fallback result, so callers get a usable link whether or not shortening
 * succeeds.
 */
package com.dravoro.base.business.share_new.implementation

import android.net.Uri
import androidx.lifecycle.Observer
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base_library.utils.UrlUtils
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 分享Fetcher:
 * （1）将targetUrl转化为短链接。下沉到Fetcher层做了targetUrl的userToken处理
 *
 * */
class ShareFetcher {
    companion object{

        suspend fun fetchShortUrls(
            targetUrl: String,
            category: String?,
            validDate: Int?,
            shortUrlHandler: ShortUrlHandler
        ) = suspendCoroutine { cot ->

            val realUrl = removeUserToken(targetUrl)

            val data = HttpServiceCreator.create(ShareApi::class.java)
                .fetchShorUrls(ShareShortUrlRequest(realUrl,category, validDate))
            // A loading state calls processing(). Any state that is not loading removes this
            // observer, so it receives no further results.
            val dataObserver = object : Observer<Resource<ShareShortUrlBean>> {
                override fun onChanged(t: Resource<ShareShortUrlBean>) {
                    if (t?.isLoading() == true) {
                        shortUrlHandler.processing()
                    }
                    if (t?.isLoading() == false) {
                        data.removeObserver(this)
                    }
                    if (t?.isSuccess() == true) {
                        // A missing or empty short URL falls back to realUrl. For example, a null
                        // result.url yields the token-stripped original.
                        val url = if (!t.data.result?.url.isNullOrEmpty()) {
                            t.data.result?.url!!
                        } else {
                            realUrl
                        }
                        cot.resume(url)
                        shortUrlHandler.complete()

                    }
                    // Failures resume with realUrl instead of throwing, so sharing continues with
                    // the long link.
                    if (t?.isFailed() == true || t?.isErrorOther() == true) {
                        cot.resume(realUrl)
                        shortUrlHandler.complete()
                    }
                }
            }
            data.observeForever(dataObserver)
        }

        //取出targetUrl中的userToken
        fun removeUserToken(targetUrl: String):String {
            // needHandle delegates to WebViewUtil.urlWithSecureHost, so only URLs that pass that
            // host check are candidates for dropping user_token.
            return UrlUtils.progress(targetUrl,object : UrlUtils.RemoveParams(setOf("user_token")){
                override fun needHandle(uri: Uri): Boolean {
                    return WebViewUtil.urlWithSecureHost(uri)
                }
            })
        }

    }
}
