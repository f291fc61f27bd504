/*
 * Appends admin_preview_mode=1 to the query of each request while the test cache flag
 * vertical_preview_mode is on; the request is always rebuilt, but with the flag off its URL
 * matches the original.
 */
package com.ralvonex.net.interceptor

import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.appContext
import okhttp3.Interceptor
import okhttp3.Response

class VerticalConfigParameterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()

        if (TestKvCache.getInstance(appContext).getBoolean("vertical_preview_mode")) {
            urlBuilder.addQueryParameter("admin_preview_mode", "1")
        }
        val newUrl = urlBuilder.build()

        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
