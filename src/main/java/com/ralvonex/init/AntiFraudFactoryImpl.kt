/*
 * Implements AntiFraudFactory on top of WAFWrapper. init registers the SDK, a captcha option
 * provider and a callback that logs captcha outcomes through the "platform" FELogger. interceptors
 * exposes the WAF interceptor, and updateGrantedCollect refreshes collection consent and identity.
 */
package com.ralvonex.init

import android.content.Context
import com.dravoro.base_library.utils.IDManager
import com.dravoro.waf.CaptchaCallback
import com.dravoro.waf.CaptchaOption
import com.dravoro.waf.WAFWrapper
import com.ralvonex.fe_logger.FELogger
import okhttp3.CookieJar
import okhttp3.Interceptor

/**
 * 反爬接入
 */
class AntiFraudFactoryImpl : AntiFraudFactory {
    override fun init(context: Context, config: Config) {
        WAFWrapper.init(
            context,
            "YOUR_WAF_APP_KEY"
        )
        WAFWrapper.captchaOptionProvider = { CaptchaOption(false) }

        WAFWrapper.captchaCallback = object : CaptchaCallback {
            // Lazy, so the logger is obtained only when the first captcha event arrives.
            private val logger by lazy {
                FELogger.get("platform")
            }

            private val tag = "waf_captcha"
            override fun onShown() {
                logger.i(tag, mapOf("type" to "shown"))
            }

            override fun onSuccess(data: String) {
                logger.i(tag, mapOf("type" to "success", "data" to data))
            }

            override fun onFailed(code: String, message: String?) {
                // A null message is logged as an empty string.
                logger.i(tag, mapOf("type" to "failed", "code" to code, "msg" to message.orEmpty()))
            }
        }
    }

    /**
     * Keeps the interface default of null, so no cookie jar is installed from here.
     */
    override fun cookieJar(): CookieJar? {
        return super.cookieJar()
    }

    override fun updateGrantedCollect() {
        WAFWrapper.updateGrantedCollect()
        // Runs after the consent update, identifying the device by its Android ID.
        WAFWrapper.identify(IDManager.getAndroidId())
    }

    override fun interceptors(): List<Interceptor> {
        return listOf(WAFWrapper.interceptor)
    }
}
