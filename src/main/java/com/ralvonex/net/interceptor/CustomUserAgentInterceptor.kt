package com.ralvonex.net.interceptor

import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.appContext
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Replaces the user agent sent by the app with a custom
 * value from the test cache, if one is set.
 */
class CustomUserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val userAgentContent = TestKvCache.getInstance(appContext)
            .getString(TestKvCache.CUSTOM_USER_AGENT)
        // Null or empty leaves the request untouched, so the app's own user agent is sent.
        if (userAgentContent.isNullOrEmpty()) {
            return chain.proceed(originalRequest)
        }

        // set replaces every existing user-agent value rather than adding a second one.
        val newHeaders = originalRequest.headers.newBuilder()
            .set("user-agent", userAgentContent)
            .build()

        val newRequest = originalRequest.newBuilder()
            .headers(newHeaders)
            .build()

        return chain.proceed(newRequest)
    }
}
