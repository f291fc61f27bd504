/*
 * When a traffic channel is available, sends it as the X-Dravoro-Traffic-Channel header, encoded
 * with Uri.encode so spaces and non-ASCII characters become percent escapes; without one the
 * request is unchanged.
 */
package com.ralvonex.net.interceptor

import android.net.Uri
import com.dravoro.base.business.traffic_channel.TrafficChannelHelper
import okhttp3.Interceptor
import okhttp3.Response

class TrafficChannelInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        TrafficChannelHelper.getChannel()?.let {
            val newHeader = request.headers.newBuilder().add("X-Dravoro-Traffic-Channel", Uri.encode(it)).build()
            return chain.proceed(request.newBuilder().headers(newHeader).build())
        }
        return chain.proceed(request)
    }
}
