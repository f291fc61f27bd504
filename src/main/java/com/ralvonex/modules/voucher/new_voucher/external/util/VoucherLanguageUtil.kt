package com.ralvonex.modules.voucher.new_voucher.external.util

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import com.dravoro.multilanguage.external.util.LanguageUtils

/**
 * Texts of a voucher are shown in the voucher's own display language, which may differ from the
 * app language.
 */
object VoucherLanguageUtil {

    /**
     * The string in the given language (a language symbol such as "en_US" or "zh_TW"); a blank
     * language gives the app-language string.
     */
    @JvmStatic
    fun getStringByLanguage(context: Context, language: String?, @StringRes resId: Int): String {
        if (language.isNullOrBlank()) return context.getString(resId)
        val locale = LanguageUtils.languageService().getSupportLanguageLocale(language)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).getString(resId)
    }
}
