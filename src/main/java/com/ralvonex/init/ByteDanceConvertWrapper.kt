/*
 * Sets up the conversion-tracking SDK and forwards login, registration, purchase and custom events
 * to its report helper. init builds a config whose lifecycle callback only logs, and it chooses an
 * init path by whether the context is an Activity. The event methods pass their arguments straight
 * through; the one change is that null custom-event params become an empty object.
 */
package com.ralvonex.init

import android.app.Activity
import android.app.Application
import android.content.Context

import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.event.ConvertReportHelper
import com.dravoro.base_platform.log.LogUtil

import org.json.JSONObject

object ByteDanceConvertWrapper {

    /**
     * Every override only logs: success callbacks at debug level, and failures at error level with
     * the reason code and throwable. Nothing here retries or changes control flow.
     */
    private fun buildLifecycleCallback() = object : BDConvertLifecycleCallback {
        override fun onInitSuccess() {
            LogUtil.d("ByteDanceConvert", "onInitSuccess")
        }

        override fun onInitFailure(reason: Int, throwable: Throwable?) {
            LogUtil.e("ByteDanceConvert", "onInitFailure reason=$reason", throwable)
        }

        override fun onEventSendSuccess(eventName: String, requestId: String) {
            LogUtil.d("ByteDanceConvert", "onEventSendSuccess event=$eventName requestId=$requestId")
        }

        override fun onEventSendFailure(eventName: String, reason: Int, requestId: String, throwable: Throwable?) {
            LogUtil.e("ByteDanceConvert", "onEventSendFailure event=$eventName reason=$reason requestId=$requestId", throwable)
        }

        override fun onOtherError(reason: Int, throwable: Throwable?) {
            LogUtil.e("ByteDanceConvert", "onOtherError reason=$reason", throwable)
        }
    }

    fun init(context: Context) {
        val config = BDConvertConfig()
        config.setEnableLog(false)
        config.setLifecycleCallback(buildLifecycleCallback())
        // With an Activity, the three-argument init receives it, and the launch-event setting is
        // left as configured.
        val activity = context as? Activity
        if (activity != null) {
            BDConvert.init(context, config, activity)
        } else {
            // Without an Activity, automatic launch reporting is turned off before init and the
            // launch event is sent explicitly afterwards. The applicationContext cast throws if
            // that context is not an Application.
            config.setAutoSendLaunchEvent(false)
            BDConvert.init(context.applicationContext as Application, config)
            BDConvert.sendLaunchEvent(context)
        }
    }

    fun onCustomEvent(eventName: String, params: JSONObject? = null) {
        // Null params become an empty JSONObject, so the helper never receives null.
        ConvertReportHelper.onEventV3(eventName, params ?: JSONObject())
    }

    fun onLogin(method: String, isSuccess: Boolean) {
        ConvertReportHelper.onLoginEvent(method, isSuccess)
    }

    fun onRegister(method: String, isSuccess: Boolean) {
        ConvertReportHelper.onEventRegister(method, isSuccess)
    }

    fun onPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNumber: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currencyAmount: Int
    ) {
        ConvertReportHelper.onEventPurchase(
            contentType,
            contentName,
            contentId,
            contentNumber,
            paymentChannel,
            currency,
            isSuccess,
            currencyAmount
        )
    }
}
