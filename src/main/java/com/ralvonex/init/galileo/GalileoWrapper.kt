/*
 * Wires the Galileo tracking library into the app: it builds one configuration from market region,
 * base-URL environment, debug flag, locale, currency and user data, then starts the tracker.
 * Region and URL type are read once at construction and decide the site name, server-time URL and
 * upload URLs. `init` must run first, because it sets the shared `instance` that the companion's
 * debug flag and privacy entry point go through. Privacy data is held back at start and only sent
 * by `updatePrivacyDataAndStartUpload`, which runs its body at most once per wrapper.
 */
package com.ralvonex.init.galileo

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.traffic_common.TrafficRetainResetDataPlugin
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_library.utils.IDManager
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.galileo.app_state_tracker.AppStateEventRegistry
import com.dravoro.galileo.biz_tracker.BizEventRegistry
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.config.Config
import com.dravoro.galileo.core.utils.DefaultLogger
import com.dravoro.galileo.core.utils.LogLevel
import com.dravoro.galileo.event_registry.GlobalEventRegistry
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.galileo.page_tracker.PageEventRegistry
import com.dravoro.galileo.page_tracker.page_load.PageLoadEventRegistry
import com.dravoro.galileo.popup_tracker.PopupEventRegistry
import com.dravoro.galileo.pvid_plugin.PVIDPlugin
import com.dravoro.galileo.time_sync.DravoroTimeSync
import com.dravoro.market.MarketManager
import com.dravoro.multilanguage.external.KLanguageService
import com.dravoro.network.http.manager.IBaseUrlManager
import com.ralvonex.biz.TrackingAuthHelper
import com.ralvonex.net.BaseUrlManager
import com.ralvonex.user_residence.UserResidenceHandler
import com.ralvonex.utils.compliance.AppComplianceInfoService

class GalileoWrapper(
        private val context: Context,
        private val debuggable: Boolean
) {
    /**
     * Read once at construction, so a region change later is not seen by this wrapper; the value
     * "cn" selects the cn-side hosts and site name.
     */
    private val marketRegion = MarketManager.getInstance(context).marketConfig.marketRegionName()

    /**
     * Fixed at construction as well; every URL choice below branches on it.
     */
    private val urlType = BaseUrlManager.INSTANCE.getBaseUrlType()
    /**
     * Set only after a successful privacy update, so later calls do nothing.
     */
    private var privacyUpdated = false

    /**
     * Reads the channel entry from the app manifest meta-data; any failure, including meta-data
     * being absent, gives null instead of an exception.
     */
    private fun getUmengChannel(): String? {
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            return applicationInfo.metaData.getString("UMENG_CHANNEL")
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    private fun getCurrencyKey(): String {
        return KRouter.get()
                .getService(KCurrencyService::class.java, "KCurrencyService").getAppCurrencyKey()
    }

    /**
     * Gives null when reading or parsing the URL fails, and also when the URL has no host part.
     */
    private fun getBaseUrlHost(): String? {
        try {
            val url = BaseUrlManager.INSTANCE.getBaseUrl()
            return Uri.parse(url).host
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * A value stored in the test cache always wins. With nothing stored, debug is on for any
     * non-ONLINE environment or a debuggable build; for example ONLINE with debuggable false gives
     * false.
     */
    private fun isDebugModeOn(): Boolean {
        return if (TestKvCache.getInstance(context).contains(TestKvCache.GALILEO_IS_DEBUG_MODE)) {
            TestKvCache.getInstance(context).getBoolean(TestKvCache.GALILEO_IS_DEBUG_MODE, false)
        } else {
            urlType !== IBaseUrlManager.UrlType.ONLINE || debuggable
        }
    }

    private fun storeDebugMode(flag: Boolean) {
        TestKvCache.getInstance(context).putBoolean(TestKvCache.GALILEO_IS_DEBUG_MODE, flag)
    }

    private fun getLanguageSymbol(): String {
        return KRouter.get()
                .getService(KLanguageService::class.java, "KLanguageService").getCurrentLanguageSymbol()
    }

    /**
     * Only the exact value "cn" picks the cn site; every other region falls through to global.
     */
    private fun getSiteName(): String {
        return if (marketRegion == "cn") "appsite-cn" else "appsite-global"
    }

    /**
     * Only ONLINE gets the production endpoint; STAGE and TEST both use the test endpoint, unlike
     * `uploadUrl`, which gives STAGE its own host.
     */
    private fun getServerTimeUrl(): String {
        if (marketRegion == "cn") {
            return when (urlType) {
                IBaseUrlManager.UrlType.ONLINE -> "https://log.appsite-cn.example/v3/frontlogsrv/log/servertime"
                else -> "https://log.fat.appsite-test-cn.example/v3/frontlogsrv/log/servertime"
            }
        } else {
            return when (urlType) {
                IBaseUrlManager.UrlType.ONLINE -> "https://log.appsite.example/v3/frontlogsrv/log/servertime"
                else -> "https://log.fws.appsite-test.example/v3/frontlogsrv/log/servertime"
            }
        }
    }

    // Exposure events go to their own service, everything else to the track service
    private fun uploadUrl(type: String): String {
        // The when yields a value, so it must cover every UrlType. For example, region "cn" with
        // STAGE and type "$Exposure" gives the cn stage prefix, a slash, then the exposure path.
        val prefix = if (marketRegion == "cn") {
            when (urlType) {
                IBaseUrlManager.UrlType.ONLINE -> "https://log.appsite-cn.example"
                IBaseUrlManager.UrlType.STAGE -> "https://log.stage.appsite-cn.example"
                IBaseUrlManager.UrlType.TEST -> "https://log.fat.appsite-test-cn.example"
            }
        } else {
            when (urlType) {
                IBaseUrlManager.UrlType.ONLINE -> "https://log.appsite.example"
                IBaseUrlManager.UrlType.STAGE -> "https://log.stage.appsite-io.example"
                IBaseUrlManager.UrlType.TEST -> "https://log.fws.appsite-test.example"
            }
        }

        val path = if (type == "\$Exposure") {
            "v1/frontlogexposuresrv/log/app/exposure"
        } else {
            "v1/frontlogtracksrv/log/app/track"
        }

        return "$prefix/$path"
    }

    fun init() {
        // Set before the kill-switch check, so it also holds when tracking stays disabled.
        Galileo.enableInitVerified = false
        // When the config cache disables the tracker, `instance` stays unset, so the companion
        // debug getter returns false and the companion privacy call does nothing.
        if (ConfigKvCache.getInstance(appContext).getBoolean(ConfigKvCache.DISABLE_GALILEO_TRACKER)) return

        // Assigned before `Galileo.init` so that the companion accessors can reach this wrapper.
        instance = this
        // Privacy collection starts off here; device id and upload are turned on later by
        // `updatePrivacyDataAndStartUpload`. The mock id is passed only when it is non-empty,
        // otherwise null. `isDebugModeOn` is read twice, once for the flag and once for the log
        // level.
        Galileo.init(context, Config.Builder(Config.UrlProvider(::uploadUrl))
                .setDebugMode(isDebugModeOn())
                .setSiteName(getSiteName())
                .setDomain(this.getBaseUrlHost())
                .setDeviceId(IDManager.mockAndroidId.takeIf { it.isNotEmpty() })
                .setLanguage(getLanguageSymbol())
                .setCurrency(getCurrencyKey())
                .setCollectPrivacyData(false)
                .setUser(createUser())
                .setPlugins(listOf(
                        GlobalEventRegistry(),
                        PageEventRegistry(),
                        PopupEventRegistry(),
                        ClickEventRegistry(),
                        AppStateEventRegistry(),
                        PVIDPlugin(),
                        PageLoadEventRegistry(),
                        BizEventRegistry(),
                        ExposureEventRegistry(),
                        LzLoggerDataPlugin(),
                        TrafficRetainResetDataPlugin()
                ))
                .setTimeSynchronizer(DravoroTimeSync(getServerTimeUrl()))
                .setLogger(DefaultLogger(if (isDebugModeOn()) LogLevel.VERBOSE else LogLevel.NONE))
                .build())


        // Runs after `Galileo.init`, so the adapter registers against a tracker that is already
        // set up.
        GalileoTrafficContextAdapter(getUmengChannel()).register()

        Galileo.set("ad_user_data",TrackingAuthHelper.getAdUserState())
    }

    /**
     * An empty global id becomes null so that no blank id is set; the confirmed residence comes
     * from the common cache entry "residence_key".
     */
    private fun createUser(): Config.User {
        return Config.User.Builder()
                .setGlobalId(
                        KRouter.get()
                                .getService(IAccountService::class.java, "AccountServiceImpl")
                                .globalId.takeIf { it.isNotEmpty() }
                )
                .setAssumedResidence(UserResidenceHandler.getWithoutUpdate(false).countryCode)
                .setConfirmedResidence(CommonKvCache.getInstance(context).getString("residence_key"))
                .build()
    }

    fun updatePrivacyDataAndStartUpload(startUpload: Boolean = true) {
        // Without consent the method returns before setting the flag, so a later call after
        // consent can still go through.
        if (!AppComplianceInfoService.getInstance().canGetPersonalInfo() || privacyUpdated) return
        // The real device id is set before `updatePrivacyData`, which follows it.
        Galileo.set("device_id", IDManager.getAndroidId())
        Galileo.updatePrivacyData()
        if (startUpload) {
            Galileo.startUpload()
        }
        // Time sync starts even when `startUpload` is false.
        Galileo.timeSynchronizer().start()

        privacyUpdated = true
    }

    companion object {
        /**
         * The setter only stores the flag for the next `isDebugModeOn` read; before `init` has set
         * `instance`, writes are dropped and reads give false.
         */
        @JvmStatic
        var isDebugMode: Boolean
            set(value) {
                if (this::instance.isInitialized) {
                    instance.storeDebugMode(value)
                }
            }
            get() {
                return if (this::instance.isInitialized) {
                    instance.isDebugModeOn()
                } else {
                    false
                }
            }

        /**
         * Holds the wrapper, and through it the Context passed to the constructor, for the whole
         * process.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var instance: GalileoWrapper

        /**
         * Does nothing until `init` has set `instance`.
         */
        fun updatePrivacyDataAndStartUpload(startUpload: Boolean = true) {
            if (this::instance.isInitialized) {
                instance.updatePrivacyDataAndStartUpload(startUpload)
            }
        }
    }
}
