package com.ralvonex.net.interceptor

import com.dravoro.base_platform.log.LogUtil
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHttp logging wrapper.
 *
 * The logging level is set to NONE; messages with non-UTF-8 content are not logged.
 */
object HttpLogging {

    @JvmStatic
    fun buildLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor { message ->
            if (message.contains("\uFFFD")) {
                LogUtil.w("HttpLogging", "non-UTF-8 body omitted")
                return@HttpLoggingInterceptor
            }

            LogUtil.v("HttpLogging", message)
        }.apply {
            // With level NONE the callback above receives no messages until the level is raised.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }
}
