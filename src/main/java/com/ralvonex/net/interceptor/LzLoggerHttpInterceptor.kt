/*
 * Writes one Timber line tagged HTTP before each request and one after it, tied together by the
 * RequestID header (or "-"), with elapsed milliseconds and body size; an exception gets an ERR
 * line instead and is rethrown.
 */
package com.ralvonex.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class LzLoggerHttpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestId = request.header("RequestID") ?: "-"
        
        Timber.tag("HTTP").i("--> %s %s [%s]", request.method, request.url, requestId)
        
        val startTime = System.currentTimeMillis()
        
        try {
            val response = chain.proceed(request)
            val duration = System.currentTimeMillis() - startTime
            val responseBody = response.body
            // A null body and a contentLength of -1, meaning the size is not known in advance,
            // both end up printed as unknown.
            val responseSize = responseBody?.contentLength() ?: -1L
            val sizeStr = if (responseSize >= 0) {
                formatBytes(responseSize)
            } else {
                "unknown"
            }
            
            Timber.tag("HTTP").i(
                "<-- %d %s %s [%s] (%dms, %s)",
                response.code,
                request.method, 
                request.url,
                requestId,
                duration,
                sizeStr
            )
            
            return response
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            Timber.tag("HTTP").i(
                "<-- ERR %s %s [%s] (%dms) %s",
                request.method,
                request.url,
                requestId,
                duration,
                e.message ?: e.javaClass.simpleName
            )
            // Rethrowing leaves the chain's failure behaviour as it was; only the log line is
            // added.
            throw e
        }
    }
    
    /**
     * Picks the unit by size: 512 gives 512B, 1536 gives 1.5KB, 3145728 gives 3.0MB; String.format
     * uses the default locale, so the decimal mark may be a comma.
     */
    private fun formatBytes(bytes: Long): String {
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> String.format("%.1fKB", bytes / 1024.0)
            else -> String.format("%.1fMB", bytes / (1024.0 * 1024.0))
        }
    }

    companion object
}
