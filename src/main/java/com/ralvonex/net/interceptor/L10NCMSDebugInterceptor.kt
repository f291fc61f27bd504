/*
 * Adds an X-Dravoro-Debug-Mode: text header while the string-resource config flag
 * debug_string_i18n_resources is on, treating a missing flag as false; otherwise the request is
 * sent unchanged.
 */
package com.ralvonex.net.interceptor

import com.dravoro.string_i18n.manager.cache.StringResourceConfigCache
import okhttp3.Interceptor
import okhttp3.Response

class L10NCMSDebugInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (StringResourceConfigCache.getInstance().getBoolean("debug_string_i18n_resources", false)) {
            val newHeader = request.headers.newBuilder().add("X-Dravoro-Debug-Mode", "text").build()
            return chain.proceed(request.newBuilder().headers(newHeader).build())
        }
        return chain.proceed(request)
    }
}
