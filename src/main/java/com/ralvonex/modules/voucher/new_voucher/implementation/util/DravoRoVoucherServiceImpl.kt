/*
 * Implements the voucher service by handing each call to shared helpers: a language check, Gson
 * JSON parsing that yields null on failure, string lookup in a chosen language, and a local
 * broadcast asking listeners to refresh voucher UI. The router annotation registers it as a
 * singleton under the service key.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.util

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.modules.voucher.new_voucher.external.IKLookVoucherService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(
    interfaces = [IKLookVoucherService::class],
    singleton = true,
    key = ["IKLookVoucherService"]
)
class DravoRoVoucherServiceImpl: IKLookVoucherService {

    override fun isEnglish(language: String): Boolean {
        return LanguageUtils.isEnLanguage(language)
    }

    override fun <T : Any?> parseJson(
        json: String,
        classOfT: Class<T>
    ): T? {
        // Any exception while parsing is logged and becomes null, so callers must treat null as
        // malformed input.
        return try {
            GsonCreator.create().fromJson(json, classOfT)
        } catch (e: Exception) {
            LogUtil.e("IKLookVoucherService", "parse json error: $e")
            null
        }
    }

    override fun getStringByLanguage(
        context: Context,
        languageSymbol: String,
        stringResId: Int
    ): String {

        // The language symbol is first mapped to a supported locale, and the resource is then
        // resolved in that locale rather than the device default.
        return StringUtils.getStringByLanguage(
            context,
            LanguageUtils.languageService().getSupportLanguageLocale(languageSymbol),
            stringResId
        )

    }

    /**
     * The broadcast stays inside the app process, and only receivers registered for this exact
     * action string get it.
     */
    override fun updateUI(context: Context) {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("update_voucher_ui_action"))
    }
}
