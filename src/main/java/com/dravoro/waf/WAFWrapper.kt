/*
 * Holds the process-wide WAF SDK setup and exposes the interceptor and the captcha settings. init
 * must succeed first, because captchaHandler is assigned only when TigerTallyAPI.init returns 0.
 * Until then, the interceptor forwards requests untouched. The captcha properties and
 * waitingForChallengingResult read the uninitialized lateinit and throw.
 */
package com.dravoro.waf

import android.app.Application
import android.content.Context
import com.aliyun.TigerTally.TigerTallyAPI
import okhttp3.Interceptor

object WAFWrapper {

    /**
     * Reading this before a successful init throws UninitializedPropertyAccessException.
     */
    private lateinit var captchaHandler: CaptchaHandler

    private const val TAG = "WAFWrapper"

    private var _appKey: String? = null
    private var application: Application? = null

    /**
     * The first init uses NOT_GRANTED collection, and updateGrantedCollect later reinitializes
     * with DEFAULT.
     */
    fun init(context: Context, appKey: String) {
        Logger.i(TAG, "init")
        _appKey = appKey
        val initResult =
            TigerTallyAPI.init(context, appKey, TigerTallyAPI.CollectType.NOT_GRANTED)
        if (initResult != 0) {
            Logger.e(TAG, "init with error code ${initResult}")
            return
        }
        application = context.applicationContext as Application
        captchaHandler = CaptchaHandler(application!!)
    }

    fun identify(id: String) {
        Logger.d(TAG, "identify $id")
        TigerTallyAPI.setAccount(id)
    }

    fun updateGrantedCollect() {
        Logger.d(TAG, "update granted collect")
        // application is set only after init succeeds, which has already set _appKey, so the !!
        // below holds.
        val app = application ?: throw IllegalStateException("init should be called first.")
        val initResult =
            TigerTallyAPI.init(app, _appKey!!, TigerTallyAPI.CollectType.DEFAULT)
        if (initResult != 0) {
            Logger.e(TAG, "init with error code ${initResult}")
            return
        }
    }

    fun logger(enabled: Boolean) {
        Logger.setEnabled(enabled)
    }

    /**
     * Each read builds a new WAFInterceptor and only logs a warning before init. The interceptor
     * itself checks initialization on every request.
     */
    val interceptor: Interceptor
        get() {
        if (application == null) {
            Logger.w(TAG, "init should be called first.")
        }
        return WAFInterceptor()
    }

    var captchaCallback: CaptchaCallback?
        get() = captchaHandler.captchaCallback
        set(value) {
        captchaHandler.captchaCallback = value
    }

    var captchaOptionProvider: ((Context) -> CaptchaOption)
        get() = captchaHandler.captchaOptionProvider
        set(value) {
        captchaHandler.captchaOptionProvider = value
    }

    /**
     * The interceptor uses this check to forward requests unsigned until init has succeeded.
     */
    internal fun isCaptchaHandlerInitialized(): Boolean {
        return this::captchaHandler.isInitialized
    }

    /**
     * This blocks the caller, which is an OkHttp thread when called from the interceptor, until
     * the handler yields a status.
     */
    fun waitingForChallengingResult(): Status {
        return captchaHandler.waitingForChallengingResult()
    }
}
