/*
 * Loads country records and per-language ordering lists from two bundled JSON assets, then builds
 * localized country lists from them on every query. init runs initInternal through the async
 * helper while holding the write lock, and initInternal swaps parsed data into two volatile
 * fields. allCountries reads those fields, picks each country's display name for the current text
 * region and language, and orders the result by that language's sort list. The calling-code,
 * country-code and preferred-country queries all start from a fresh allCountries result.
 */
package com.dravoro.base.business.country.internal

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.country.external.Country
import com.dravoro.base.business.country.external.ICountryService
import com.dravoro.base.business.country.external.OriginalCountryModal
import com.dravoro.base.business.text_region.TextRegionBiz
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.sankuai.waimai.router.annotation.RouterService
import java.nio.charset.StandardCharsets
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

@RouterService(
    interfaces = [ICountryService::class],
    key = ["default_country_service_impl"],
    singleton = true
)
internal class CountryServiceImpl : ICountryService {

    /**
     * allCountries maps the records under the read lock, and init takes the write lock around its
     * async call.
     */
    private val lock by lazy { ReentrantReadWriteLock() }
    /**
     * The lists are replaced whole, never changed in place, so volatile is enough for readers to
     * see the new reference.
     */
    @Volatile
    private var allInternalCountries = listOf<OriginalCountryModal>()
    @Volatile
    private var countrySort = mapOf<String, List<String>>()

    /**
     * The two assets are parsed separately, so a failure in one only prints its stack trace and
     * leaves that field empty.
     */
    private fun initInternal(application: Application) {
        val gson = Gson()
        try {
            val inputStream = application.assets.open("all_countries.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            allInternalCountries = gson.fromJson(json, object : TypeToken<List<OriginalCountryModal>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val inputStream = application.assets.open("country_sort.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            // Maps a sort key to an ordered list of country codes.
            countrySort = gson.fromJson(json, object : TypeToken<Map<String, List<String>>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 全部 [String] 返回必需非空
     */
    override fun allCountries(): List<Country> {
        // 当前国家
        val textCountry = TextRegionBiz.getTextRegionCountryCode()
        val lang = LanguageUtils.languageService().getCurrentLanguageSymbol()
        val langArr = lang.split("_")
        // For example, "zh_CN" splits into ["zh","CN"] and gives key "CN", while any "en_*" gives
        // "EN".
        val sortKey = if (langArr[0] == "en") "EN" else langArr[1]
        val allLocCountries = lock.read {
            allInternalCountries.map {
                Country(
                    it.countryCode,
                    it.callingCode,
                    it.special?.get(textCountry)?.get(lang) ?: it.default[lang] ?: "",
                    it.id,
                    it.default["en_US"] ?: ""
                )
            }
        }
        val sort = countrySort[sortKey]
        if (sort == null) {
            Log.w(
                "CountryService",
                "No sort rule found for language: $lang (sortKey: $sortKey), fallback to EN"
            )
        }
        val finalSort = sort ?: countrySort["EN"]
        return if (finalSort.isNullOrEmpty()) {
            // 当没有找到 sort 规则时，fallback 到英文排序
            Log.w("CountryService", "No sort rule available, sorting by English country name")
            allLocCountries.sortedBy { it.countryNameEn }
        } else {
            // Output order follows the sort list. Codes with no record are dropped, and records
            // missing from the list are left out.
            finalSort.mapNotNull { id -> allLocCountries.find { it.countryCode == id } }
        }
    }

    /**
     * Matching is exact string membership, and the full list is rebuilt on each call.
     */
    override fun countriesWithCallingCode(callingCodes: List<String>): List<Country> =
        allCountries().filter { it.callingCode in callingCodes }

    override fun countriesWithCountryCode(countryCodes: List<String>): List<Country> =
        allCountries().filter { it.countryCode in countryCodes }

    override fun init(application: Application) {
        lock.write {
            async {
                await {
                    initInternal(application)
                }
            }
        }
    }

    /**
     * first throws NoSuchElementException when no country matches the text-region code, including
     * before init has loaded data.
     */
    override fun preferredCountry(): Country =
        allCountries().first { it.countryCode == TextRegionBiz.getTextRegionCountryCode() }
}
