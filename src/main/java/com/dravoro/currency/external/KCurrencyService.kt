/*
 * Declares the currency service that CurrencyUtils fetches from KRouter with SERVICE_KEY. It
 * covers the app's currency key and change notifications, localized descriptions and ordering,
 * currency mapping and support checks, and the stored configuration and HKD-based rates.
 */
package com.dravoro.currency.external

import androidx.lifecycle.LiveData
import com.dravoro.currency.external.bean.CurrencyListBean

interface KCurrencyService {
    companion object {
        const val TAG = "KCurrencyService"
        /**
         * Passed with the interface class to KRouter.getService to find the implementation.
         */
        const val SERVICE_KEY = "KCurrencyService"
    }

    fun getAppCurrencyKey():String

    fun setAppCurrencyKey(currencyKey:String)

    fun getCurrencyKeyChangeLiveData():LiveData<Pair<String, String>>

    fun setTempCurrencyKey(tempCurrency: String)

    fun clearTempCurrencyKey()

    fun getCurrencyKeyWithoutTemp():String

    fun getCurrencyKeySymbol(currencyKey: String):String

    fun getCurrencyDescByLanguage(currencyKey:String?, languageSymbol:String):String

    fun getRenderCurrencyDescByLanguage(currencyKey:String?, languageSymbol:String):String

    fun getCurrencyOrderByLanguage(languageSymbol:String):CurrencyListBean.CurrencyOrder?

    fun getCurrencyMapping():Map<String,String>

    fun isCurrencyNeededToMap(currency: String?):Boolean

    fun mapCurrencyTo(currency: String): String

    fun isCurrencySupported(currencyKey: String?):Boolean

    fun getCurrencyConfiguration():CurrencyListBean?

    fun updateCurrencyConfiguration(currencyListBean:CurrencyListBean?)

    /**
     * CurrencyUtils reads keys of the form code plus "HKD", for example "JPYHKD". A null map or a
     * null rate makes its conversions return "".
     */
    fun getCurrencyRateBaseHKD(): Map<String, Double?>?

    fun updateCurrencyRateBaseHKD(currencyRate:Map<String, Double?>?)

    fun getRenderCurrencyList():List<CurrencyListBean.Currency>?
}
