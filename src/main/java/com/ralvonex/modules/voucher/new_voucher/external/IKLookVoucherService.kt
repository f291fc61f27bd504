/*
 * Declares what a voucher service must provide: a UI refresh, a string lookup in a given language,
 * a language check and JSON parsing into a class with a nullable result.
 */
package com.ralvonex.modules.voucher.new_voucher.external

import android.content.Context

interface IKLookVoucherService {

    fun updateUI(context: Context)

    fun getStringByLanguage(context: Context, languageSymbol: String, stringResId: Int): String

    fun isEnglish(language: String): Boolean
    fun <T> parseJson(json: String, classOfT: Class<T>): T?

    companion object{
        const val TAG = "IKLookVoucherService"
        const val VOUCHER_SERVICE_KEY = "IKLookVoucherService"
    }
}
