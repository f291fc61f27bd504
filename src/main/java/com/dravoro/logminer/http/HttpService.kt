/*
 * Builds one Retrofit client, backed by the shared OkHttp client and a protobuf converter, and
 * hands out typed API proxies from it. The instance is created on first access using
 * double-checked locking over a volatile field.
 */
package com.dravoro.logminer.http

import com.dravoro.logminer.http.OkHttpClientProvider
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory

class HttpService private constructor() {

    private var retrofit: Retrofit

    init {
        retrofit = Retrofit.Builder()
            .client(OkHttpClientProvider.getOkHttpClient())
            .baseUrl("https://log.app.example/")
            .addConverterFactory(ProtoConverterFactory.create())
            .build()
    }

    companion object {
        @Volatile
        private var httpService: HttpService? = null

        val instance: HttpService
            get() {
                if (httpService == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each building a client.
                    synchronized(this) {
                        if (httpService == null) {
                            httpService = HttpService()
                        }
                    }
                }
                return httpService!!
            }

        @JvmStatic
        fun <T> createService(clazz: Class<T>): T {
            return instance.retrofit.create(clazz)
        }
    }
}
