/*
 * Answers an asynchronous JS call from the chat entrance with one JSON string. The string combines
 * device, app, user, language and currency details with the page name and business data passed to
 * the constructor.
 */
package com.ralvonex.dsbridge.jsinterface

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.google.gson.Gson
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.modules.chat.ChatPageJsBeanParams

import wendu.dsbridge.CompletionHandler

/**
 * [pageName]：交互触发页面
 * [bizInfo]：业务自定义的数据
 */
class JsApiForChatPage(private val pageName: String, private val bizInfo: Map<String, Any?>?) {

    @Keep
    @JavascriptInterface
    fun getChatEntranceContext(msg: Any?, completionHandler: CompletionHandler<String>) {
        // The incoming msg is never read; the same context is returned for any message.
        val deviceId = AppUtil.getDeviceId()
        val pushId = AppUtil.getDeviceId()
        val appVersion = AppUtil.getSdkVersion()
        // Services are looked up by fixed string keys, and the user id comes from the account
        // service's globalId.
        val userId = KRouter.get().getService(
            IAccountService::class.java,
            "AccountServiceImpl"
        ).globalId
        val dravoroVersion = AppUtil.getVersionName()
        val language = LanguageUtils.languageService().getCurrentLanguageSymbol()
        val appCurrencyKey = KRouter.get()
            .getService(KCurrencyService::class.java, "KCurrencyService")
            .getAppCurrencyKey()
        val jsBeanParams = ChatPageJsBeanParams(
            pageName,
            deviceId,
            pushId,
            appVersion,
            userId,
            dravoroVersion,
            language,
            appCurrencyKey,
            @Suppress("UNCHECKED_CAST") (bizInfo as Map<String, Any>?) // Gson leaves null values out either way
        )
        // The bean is serialized with a fresh Gson, and complete sends the string to the JS
        // callback once, on the calling thread.
        val jsParams = Gson().toJson(jsBeanParams)
        completionHandler.complete(jsParams)
    }


}
