/*
 * Passes every request on unchanged, then reports cashier-path requests whose response is a 502 or
 * 504 to a service looked up through the router, sending the encoded path, status code and status
 * message; the response itself is always returned untouched.
 */
package com.ralvonex.net.interceptor

import com.dravoro.base_platform.router.KRouter
import com.dravoro.cashier_external.service.INetInterceptorService
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * Reports gateway errors (502/504) of cashier requests to the cashier service.
 * */
class CashierRequestInterceptor : Interceptor {
    private val netInterceptorService: INetInterceptorService =
        KRouter.get().getService(INetInterceptorService::class.java, "NetInterceptorService")

    private val gatewayErrorCodes = listOf(
        HttpURLConnection.HTTP_BAD_GATEWAY,
        HttpURLConnection.HTTP_GATEWAY_TIMEOUT
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request must be sent first, because the status code checked below only exists once
        // the response is back.
        val response = chain.proceed(request)
        val path = request.url.encodedPath
        if (netInterceptorService.isCasherUrl(path)) {
            if (response.code in gatewayErrorCodes) {
                netInterceptorService.interfaceError(path, response.code.toString(), response.message)
            }
        }
        return response
    }

}
