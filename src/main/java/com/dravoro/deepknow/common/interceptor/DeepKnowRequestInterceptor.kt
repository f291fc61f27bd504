/*
 * OkHttp interceptor that passes every request through unchanged. When a response from one of two
 * watched endpoints has status 502 or 504, it also sends an interface-error risk log with the path
 * and status line.
 */
package com.dravoro.deepknow.common.interceptor

import com.dravoro.deepknow.common.log.bean.LogDeepKnowMessageBean
import com.dravoro.deepknow.common.log.interfaceError
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 拦截器api请求错误
 */
class DeepKnowRequestInterceptor : Interceptor {
    private val errorCodes = listOf(502, 504)
    private val urls = listOf("v1/usrcsrv/session/getkey", "v1/riskfraudserv/forter/event/list")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)
        val url = request.url.encodedPath
        // Matching is a case-insensitive substring test on the encoded path, so extra path
        // prefixes still match.
        if (urls.none { url.contains(it, true) }) return originalResponse
        if (errorCodes.none { it == originalResponse.code }) return originalResponse
        val message =
            "code:${originalResponse.code}, message:${originalResponse.message}"
        interfaceError(
            LogDeepKnowMessageBean(
                api_name = url,
                file_name = "DeepKnowRequestInterceptor",
                message = message
            )
        )
        // The original response is returned in every case, so reporting never changes what the
        // caller receives.
        return originalResponse
    }
}
