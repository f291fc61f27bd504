/*
 * Sets up and switches the app's region through the router-provided RegionService, and keeps
 * language, currency, network endpoints, tracking properties and the server's stored preferred
 * site in line with that region. initRegionManager registers the supported locale codes at
 * startup. changeRegion stores the new region and then, in order, adjusts language and currency,
 * rebuilds the Retrofit client, resets the base URLs, and sends the current web host to the
 * trackers and the server. When a region gives no default language or currency, the app keeps its
 * current one.
 */
package com.ralvonex.biz

import com.google.gson.annotations.SerializedName
import com.dravoro.base.business.region.external.Region
import com.dravoro.base.business.region.external.RegionService
import com.dravoro.base.business.util.WebHostUtils
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.router.PageRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.mixpanel.MixpanelTracker
import com.dravoro.in_house_tracking.external.tracker.InHouseTracker
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.network.retrofit.RetrofitManager
import com.ralvonex.net.HMApi
import com.ralvonex.userinfo.settings.CurrencySettingActivity
import com.ralvonex.userinfo.settings.LanguageSettingActivity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import shared.modules.account.external.AccountService
import shared.modules.base.location.external.PreferredSiteHelper
import shared.modules.currency.api.CurrencyService
import shared.modules.language.api.provider.languageService

object RegionBiz {

    @JvmStatic
    fun initRegionManager() {
        // Each locale string is turned into a Region by Region.create, in the order listed, and
        // the second init argument is passed as null.
        PageRouter.get().getService(RegionService::class.java, "default_impl")
            .init(
                listOf(
                    "en_AU",
                    "en_CA",
                    "en_US",
                    "en_GB",
                    "zh_HK",
                    "en_IN",
                    "en_MY",
                    "en_SG",
                    "en_PH",
                    "en_NZ",
                    "zh_TW",
                    "ja_JP",
                    "ko_KR",
                    "vi_VN",
                    "th_TH",
                    "id_ID",
                    "fr_FR",
                    "es_ES",
                    "de_DE",
                    "it_IT",
                    "ru_RU",
                    "en_BS",
                    "zh_CN"
                ).map {
                    Region.create(it)
                },
                null
            )
    }

    /**
     * Both region and preferredRegion get the same value; language and currency are switched only
     * when the region's preferred value differs from the app's current one.
     */
    @JvmStatic
    fun changeRegion(region: Region) {
        val manager =
            PageRouter.get().getService(RegionService::class.java, "default_impl")
        manager.region = region
        manager.preferredRegion = region

        // change language
        getRegionPreferredLanguage(region).let {
            // If the region has no defaultLanguage, the fallback is the current symbol itself, so
            // this test is false and the language stays unchanged.
            if (it != languageService().getCurrentLanguageSymbol()) {
                LanguageSettingActivity.changeLanguage(AppContextHolder.getAppContext(), it)
            }
        }

        // change currency
        getRegionPreferredCurrency(region).let {
            // As with language, a region without defaultCurrency falls back to appCurrencyKey, so
            // no currency change is made.
            if (it != PageRouter.get().getService(
                    CurrencyService::class.java,
                    "KCurrencyService"
                ).appCurrencyKey
            ) {
                CurrencySettingActivity.changeCurrency(AppContextHolder.getAppContext(), it)
            }
        }

        // rebuild the network client for the new region
        RetrofitManager.rebuildRetrofit()

        // update static site urls
        HMApi.initBaseUrl()

        // update tracking properties and the preferred site on the server
        WebHostUtils.getCurrentOnlineWebHost().let { currentOnlineWebHost ->
            val map = hashMapOf("Domain" to currentOnlineWebHost)
            // The same "Domain" map goes to both in-house and Mixpanel super properties, while GA
            // gets the host under the key "current_site".
            InHouseTracker.updateSuperProperties(map)
            MixpanelTracker.updateSuperProperty(map)
            GaEventTracker.addExtraCustomDimensions(
                hashMapOf("current_site" to currentOnlineWebHost)
            )
            // The server call runs inside await and its returned BaseResponseBean is discarded, so
            // a failed request leaves the local region change in place.
            async {
                await {
                    RetrofitManager.create(Api::class.java).updateSiteConfig(currentOnlineWebHost)
                }
            }
        }
    }

    /**
     * Returns the region's defaultCurrency or, when that is null, the app's current currency key.
     */
    @JvmStatic
    fun getRegionPreferredCurrency(region: Region): String {
        val defaultCurrency = region.defaultCurrency
        val currencyService = PageRouter.get().getService(
            CurrencyService::class.java,
            "KCurrencyService"
        )
        return defaultCurrency ?: currencyService.appCurrencyKey
    }

    /**
     * Returns the region's defaultLanguage or, when that is null, the current language symbol.
     */
    @JvmStatic
    fun getRegionPreferredLanguage(region: Region): String {
        return region.defaultLanguage ?: languageService().getCurrentLanguageSymbol()
    }

    /**
     * Logged-out users skip the request and pass null on. A missing response or result also gives
     * null through the safe calls, and updatePreferredSite is called in every case.
     */
    @JvmStatic
    fun queryPreferredRegion() {
        async {
            val preferredSite = await {
                if (PageRouter.get().getService(AccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                    RetrofitManager.create(Api::class.java).getSiteConfig()?.result?.preferredSite
                } else null
            }

            PreferredSiteHelper.updatePreferredSite(preferredSite)
        }
    }

    /**
     * Falls back to the region's defaults only when the region lists what it supports and the
     * current value is not in that list.
     */
    @JvmStatic
    fun updateLanguageAndCurrency() {
        val manager = PageRouter.get().getService(RegionService::class.java, "default_impl")
        val currentRegion = manager.currentRegion()
        val currentLanguage = languageService().getCurrentLanguageSymbol()
        val currentCurrency = PageRouter.get().getService(CurrencyService::class.java, "KCurrencyService").appCurrencyKey

        // A null supportLanguages list makes the test null == false, which is false, so nothing
        // changes. For example, a list of ["en"] with current "fr" switches to defaultLanguage, if
        // one is set.
        if (currentRegion.supportLanguages?.contains(currentLanguage) == false) {
            currentRegion.defaultLanguage?.let {
                LanguageSettingActivity.changeLanguage(AppContextHolder.getAppContext(), it)
            }
        }
        if (currentRegion.supportCurrencies?.contains(currentCurrency) == false) {
            currentRegion.defaultCurrency?.let {
                CurrencySettingActivity.changeCurrency(AppContextHolder.getAppContext(), it)
            }
        }
    }

    /**
     * Endpoints for reading and changing the user's preferred site, created through
     * RetrofitManager.create.
     */
    private interface Api {

        @GET("v3/userserv/user/profile_service/get_simple_profile_by_token")
        fun getSiteConfig(): SiteConfig?

        @POST("v3/userserv/user/profile_service/change_prefer_site")
        @FormUrlEncoded
        fun updateSiteConfig(
            @Field("site")
            site: String
        ): BaseResponseBean?

        data class SiteConfig(val result: Result?) : BaseResponseBean() {

            // Maps the JSON field prefer_site to preferredSite, which may be null.
            data class Result(
                @SerializedName("prefer_site")
                val preferredSite: String?
            )
        }
    }
}
