/*
 * Declares the contract of a language service: set up with an optional default symbol, check
 * whether symbols or locales are supported and map them to supported ones, switch the current
 * language, and store suggested-language and disabled-language settings against a Context. Callers
 * can observe the current language symbol through a LiveData holding a pair of strings.
 */
package com.dravoro.multilanguage.external

import android.content.Context
import androidx.lifecycle.LiveData
import com.dravoro.multilanguage.external.bean.LanguageBean
import java.util.Locale
import kotlin.Pair

interface KLanguageService {

    companion object {
        /**
         * Both constants hold the same string.
         */
        const val LANGUAGE_SERVICE_KEY = "KLanguageService"
        const val TAG = "KLanguageService"
    }

    /**
     * The default symbol may be null.
     */
    fun initLanguage(context: Context, defaultLanguageSymbol: String?)

    /**
     * The result is nullable, so callers must handle a symbol that has no bean.
     */
    fun getSupportedLanguageBean(languageSymbol: String): LanguageBean?

    fun isSupportLanguage(languageSymbol: String): Boolean

    /**
     * The locale may be null.
     */
    fun isSupportLanguageWithLocale(locale: Locale?): Boolean

    fun getCurrentLanguageSymbol(): String

    fun setCurrentLanguageSymbol(languageSymbol: String): Boolean

    /**
     * 切换语言
     */
    fun switchLanguage(context: Context, languageLocaleSymbol: String): Boolean

    fun getSupportLanguageLocale(languageSymbol: String): Locale

    /**
     * The map, keyed by string to lists of symbols, may be null.
     */
    fun saveSuggestedLanguagesMap(context: Context, suggestedLanguagesMap: Map<String, List<String>>?)

    /**
     * get suggested languages by current country
     */
    fun getSuggestedLanguages(countryCode: String?): List<String>?

    /**
     * 根据语言的符号，获取对应的语言的 web 地址使用的符号
     */
    fun getWebUrlLanguageSymbol(languageSymbol: String): String

    /**
     * 将语言的符号转换成我们支持的语言的符号
     */
    fun mapToSupportedLanguageSymbol(locale: Locale): String

    /**
     * The disabled list may be null.
     */
    fun saveDisableLanguagesConfiguration(context: Context, disabledLanguages: List<String>?)

    fun isAllLanguagesOpen(context: Context): Boolean

    fun setIsAllLanguagesOpen(context: Context, isAllLanguagesOpen: Boolean)

    fun getLanguagesFilterDisabled(context: Context): List<LanguageBean>

    /**
     * Pair here is kotlin.Pair, imported by name.
     */
    fun getLanguageSymbolStatusLiveData(): LiveData<Pair<String, String>>
}
