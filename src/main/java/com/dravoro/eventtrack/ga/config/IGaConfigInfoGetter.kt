/*
 * Declares what tracking asks of the host app: user strings, a currency name, and conversion of
 * price strings to HKD or USD.
 */
package com.dravoro.eventtrack.ga.config

interface IGaConfigInfoGetter {
    fun getCurCurrencyName(): String
    fun getUserCountryCode(): String?
    fun getUserGlobalId(): String?
    fun getUserGreateDate(): String?
    fun transferPriceToHKD(srcCurrencyKey: String, price: String): String
    fun transferPriceToUSD(srcCurrencyKey: String, price: String): String
}
