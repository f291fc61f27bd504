/*
 * After each network call, UpgradeAlertManager reads the response headers and may block this
 * thread on an upgrade dialog. If the resulting flag says not to continue, the real response is
 * closed and replaced with an empty 204 response.
 */
package com.dravoro.base.business.app_upgrade

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AppUpgradeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // A new lock and result are made for each call, so concurrent requests wait independently
        // of one another.
        val lock = Object()
        val result = AppUpgradeResult()

        UpgradeAlertManager.checkIfShowUpgradeDialogByBlocking(request, response, lock, result)
        if(result.continueBusiness)
            return response
        response.close()
        return Response.Builder().request(request).code(204).message("Dummy Response")
            .protocol(Protocol.HTTP_2).body("".toResponseBody(null)).build()
    }
}
