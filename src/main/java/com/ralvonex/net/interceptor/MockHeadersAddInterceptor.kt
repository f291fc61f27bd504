/*
 * Outside the online API environment, merges mock headers stored in the test cache into each
 * request; with the online API, no stored mock headers or an empty map, the request is sent
 * unchanged.
 */
package com.ralvonex.net.interceptor

import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.cs_flutter.channels.MockHeaders
import com.dravoro.network.http.HttpServiceCreator
import okhttp3.Interceptor
import okhttp3.Response

class MockHeadersAddInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originStrategyFromBuilder = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager()

        if (originStrategyFromBuilder.isOnlineApi.not()) {
            TestKvCache.getInstance(appContext).getParcelable(TestKvCache.APP_MOCK_HEADERS, MockHeaders::class.java, null)?.let { mockHeaders ->
                mockHeaders.headerMap?.takeIf(Map<String, String>::isNotEmpty)?.let {
                    val headersWithMock = request.headers.newBuilder().apply {
                        // A mock header is only added when the request has no header of that name,
                        // so an existing token stays and a mock token is dropped.
                        it.forEach { (key, value) -> if (get(key) == null) add(key, value) }
                    }.build()
                    val requestBuild = request.newBuilder().headers(headersWithMock).build()
                    return chain.proceed(requestBuild)
                }
            }
        }
        return chain.proceed(request)
    }
}
