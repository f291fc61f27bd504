/*
 * intercept keeps calling proceed with the same request. Any response, whatever its status,
 * returns at once, and only an IOException loops.
 */
package com.ralvonex.net.interceptor

import com.dravoro.base_platform.log.LogUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 网络失败（IOException）时重试请求，最多再试 [maxRetry] 次；最后一次的异常照常抛出。
 */
class RetryInterceptor(private val maxRetry: Int) : Interceptor {

    companion object {
        private const val TAG = "RetryInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With maxRetry 2 there are at most 3 attempts in all. With 0 or less there is only one.
        var retryCount = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                // A cancelled call is not retried.
                if (retryCount >= maxRetry || chain.call().isCanceled()) {
                    throw e
                }
                // Counted before logging, so the first retry logs "1/maxRetry".
                retryCount++
                LogUtil.w(TAG, "retry $retryCount/$maxRetry for ${request.url}: $e")
            }
        }
    }
}
