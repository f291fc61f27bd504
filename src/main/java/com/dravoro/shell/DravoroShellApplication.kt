/*
 * Sets up each app process at startup and serves build info, resources and shared helpers to other
 * modules. In the main process, onCreate registers lifecycle callbacks, sets debug flags, calls
 * the parent onCreate, opens MMKV storage, applies an optional API host override, runs the
 * post-super setup and then signals onCreate to the dispatcher. A process whose name ends in
 * ":share" takes a shorter path with no lifecycle callbacks, tracker setup or advanced startup
 * tasks. Resource lookups switch to a KResources wrapper once MMKV has a root dir and the mainland
 * privacy dialog is not needed.
 */
package com.dravoro.shell

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Process
import android.view.LayoutInflater
import androidx.work.Configuration
import com.dravoro.account_implementation.AccountLifecycleCallback
import com.dravoro.base.business.account.service.IAccountKDiService
import com.dravoro.base.business.ui.common.interfaces.ITaskDescriptionProvider
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.constants.AppConstant
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.BasePlatformDebugger
import com.dravoro.base_platform.app.IAppBuildInfoProvider
import com.dravoro.base_platform.app.ITestConfigProvider
import com.dravoro.base_platform.app.NetworkInitializerProvider
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService
import com.dravoro.base_platform.app.service.IFELoggerService
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cashier_implementation.init.PaymentAppLifecycleCallback
import com.dravoro.cs_flutter.FlutterAdd2AppHostInfoBridge
import com.dravoro.cs_flutter.FlutterAdd2AppHostInfoBridgeProvider
import com.dravoro.cs_mapkit.provider.MapkitProviderManager
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.deepknow.impl.RiskChannelFactoryImpl
import com.dravoro.di.KDi
import com.dravoro.eventtrack.EventTrackUserManager
import com.dravoro.eventtrack.ga.FirebaseTrackingEventListener
import com.ralvonex.grayscale.GrayscaleBiz
import com.dravoro.in_house_tracking.external.IHTrackingDebugger
import com.dravoro.in_house_tracking.external.config.IhtConfig
import com.dravoro.in_house_tracking.internal.KTrackerInitializer
import com.dravoro.market.MarketManager
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.network.http.DefaultBaseUrlManager
import com.dravoro.platform_service_api.initializer.PsAppLifecycleCallback
import com.dravoro.string_i18n.manager.resource.KLayoutInflaterFactory2
import com.dravoro.string_i18n.manager.resource.KResources
import com.dravoro.string_i18n.manager.resource.webview_compat.WebViewResourceHelper
import com.ralvonex.AllBizAppLifecycleCallback
import com.ralvonex.account.AccountKDiService
import com.ralvonex.activity.test.adb.AdbCommandDispatcher
import com.ralvonex.fe_logger.FELoggerService
import com.ralvonex.fe_logger.IHTInfoListener
import com.ralvonex.flutter.FlutterAdd2AppHostInfoBridgeImpl
import com.ralvonex.init.AntiFraudFactoryImpl
import com.ralvonex.init.AppNetworkInitializerProvider
import com.ralvonex.init.CableInitializer
import com.ralvonex.init.Config
import com.ralvonex.init.GaConfigInfoGetter
import com.ralvonex.init.LogMinerInitializer
import com.ralvonex.init.StartupInitializer
import com.ralvonex.init.galileo.GalileoWrapper
import com.ralvonex.init.iht.IhtAppInfoGetter
import com.ralvonex.init.iht.IhtKeplerOps
import com.ralvonex.init.iht.IhtLogMinerOps
import com.ralvonex.init.iht.IhtTrafficParamsProvider
import com.ralvonex.init.iht.matcher
import com.ralvonex.mapkit.MapkitProvider
import com.ralvonex.myApp
import com.ralvonex.share_receiver.ShareProcessEnv
import com.ralvonex.utils.CrashHandler
import com.ralvonex.utils.DebugUtil
import com.ralvonex.utils.WebViewCompatUtil
import com.ralvonex.utils.compliance.AppComplianceInfoService
import com.tencent.mmkv.MMKV
import io.flutter.Log
import java.io.File
import java.net.URI

/**
 * The test-config and network-initializer interfaces are delegated to instances built when the
 * application object is constructed.
 */
class DravoroShellApplication : myApp(),
    IAppBuildInfoProvider,
    Configuration.Provider,
    ITestConfigProvider by AppTestConfigProvider(),
    NetworkInitializerProvider by AppNetworkInitializerProvider(),
    FlutterAdd2AppHostInfoBridgeProvider,
    ITaskDescriptionProvider {

    companion object {
        const val TAG = "DravoroShellApplication"
        /**
         * Matched against the end of the process name, so "com.example:share" takes the share path
         * and "com.example" does not.
         */
        private const val SHARE_PROCESS_SUFFIX = ":share"
    }

    /**
     * Lazy, so AppBuildInfoProvider is only built on the first read of a build-info property
     * below.
     */
    private val buildInfoProvider by lazy { AppBuildInfoProvider(this) }

    /**
     * Built once when the object is constructed, and the same instance is returned by
     * provideFlutterAdd2AppHostInfoBridge.
     */
    private val mFlutterAdd2AppHostInfoBridge: FlutterAdd2AppHostInfoBridge =
        FlutterAdd2AppHostInfoBridgeImpl(this)
    /**
     * Null until provideTaskDescription first runs, then reused on every later call.
     */
    private var taskDescription: ActivityManager.TaskDescription? = null

    /**
     * Holds the callbacks added in registerAppLifecycleObservers and forwards onCreate and
     * onLowMemory to them; on the share path nothing is registered.
     */
    private val appLifecycleEventDispatcher = AppLifecycleEventDispatcher(this)

    override fun attachBaseContext(base: Context) {
        // Runs with the raw base context before the application's own context is attached, so it
        // cannot rely on this object's context methods.
        DataStoreCrashRecovery.init(base)
        super.attachBaseContext(base)
    }

    /**
     * Each build-info getter forwards to buildInfoProvider, and the first one read creates it.
     */
    override val apiVersion: String get() {
        return buildInfoProvider.apiVersion
    }

    override val buildGitCommitId: String get() {
        return buildInfoProvider.buildGitCommitId
    }

    override val buildTime: String get() {
        return buildInfoProvider.buildTime
    }

    override val flutterAarVersion: String get() {
        return buildInfoProvider.flutterAarVersion
    }

    override val versionName: String get() {
        return buildInfoProvider.versionName
    }

    override fun getResources(): Resources {
        // MMKV is only initialized partway through onCreate, so earlier calls, including those
        // made during super.onCreate, fall back to platform resources. The privacy check is made
        // again on every call.
        return if (MMKV.getRootDir() != null && !AppComplianceInfoService.getInstance()
                .needShowMainlandPrivacyDialog(this)) {
            kResources
        } else {
            super.getResources()
        }
    }

    /**
     * The single KResources wrapper, created the first time kResources needs it.
     */
    private var mKResources: KResources? = null

    private val kResources: Resources
        get() = if (WebViewResourceHelper.addWebViewAssetPath(this)) {
            if (mKResources == null) {
                mKResources = KResources(this, super.getResources())
            }
            mKResources!!
        } else {
            super.getResources()
        }

    override fun onCreate() {
        // Checked first, so the share process never registers lifecycle callbacks or dispatches
        // onCreate.
        if (isShareProcess()) {
            onCreateForShareProcess()
            return
        }

        // Callbacks must be registered before dispatchOnCreate at the end of this method, or they
        // would miss the event.
        registerAppLifecycleObservers()
        // Sets the ApplicationContainer and static debug flags before the parent onCreate runs.
        initPreSuperOnCreate()
        super.onCreate()

        val rootDir: String =
            MMKV.initialize(applicationContext.filesDir.absolutePath + "/kv_cache")
        LogUtil.d("MMKVInitializer", "initialize -> the mmkv root dir is $rootDir")
        // Applied before the post-super setup, so the base URL choice is already made when the
        // rest of startup runs.
        configureCustomApiHostIfNeeded()
        initPostSuperOnCreate()

        // Dispatched last, so callbacks see a fully set-up process.
        appLifecycleEventDispatcher.dispatchOnCreate()
    }

    private fun onCreateForShareProcess() {
        LogUtil.i(TAG, "[share-process] minimal init start")
        // Set before any other setup, so code that reads ShareProcessEnv during the steps below
        // already sees the share-process flag.
        ShareProcessEnv.shareProcess = true
        initPreSuperOnCreate()
        super.onCreate()
        val rootDir: String =
            MMKV.initialize(applicationContext.filesDir.absolutePath + "/kv_cache")
        LogUtil.d("MMKVInitializer", "[share-process] mmkv root dir is $rootDir")
        configureCustomApiHostIfNeeded()
        registerCommonKDiServices()
        LogMinerInitializer.init()
        applyAppLanguageAndCmsInflater()
        if (!AppComplianceInfoService.getInstance().needShowMainlandPrivacyDialog(this)) {
            AntiFraudFactoryImpl().init(this, Config(versionName))
        }

        // Galileo is always initialized here, but its upload only starts once the mainland privacy
        // dialog is no longer needed, the same gate used for the anti-fraud setup above.
        GalileoWrapper(this, BuildConfig.LOG_DEBUGGABLE).init()
        if (!AppComplianceInfoService.getInstance().needShowMainlandPrivacyDialog(this)) {
            GalileoWrapper.updatePrivacyDataAndStartUpload(false)
        }

        LogUtil.i(TAG, "[share-process] minimal init end")
    }

    private fun registerAppLifecycleObservers() {
        // Four callbacks are added in this order. Each gets !IS_RELEASE as its development flag,
        // and AllBizAppLifecycleCallback also gets the log-debuggable flag.
        appLifecycleEventDispatcher.register(
            PsAppLifecycleCallback(
                !BuildConfig.IS_RELEASE
            )
        )
        appLifecycleEventDispatcher.register(
            AllBizAppLifecycleCallback(
                !BuildConfig.IS_RELEASE,
                BuildConfig.LOG_DEBUGGABLE
            )
        )
        appLifecycleEventDispatcher.register(PaymentAppLifecycleCallback())
        appLifecycleEventDispatcher.register(AccountLifecycleCallback(!BuildConfig.IS_RELEASE))
    }

    private fun isShareProcess(): Boolean {
        // An unknown process name counts as not the share process, so the full main-process path
        // runs.
        val process = currentProcessName() ?: return false
        return process.endsWith(SHARE_PROCESS_SUFFIX)
    }

    @Suppress("DEPRECATION")
    private fun currentProcessName(): String? {
        // From Android P the platform returns the name directly. Older versions use the two
        // fallbacks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        val currentPid = Process.myPid()
        return runCatching {
            // The safe cast gives null instead of throwing. A null list, or no entry with a
            // matching pid, falls through to the /proc read.
            val activityManager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
            activityManager?.runningAppProcesses
                ?.firstOrNull { it.pid == currentPid }
                ?.processName
        }.getOrNull() ?: runCatching {
            File("/proc/self/cmdline")
                .readText()
                .substringBefore('\u0000')
                .trim()
                .ifEmpty { null }
        }.getOrNull()
    }

    /**
     * Shared by both process paths. Base-platform debugging follows LOG_DEBUGGABLE, while in-house
     * tracking and grayscale debugging turn on for any non-release build.
     */
    private fun initPreSuperOnCreate() {
        val isDebuggable = BuildConfig.LOG_DEBUGGABLE
        val isRelease = BuildConfig.IS_RELEASE
        AdbCommandDispatcher.adbCommandEnabled = BuildConfig.ADB_ENABLED
        ApplicationContainer.init(this)
        BasePlatformDebugger.setDebugModel(isDebuggable)
        IHTrackingDebugger.setDebugModel(!isRelease)
        GrayscaleBiz.Debugger.setDebugModel(!isRelease)
    }

    private fun registerCommonKDiServices() {
        val isDevEnv = !BuildConfig.IS_RELEASE
        // KDi must be initialized before the registrations below. Each process path calls this
        // method once.
        KDi.init(isDevEnv)
        KDi.instance.register(IAppComplianceInfoService::class.java) {
            AppComplianceInfoService.getInstance()
        }
        KDi.instance.register(IFELoggerService::class.java) {
            FELoggerService()
        }
        KDi.instance.register(IAccountKDiService::class.java) {
            AccountKDiService()
        }
    }

    private fun applyAppLanguageAndCmsInflater() {
        LanguageUtils.languageService()
            .initLanguage(this, if (MarketManager.getInstance(this).isCnPackage) "zh_CN" else null)
        // Android allows factory2 to be set only once per LayoutInflater and throws if it is set
        // again, so this method must run only once per process.
        LayoutInflater.from(this).factory2 = KLayoutInflaterFactory2()
    }

    private fun initPostSuperOnCreate() {
        LogUtil.i(TAG, "[initPostSuperOnCreate] start")
        registerCommonKDiServices()
        LogMinerInitializer.init()

        // Risk-channel listener factories are added to the builder first, then the Firebase and
        // IHT info factories, in that order.
        val riskChannelFactory = RiskChannelFactoryImpl()

        val ihtConfigBuilder =
            IhtConfig.Builder(
                IhtAppInfoGetter(),
                IhtKeplerOps(),
                IhtLogMinerOps(),
                IhtTrafficParamsProvider()
            )
        riskChannelFactory.getTrackingEventListener().forEach {
            ihtConfigBuilder.addEventListenerFactory(it)
        }

        KTrackerInitializer.init(
            this,
            ihtConfigBuilder
                .addEventListenerFactory(FirebaseTrackingEventListener.Factory())
                .addEventListenerFactory(IHTInfoListener.Factory())
                .setPageViewSourceEventMatcher(::matcher)
                .build()
        )

        // Language and the inflater factory are applied only after the tracker is initialized.
        applyAppLanguageAndCmsInflater()

        //app崩溃处理,debug模式需要生效才设置
        if (DebugUtil.isDebugCrash()) {
            // The custom crash handler is installed only when DebugUtil.isDebugCrash() returns
            // true.
            CrashHandler.getInstance().setCustomCrashHanler(this)
        }


        //设置币种
        if (MarketManager.getInstance(this).isCnPackage) {
            // For CN packages, the app currency key is set to "CNY" through the currency service
            // found by KRouter.
            KRouter.get().getService(
                KCurrencyService::class.java,
                "KCurrencyService"
            ).setAppCurrencyKey("CNY")
        }

        EventTrackUserManager.register(GaConfigInfoGetter())
        CableInitializer.init(this)

        // 仅当不显示中国隐私确认弹出框时，执行后续的初始化任务
        if (!AppComplianceInfoService.getInstance().needShowMainlandPrivacyDialog(this)) {
            // This is the same privacy gate that getResources uses, so advanced startup tasks are
            // skipped until the mainland privacy dialog is no longer needed.
            StartupInitializer.from(this).runAdvancedInitialization()
        }


        // Stores the screen DPI multiplier in a static field for later reads.
        AppConstant.DPI_MULTY = ScreenUtil.getScreenDpiMulti(this)


        WebViewCompatUtil.initPieWebViewDataDir()

        // Release builds log at DEBUG level and all other builds at VERBOSE.
        Log.setLogLevel(if (BuildConfig.IS_RELEASE) Log.DEBUG else Log.VERBOSE)
        MigrationHelper.run(this)

        MapkitProviderManager.init(MapkitProvider(this))
        // Read from the manifest meta-data. getBoolean returns false when the key is absent.
        PermissionWithDialogBiz.showPermissionIndication =
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData.getBoolean("enable_permission_request_indication")
        LogUtil.i(TAG, "[initPostSuperOnCreate] end")
    }

    private fun isValidUrl(urlString: String): Boolean {
        return try {
            val uri = URI(urlString)
            uri.scheme != null && uri.host != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Configures a custom API host for testing.
     *
     * - "" (empty string): default host
     * - "stage": stage environment, chosen by market
     * - A valid URL: added as a base URL and selected
     */
    private fun configureCustomApiHostIfNeeded() {
        // The setting is the JVM system property "dravoro.api.host" (for example
        // -Ddravoro.api.host=http://localhost:<port>/); unset or empty means the default host.
        val customHost = System.getProperty("dravoro.api.host").orEmpty()

        // Early return if no custom host
        if (customHost.isEmpty()) {
            LogUtil.i(TAG, "[API Host] Using default host")
            return
        }

        // Handle stage environment
        if (customHost.equals("stage", ignoreCase = true)) {
            val isCn = MarketManager.getInstance(this).isCnPackage
            // Selects index 4 for a CN package and 3 otherwise, matching the CN and Global stage
            // labels in the log below.
            val stageIndex = if (isCn) 4 else 3
            DefaultBaseUrlManager.getInstance().setSelectedBaseUrlIndex(stageIndex)
            LogUtil.i(TAG, "[API Host] Configured ${if (isCn) "CN" else "Global"} STAGE environment")
            return
        }

        // Handle custom host
        if (isValidUrl(customHost)) {
            val manager = DefaultBaseUrlManager.getInstance()
            manager.addApi(customHost)
            // Selects the last entry, size-1. With four existing URLs and the new one appended by
            // addApi, that is index 4, the custom host.
            manager.selectedBaseUrlIndex = manager.baseUrlList.size - 1
            LogUtil.i(TAG, "[API Host] Configured custom host: $customHost")
            return
        }

        // Invalid URL format
        LogUtil.w(TAG, "[API Host] Invalid URL format: $customHost, using default")
    }

    /**
     * Returns WorkManager's default configuration with nothing customized. Because the class
     * implements Configuration.Provider, WorkManager takes its configuration from this method.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .build()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The parent handler runs first, then the registered callbacks are notified.
        appLifecycleEventDispatcher.dispatchOnLowMemory()
    }

    override fun provideFlutterAdd2AppHostInfoBridge(): FlutterAdd2AppHostInfoBridge {
        return mFlutterAdd2AppHostInfoBridge
    }

    override fun provideTaskDescription(): ActivityManager.TaskDescription {
        if (taskDescription == null) {
            // From Android P the icon is passed as a resource id. Older versions decode the mipmap
            // into a bitmap using the current getResources result.
            taskDescription = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ActivityManager.TaskDescription(
                    getString(R.string.dravoro_app_name),
                    R.mipmap.ic_launcher_adapter
                )
            } else {
                @Suppress("DEPRECATION")
                ActivityManager.TaskDescription(
                    getString(R.string.dravoro_app_name),
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_adapter)
                )
            }
        }
        // Safe to assert non-null, because the block above fills the cache whenever it is empty.
        return taskDescription!!
    }
}
