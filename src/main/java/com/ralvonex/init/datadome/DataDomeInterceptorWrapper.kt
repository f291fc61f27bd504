/*
 * Lazily builds a DataDome OkHttp interceptor the first time a request passes through, then
 * delegates each request to it. Until the SDK builder getter returns non-null, requests proceed
 * unchanged and creation is retried on the next request.
 */
package com.ralvonex.init.datadome

import android.app.Application
import co.datadome.sdk.DataDomeInterceptor
import co.datadome.sdk.DataDomeSDK
import com.dravoro.base_platform.log.LogUtil
import okhttp3.Interceptor
import okhttp3.Response

class DataDomeInterceptorWrapper(
    private val app: Application,
    private val sdkGetter: () -> DataDomeSDK.Builder?,
) : Interceptor {

    companion object

    /**
     * Volatile so that the unsynchronized first check sees an interceptor published by another
     * thread.
     */
    @Volatile
    private var interceptor: DataDomeInterceptor? = null

    private fun getOrCreateInterceptor(): DataDomeInterceptor? {
        if (interceptor == null) {
            // The second check under the lock stops two threads that both saw null from each
            // creating an interceptor.
            synchronized(this) {
                if (interceptor == null) {
                    sdkGetter()?.apply {
                        // Once set, the interceptor keeps the builder it was made with, even if
                        // the getter later returns a different one.
                        interceptor = DataDomeInterceptor(app, this)
                        LogUtil.i("DataDomeInterceptorWrapper", "Successfully init DataDomeInterceptor.")
                    }
                }
            }
        }
        return interceptor
    }

    override fun intercept(chain: Interceptor.Chain): Response = getOrCreateInterceptor()?.intercept(chain) ?: chain.proceed(chain.request())
}
