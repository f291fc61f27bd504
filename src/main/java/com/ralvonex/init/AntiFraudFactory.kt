/*
 * Contract for an anti-fraud hook: init is required, while consent update, OkHttp interceptors and
 * cookie jar default to nothing.
 */
package com.ralvonex.init

import android.content.Context
import okhttp3.CookieJar
import okhttp3.Interceptor

interface AntiFraudFactory {
    fun init(context: Context, config: Config)

    fun updateGrantedCollect() {
    }

    fun interceptors(): List<Interceptor> = emptyList()

    fun cookieJar(): CookieJar? = null
}
