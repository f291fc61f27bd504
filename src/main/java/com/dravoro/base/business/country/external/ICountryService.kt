/*
 * Contract for looking up countries: a preferred entry, the full list, or those matching given
 * calling or country codes, with init taking the Application.
 */
package com.dravoro.base.business.country.external

import android.app.Application

interface ICountryService {


    /**
     * 获取首选的国家项
     */
    fun preferredCountry(): Country

    /**
     * 获取所有国家列表
     */
    fun allCountries(): List<Country>

    /**
     * 通过国际号码  +1 +82 +852  。。。。。。
     */
    fun countriesWithCallingCode(callingCodes: List<String>): List<Country>



    /**
     *  通过国家码
     */
    fun countriesWithCountryCode(countryCodes: List<String>): List<Country>

    /**
     * 初始化
     */
    fun init(application: Application);


    companion object {
        const val KEY_DEFAULT_IMPL = "default_country_service_impl"
    }
}
