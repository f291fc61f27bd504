/*
 * Holds the app-wide DataDome SDK builder and hands it to networking through a cookie jar wrapper
 * and an interceptor wrapper. init must run first: it stores the application and builds the SDK
 * with a logging listener. The wrappers take a lambda rather than the builder itself, so they can
 * be created before init and still see the builder once it is set. Touch events are forwarded to
 * the SDK, and clearCache wipes the default shared preferences and the SDK cookie.
 */
package com.ralvonex.init.datadome

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.view.MotionEvent
import co.datadome.sdk.DataDomeSDK
import co.datadome.sdk.DataDomeSDKListener
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.network.http.HttpServiceCreator
import okhttp3.CookieJar
import okhttp3.Interceptor

object DataDomeWrapper {

    /**
     * Set only by init; getInterceptor and clearCache read it and throw if init has not run.
     */
    private lateinit var app: Application

    /**
     * Stays null before init, which makes touch forwarding a no-op and lets both wrappers pass
     * traffic through unchanged.
     */
    private var sdkBuilder: DataDomeSDK.Builder? = null

    /**
     * Logs the name of each callback at debug level; every callback except onError also calls the
     * base implementation.
     */
    private fun createSdkListener(): DataDomeSDKListener {
        return object : DataDomeSDKListener() {

            override fun onCaptchaCancelled() {
                Log.d("DataDomeWrapper", "onCaptchaCancelled")
                super.onCaptchaCancelled()
            }

            override fun onCaptchaDismissed() {
                Log.d("DataDomeWrapper", "onCaptchaDismissed")
                super.onCaptchaDismissed()
            }

            override fun onCaptchaLoaded() {
                Log.d("DataDomeWrapper", "onCaptchaLoaded")
                super.onCaptchaLoaded()
            }

            override fun onCaptchaSuccess() {
                Log.d("DataDomeWrapper", "onCaptchaSuccess")
                super.onCaptchaSuccess()
            }

            override fun onDataDomeResponse(responseCode: Int, info: String?) {
                Log.d("DataDomeWrapper", "onDataDomeResponse")
                super.onDataDomeResponse(responseCode, info)
            }

            override fun onError(errnro: Int, info: String?) {
                Log.d("DataDomeWrapper", "onError")
            }

            override fun onHangOnRequest(timeout: Int) {
                Log.d("DataDomeWrapper", "onHangOnRequest")
                super.onHangOnRequest(timeout)
            }
        }
    }

    @JvmStatic
    fun handleTouchEvent(event: MotionEvent) {
        sdkBuilder?.run {
            handleTouchEvent(event)
        }
    }

    @JvmStatic
    fun test(url: String) {
        // Fires the request on the async helper; the result of test is not used here.
        async {
            await {
                HttpServiceCreator.create(Api::class.java)
                    .test(url)
            }
        }
    }

    /**
     * The lambda reads sdkBuilder on each call, so jars built before a later init still see the
     * new builder.
     */
    fun getCookieJar(cookieJar: CookieJar): CookieJar =
        DataDomeCookieJar(cookieJar) { sdkBuilder }

    fun getInterceptor(): Interceptor = DataDomeInterceptorWrapper(app) { sdkBuilder }

    fun init(context: Context, appVersionName: String) {
        app = context.applicationContext as Application
        // The lazy value is forced right away when it is passed to listener below.
        val sdkListener by lazy {
            createSdkListener()
        }
        // Calling init again replaces the builder for future reads, but an interceptor the wrapper
        // has already created keeps the old one.
        sdkBuilder = DataDomeSDK.with(app, "YOUR_DATADOME_CLIENT_KEY", appVersionName)
            .listener(sdkListener)
            .activateDatadomeLogger(true)
    }

    @JvmStatic
    fun clearCache() {
        // Clears every key in the default preferences file, not only DataDome ones, then blanks
        // the SDK cookie; this needs init to have set app.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().apply()
        sdkBuilder?.setCookie("")
    }
}
