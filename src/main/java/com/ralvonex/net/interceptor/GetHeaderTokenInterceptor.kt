/*
 * Rewrites the headers of every outgoing request: it first hands the incoming token header, which
 * may be null, to a routed service for caching, then appends channel and payment-version headers,
 * and on cashier paths adds the request ID that same service has cached.
 */
package com.ralvonex.net.interceptor

import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cashier_external.service.INetInterceptorService
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class GetHeaderTokenInterceptor : Interceptor {
    private val netInterceptorService: INetInterceptorService =
        KRouter.get().getService(INetInterceptorService::class.java, "NetInterceptorService")

    override fun intercept(chain: Interceptor.Chain): Response {
        //kotlin 缓存请求头中的[token]
        netInterceptorService.setCashierDataCacheToken(chain.request().header("token"))

        //kotlin 添加header 参数，统一渠道信息
        val headerBuilder: Headers.Builder = chain.request().headers.newBuilder()
        val channeTag = AppUtil.getChannerl(appContext)
        // Uses add rather than set, so a channel header already on the request is kept and this
        // value is appended as a second one.
        headerBuilder.add("X-App-Channel", channeTag)
        headerBuilder.add("Payment-Api-Version", netInterceptorService.getPaymentApiVersion())

        //kotlin 收银台请求携带缓存的reqID
        val path = chain.request().url.encodedPath
        if (netInterceptorService.isCasherUrl(path)) {


            val reqID = netInterceptorService.getCashierDataCacheRequestId()
            // No request-ID header is added when none is cached.
            reqID?.let {
                headerBuilder.add("x-dravoro-request-id", it)
            }
        }

        //kotlin 发送新的包的请求
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.headers(headerBuilder.build())
        return chain.proceed(requestBuilder.build())
    }

}
