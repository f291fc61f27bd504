package com.dravoro.account_implementation.common.biz

import android.content.Context
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.common.country_dailog.CountryCodeDialogManager
import com.dravoro.multilanguage.external.util.LanguageUtils

/**
 * Picks the phone country code on the login and register pages, and tells which regional
 * variant of those pages applies.
 */
object CountrySelector {

    fun interface OnCountrySelectedListener {
        /**
         * @param countryCode the calling code without "+", e.g. "65"
         */
        fun onCountrySelected(countryCode: String)
    }

    /**
     * Shows the searchable country-code list with [currentCountryCode] selected and hands the
     * chosen calling code to [listener].
     */
    @JvmStatic
    fun selectionCountry(context: Context, currentCountryCode: String?, listener: OnCountrySelectedListener) {
        val countries = CountryBiz.getCountryCodeBean(context)
        CountryCodeDialogManager.showCountryCodeDialog(context, countries, currentCountryCode) { title ->
            // A row reads "<country name>  +<calling code>".
            listener.onCountrySelected(title.substringAfterLast('+').trim())
        }
    }

    /**
     * The Korean variant (Kakao sign-up, Korean terms) applies when the app is in Korean.
     */
    @JvmStatic
    fun isKorean(context: Context?): Boolean {
        return LanguageUtils.languageService().getCurrentLanguageSymbol() == "ko_KR"
    }

    @JvmStatic
    fun isCN(): Boolean {
        return LanguageUtils.languageService().getCurrentLanguageSymbol() == "zh_CN"
    }
}
