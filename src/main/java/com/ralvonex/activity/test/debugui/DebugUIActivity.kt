/*
 * Builds a debug screen that shows grouped developer tools as one RecyclerView list. onCreate sets
 * up edge-to-edge drawing, the toolbar, the list and inset padding, then calls loadData. loadData
 * joins five section lists from DebugUIItemsBuilder and submits them to DebugUIAdapter. Each row
 * carries getters for its current value and callbacks that write settings, open pages through
 * Cable or intents, copy text, or show dialogs. After any callback changes state that a row
 * summary shows, refreshData rebuilds the whole list, and onResume does the same. lastEventId
 * lives in the companion so it outlives the activity, and onDestroy clears InputSubmitViewHolder's
 * shared cache.
 */
package com.ralvonex.activity.test.debugui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.text_region.TextRegionBiz
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.IAppBuildInfoProvider
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.market.MarketManager
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.manager.IBaseUrlManager
import com.dravoro.router.Cable
import com.dravoro.string_i18n.manager.cache.StringResourceConfigCache
import com.ralvonex.R
import com.ralvonex.activity.test.InternalTestingActivity
import com.ralvonex.activity.test.KeplerActivity
import com.ralvonex.activity.test.debugui.adapter.DebugUIAdapter
import com.ralvonex.activity.test.debugui.adapter.DebugUIItemsBuilder
import com.ralvonex.activity.test.debugui.adapter.LogFileAdapter
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.apiconfig.ApiConfigActivity
import com.ralvonex.activity.test.debugui.apiconfig.ApiEndpointAdapter
import com.ralvonex.activity.test.debugui.util.DebugUISectionDecoration
import com.ralvonex.activity.test.debugui.viewholder.InputSubmitViewHolder
import com.ralvonex.activity.test.string_i18n.TestNormalStringActivity
import com.ralvonex.flutter.navigator.navigateToExperienceVerticalPage
import com.ralvonex.flutter.navigator.navigateToDebugPage
import com.ralvonex.flutter.navigator.navigateToJRPass
import com.ralvonex.gcmquickstart.PushUtils
import com.ralvonex.init.SentryInitializer
import com.ralvonex.init.galileo.GalileoWrapper
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import com.ralvonex.modules.ttd.external.router.ExperienceStarter
import com.ralvonex.splash_deeplink.interceptor.AppsflyerDeeplinkInterceptor
import com.ralvonex.user_residence.UserResidenceHandler
import com.ralvonex.utils.DebugUtil
import com.ralvonex.utils.Logger
import io.levili.lzlogger.LzLogger
import java.io.File

/**
 * DebugUI页面
 * 使用RecyclerView和分组列表展示各种调试功能
 * 支持按 ID 快速跳转
 */
class DebugUIActivity : AppCompatActivity() {

    /**
     * Assigned in initRecyclerView during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Set once in initRecyclerView. onResume guards its refresh with ::adapter.isInitialized
     * instead of assuming onCreate has already set it.
     */
    private lateinit var adapter: DebugUIAdapter

    // 记住上次使用的Event ID，用于pre-fill
    companion object {
        /**
         * Held in the companion object, so it lasts as long as the process rather than one
         * activity. A new DebugUIActivity pre-fills the Event ID field with the last trimmed value
         * passed to jumpToEvent. Before any jump it uses the literal shown here.
         */
        private var lastEventId: String = "10200"
    }

    /**
     * Order matters here. enableEdgeToEdge comes before super.onCreate and setContentView, so the
     * window draws behind the system bars from the first layout. That is why initWindowInsets must
     * pad the toolbar and list by hand. initRecyclerView must run before loadData, because
     * loadData submits rows to the adapter it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 使用浅色状态栏样式
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            )
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_ui)

        initToolbar()
        initRecyclerView()
        initWindowInsets()
        loadData()
    }

    private fun initToolbar() {
        // The layout's toolbar becomes the action bar. Its up button reaches onOptionsItemSelected
        // as android.R.id.home, which finishes the activity.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView)
        // Starts empty; rows arrive later through submitList in loadData.
        adapter = DebugUIAdapter()
        
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        
        // 添加分组间距装饰
        recyclerView.addItemDecoration(DebugUISectionDecoration(
            sectionSpacing = 16
        ))
    }
    
    private fun initWindowInsets() {
        // 在根容器上读取系统栏 insets，手动给 Toolbar 和列表加上 padding
        val rootView = findViewById<View>(android.R.id.content)
        // The listener sits on android.R.id.content and returns the insets unconsumed, so child
        // views still receive them. It runs on every inset dispatch, such as a rotation, and
        // rewrites the padding each time. Example: a status bar 24dp tall gives the toolbar 24dp
        // of top padding, while its other three sides keep their current values.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // 为 Toolbar 留出状态栏区域，避免被 status bar 压住
            val toolbar = findViewById<View>(R.id.toolbar)
            // Only the top padding is replaced, not added to, so repeated dispatches don't make it
            // grow.
            toolbar.setPadding(
                toolbar.paddingLeft,
                systemBars.top,
                toolbar.paddingRight,
                toolbar.paddingBottom
            )

            // 为内容区留出导航栏区域，避免最后一项被虚拟导航条遮挡
            val recyclerView = findViewById<View>(R.id.recyclerView)
            // Only the bottom padding is set. The toolbar above already took the top inset, so the
            // list gets none at the top.
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                systemBars.bottom
            )

            windowInsets
        }
    }

    /**
     * Rebuilds every row from scratch, so subtitles built from getters (current API, residence,
     * text region) show current values each time. filterIsInstance drops any element of the
     * List<Any> that isn't a DebugUIItem instead of failing on it.
     */
    private fun loadData() {
        val allItems = buildAllItems()
        adapter.submitList(allItems.filterIsInstance<DebugUIItem>())
    }

    /**
     * 刷新数据，用于调试设置更改后刷新页面
     */
    private fun refreshData() {
        // Called after a dialog changes a setting and from onResume. It always does a full rebuild
        // through loadData.
        loadData()
    }
    
    /**
     * 构建所有调试项目
     */
    private fun buildAllItems(): List<Any> {
        // The order of these five calls is the order of the sections on screen: common, test
        // pages, basic info, business lines, then crash and logs. Each call returns its own list
        // that starts with a section header.
        val allItems = mutableListOf<Any>()
        allItems.addAll(buildCommonItems())
        allItems.addAll(buildTestPageItems())
        allItems.addAll(buildBasicInfoItems())
        allItems.addAll(buildBusinessLineItems())
        allItems.addAll(buildCrashAndLogItems())
        return allItems
    }
    
    /**
     * 构建通用功能项目
     */
    private fun buildCommonItems(): List<Any> {
        // Each section uses a fresh DebugUIItemsBuilder. The first string argument of each add
        // call is that row's identifier, such as current_api, and build returns the rows collected
        // so far.
        val builder = DebugUIItemsBuilder()
        
        // Subtitle arguments such as getCurrentApi() and getApiEnvironmentName() are evaluated
        // once, when this list is built. Switch rows instead receive unevaluated isChecked
        // lambdas. So after the API changes, the subtitles update only because
        // showApiEnvironmentDialogAction calls refreshData. The Mock Version field is pre-filled
        // with AppUtil.getVersionName(), or with an empty string when that returns null.
        return builder
            .addSectionHeader(
                "section_common",
                R.drawable.ic_debugui_network,
                "COMMON FUNCTIONS"
            )
            .addReadOnlyTextCopy(
                "current_api",
                "Current API",
                getCurrentApi()
            ) { copyCurrentApi() }
            .addNavigationArrow(
                "api_settings",
                "API Settings",
                action = { openApiConfigPage() }
            )
            .addNavigationArrow(
                "select_api_env",
                "Select API Environment",
                getApiEnvironmentName()
            ) { showApiEnvironmentDialogAction() }
            .addSwitch(
                "map_force_use_mapbox",
                "地图强制使用 Mapbox",
                isChecked = { isMapForceUseMapbox() },
                onCheckedChange = { setMapForceUseMapbox(it) }
            )
            .addInputSubmit(
                "mock_version_name",
                "Mock Version Name",
                "e.g. 5.0.0",
                AppUtil.getVersionName() ?: ""
            ) { setMockAppVersion(it) }
            .build()
    }
    
    /**
     * 构建测试页面项目
     */
    private fun buildTestPageItems(): List<Any> {
        val builder = DebugUIItemsBuilder()
        
        // The Activity ID field starts empty and the Event ID field starts with lastEventId. Both
        // ask for a numeric keyboard through TYPE_CLASS_NUMBER. The submitted text goes to
        // jumpToActivity or jumpToEvent, and both of those trim it.
        return builder
            .addSectionHeader(
                "section_test_pages",
                R.drawable.ic_debugui_experiment,
                "TEST PAGE ENTRY"
            )
            .addNavigationArrow(
                "flutter_debug_page",
                "Flutter Debug Page",
                action = { openFlutterDebugPage() }
            )
            .addNavigationArrow(
                "ab_test_page",
                "AB Test Page",
                action = { openKeplerPage() }
            )
            .addNavigationArrow(
                "jsbridge_test_page",
                "JSBridge Test Page",
                action = { openJsBridgeExample() }
            )
            .addNavigationArrow(
                "l10n_cms_test_page",
                "L10N CMS Test Page",
                action = { openNormalStringTest() }
            )
            .addNavigationArrow(
                "user_compliance_test",
                "用户合规SDK测试页面",
                action = { openUserComplianceTest() }
            )
            .addNavigationArrow(
                "user_profile",
                "用户画像",
                action = { openUserProfile() }
            )
            .addInputSubmit(
                "activity_id_jump",
                "Activity ID Jump",
                "e.g. 869",
                "",
                InputType.TYPE_CLASS_NUMBER
            ) { value -> jumpToActivity(value) }
            .addInputSubmit(
                "event_id_jump",
                "Event ID Jump",
                "",
                lastEventId,
                InputType.TYPE_CLASS_NUMBER
            ) { value -> jumpToEvent(value) }
            .addNavigationArrow(
                "user_residence",
                "User Residence",
                getUserResidenceSummary()
            ) { showUserResidenceDialog() }
            .addNavigationArrow(
                "text_region_mock",
                "Text Region (x-acme-text-region)",
                getTextRegionSummary()
            ) { showTextRegionMockDialog() }
            .build()
    }
    
    /**
     * 构建基础信息项目
     */
    private fun buildBasicInfoItems(): List<Any> {
        val builder = DebugUIItemsBuilder()
        
        // Each row shows a value computed at build time, but its copy action calls the getter
        // again. A value that changes later, such as a push token that arrives after the list was
        // built, is therefore copied in its new form while the row still shows the old text until
        // the next refresh.
        return builder
            .addSectionHeader(
                "section_basic",
                R.drawable.ic_debugui_device,
                "BASIC INFO"
            )
            .addReadOnlyTextCopy(
                "package_name",
                "Package Name",
                getAppPackageName()
            ) { copyPackageName() }
            .addReadOnlyTextCopy(
                "build_type",
                "Build Type",
                getBuildType()
            ) { copyBuildType() }
            .addReadOnlyTextCopy(
                "build_channel",
                "Build Channel",
                getBuildChannel()
            ) { copyBuildChannel() }
            .addReadOnlyTextCopy(
                "flutter_version",
                "Flutter Version",
                getFlutterVersion()
            ) { copyFlutterVersion() }
            .addReadOnlyTextCopy(
                "device_id",
                "Device ID",
                getDeviceIdText()
            ) { copyDeviceId() }
            .addReadOnlyTextCopy(
                "push_token",
                "Push Token",
                getPushToken()
            ) { copyPushToken() }
            .addReadOnlyTextCopy(
                "push_device_token",
                "Push Device Token",
                getPushDeviceToken()
            ) { copyPushDeviceToken() }
            .addReadOnlyTextCopy(
                "commit_hash",
                "Commit Hash",
                getCommitHash()
            ) { copyCommitHash() }
            .addReadOnlyTextCopy(
                "appsflyer_install_type",
                "Appsflyer Install Type",
                getAppsflyerInstallType()
            ) { copyAppsflyerInstallType() }
            .addReadOnlyTextCopy(
                "appsflyer_install_channel",
                "Appsflyer Install Channel",
                getAppsflyerInstallChannel()
            ) { copyAppsflyerInstallChannel() }
            .build()
    }
    
    /**
     * 构建业务线测试项目
     */
    private fun buildBusinessLineItems(): List<Any> {
        val builder = DebugUIItemsBuilder()
        
        // These rows only navigate. None of them has a subtitle or state, so a refresh never
        // changes them.
        return builder
            .addSectionHeader(
                "section_business_line",
                R.drawable.ic_debugui_business,
                "BUSINESS LINE TESTS"
            )
            .addNavigationArrow(
                "flutter_jr_pass",
                "Flutter JR Pass",
                action = { openJrPass() }
            )
            .addNavigationArrow(
                "flutter_car_rental",
                "Flutter Car Rental",
                action = { openFlutterCarRental() }
            )
            .addNavigationArrow(
                "car_rental_source_country",
                "Car Rental Source Country",
                action = { openCarRentalSourceCountry() }
            )
            .addNavigationArrow(
                "flutter_jrptp",
                "Flutter JrPTP",
                action = { openJrPtp() }
            )
            .addNavigationArrow(
                "flutter_city_bus",
                "Flutter City Bus",
                action = { openFlutterCityBus() }
            )
            .addNavigationArrow(
                "flutter_event",
                "Flutter Event",
                action = { openFlutterEvent() }
            )
            .addNavigationArrow(
                "experience_vertical_page",
                "Experience Vertical Page",
                action = { openExperienceVerticalPage() }
            )
            .addNavigationArrow(
                "experience_entrance_page",
                "Experience Entrance Page",
                action = { openExperienceEntrancePage() }
            )
            .addNavigationArrow(
                "hotel_internal_test",
                "Hotel Internal Test",
                action = { openHotelInternalTest() }
            )
            .addNavigationArrow(
                "flight_home",
                "Flight Home",
                action = { openFlightHome() }
            )
            .addNavigationArrow(
                "flutter_platform_debug",
                "Flutter Platform Debug",
                action = { openPlatformDebugTest() }
            )
            .addNavigationArrow(
                "flutter_biz_component",
                "Flutter BizComponent",
                action = { openBizComponentDebug() }
            )
            .addNavigationArrow(
                "payment_debug",
                "Payment Debug",
                action = { openPaymentDebug() }
            )
            .addNavigationArrow(
                "user_profile_business",
                "User Profile",
                action = { openUserProfileBusiness() }
            )
            .build()
    }
    
    /**
     * 构建崩溃和日志项目
     */
    private fun buildCrashAndLogItems(): List<Any> {
        val builder = DebugUIItemsBuilder()
        
        // The trigger rows pass function references such as ::throwTestCrash instead of lambdas.
        // The switch rows read through isChecked and write through onCheckedChange, and each
        // setter here except setSentryReplay reports the new state in a message.
        return builder
            .addSectionHeader(
                "section_crash_logs",
                R.drawable.ic_debugui_crash,
                "CRASH & LOGS"
            )
            .addInfoActionButton(
                "trigger_crash",
                "Trigger Crash",
                "测试崩溃上报",
                "Trigger",
                ::throwTestCrash
            )
            .addInfoActionButton(
                "trigger_nonfatal",
                "Trigger NonFatal",
                "测试非致命错误上报",
                "Trigger",
                ::recordTestNonFatal
            )
            .addSwitch(
                "chrome_inspect",
                "Chrome Inspect",
                isChecked = { isChromeInspectOn() },
                onCheckedChange = { setChromeInspect(it) }
            )
            .addSwitch(
                "sentry_debug_mode",
                "Sentry Debug Mode",
                isChecked = { isSentryDebugEnabled() },
                onCheckedChange = { setSentryDebugMode(it) }
            )
            .addSwitch(
                "sentry_replay",
                "Sentry Replay",
                isChecked = { isSentryReplayEnabled() },
                onCheckedChange = { setSentryReplay(it) }
            )
            .addSwitch(
                "galileo_debug_mode",
                "Galileo Debug Mode",
                isChecked = { isGalileoDebugMode() },
                onCheckedChange = { setGalileoDebugMode(it) }
            )
            .addSwitch(
                "l10n_cms_debug",
                "L10N CMS Debug Switcher",
                isChecked = { isL10nCmsDebugEnabled() },
                onCheckedChange = { setL10nCmsDebug(it) }
            )
            .addNavigationArrow(
                "export_local_log",
                "Export Local Log",
                "导出本地日志文件（支持多选）",
                action = { exportLocalLog() }
            )
            .addNavigationArrow(
                "export_newest_log",
                "Export Newest Log",
                "导出最新日志文件",
                action = { exportNewestLog() }
            )
            .build()
    }

    // 基础信息 - UI动作

    private fun getAppPackageName(): String = packageName
    /**
     * Reports the region name from MarketManager's market config, not a build variant such as
     * debug or release.
     */
    private fun getBuildType(): String = MarketManager.getInstance(this).marketConfig.marketRegionName()

    /**
     * A null channel shows as unknown, and the same text is what gets copied.
     */
    private fun getBuildChannel(): String = AppUtil.getChannerl(this) ?: "unknown"

    /**
     * Version data is available only when getAppContext() returns an object implementing
     * IAppBuildInfoProvider; any other object yields N/A. getCommitHash uses the same test.
     */
    private fun getFlutterVersion(): String {
        val app = getAppContext()
        return if (app is IAppBuildInfoProvider) app.flutterAarVersion else "N/A"
    }

    private fun getDeviceIdText(): String = AppUtil.getDeviceId() ?: "unknown"

    /**
     * Looks the account service up under the name AccountServiceImpl. A missing service, a null
     * token and an empty token all show Not logged in, and that same text is what copyPushToken
     * copies.
     */
    private fun getPushToken(): String {
        val accountService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
        return accountService?.pushToken?.takeIf { it.isNotEmpty() } ?: "Not logged in"
    }

    /**
     * orEmpty turns null into an empty string, so the row shows nothing instead of a placeholder.
     */
    private fun getPushDeviceToken(): String = PushUtils.getPushDeviceToken().orEmpty()

    private fun getAppsflyerInstallType(): String {
        // Only two outcomes exist. Any state other than isNonOrganic being true, including before
        // the flag has been set, reads as organic.
        return if (AppsflyerDeeplinkInterceptor.isNonOrganic) {
            "non-organic"
        } else {
            "organic"
        }
    }

    private fun getAppsflyerInstallChannel(): String = AppUtil.getAppsflyerInstallChannel(this) ?: "unknown"

    /**
     * Returns two lines: the commit id, then a line that begins with the build time label. The
     * spaces around the \n are kept and are also copied to the clipboard.
     */
    private fun getCommitHash(): String {
        val app = getAppContext()
        return if (app is IAppBuildInfoProvider) {
            "${app.buildGitCommitId} \n 编译时间: ${app.buildTime}"
        } else {
            "N/A"
        }
    }

    /**
     * getCurrentApi and the environment dialog both work on the manager returned here. The
     * dialog's write to selectedBaseUrlIndex goes to that same object.
     */
    private fun getBaseUrlManager(): IBaseUrlManager =
        HttpServiceCreator.getRetrofitConfiguration().baseUrlManager()

    private fun getCurrentApi(): String = getBaseUrlManager().baseUrl

    /**
     * Classifies the URL by substring checks taken in order, and the first match wins. A URL
     * containing the production host is Production even if it also contains staging. A host
     * containing both staging and fat is Staging, not FAT. contains is case-sensitive, so an
     * upper-case UAT falls through to Custom.
     */
    private fun getApiEnvironmentName(): String {
        val api = getCurrentApi()
        return if (api.contains("api.acme.example")) {
            "Production"
        } else if (api.contains("staging")) {
            "Staging"
        } else if (api.contains("fat")) {
            "FAT"
        } else if (api.contains("uat")) {
            "UAT"
        } else {
            "Custom"
        }
    }

    /**
     * Shows the current header value next to the mock. When no mock is set, the Mock part reads
     * None.
     */
    private fun getTextRegionSummary(): String {
        val current = TextRegionBiz.getTextRegionCountryCode()
        val mock = TextRegionBiz.getMockTextRegionCountryCode()
        return "Header: $current / Mock: ${mock ?: "None"}"
    }

    /**
     * Real and mock residence are read separately, and either one may be missing. With neither
     * set, the text is Real: None / Mock: None.
     */
    private fun getUserResidenceSummary(): String {
        val real = UserResidenceHandler.getRealUserResidence()
        val mock = UserResidenceHandler.getMockResidence()
        val realCountryCode = real?.countryCode ?: "None"
        val mockCountryCode = mock?.countryCode ?: "None"
        return "Real: $realCountryCode / Mock: $mockCountryCode"
    }

    /**
     * Like every copy helper below, this recomputes its value at tap time. copyToClipboard then
     * places the value on the clipboard and shows Copied.
     */
    private fun copyPackageName() = copyToClipboard(getAppPackageName())

    private fun copyBuildType() = copyToClipboard(getBuildType())

    private fun copyBuildChannel() = copyToClipboard(getBuildChannel())

    private fun copyFlutterVersion() = copyToClipboard(getFlutterVersion())

    private fun copyDeviceId() = copyToClipboard(getDeviceIdText())

    private fun copyPushToken() = copyToClipboard(getPushToken())

    private fun copyPushDeviceToken() = copyToClipboard(getPushDeviceToken())

    private fun copyAppsflyerInstallType() = copyToClipboard(getAppsflyerInstallType())

    private fun copyAppsflyerInstallChannel() = copyToClipboard(getAppsflyerInstallChannel())

    private fun copyCommitHash() = copyToClipboard(getCommitHash())

    private fun copyCurrentApi() = copyToClipboard(getCurrentApi())

    /**
     * Lists baseUrlManager.baseUrlList in a dialog, with the current selectedBaseUrlIndex marked.
     * A tap on an entry applies at once, with no confirm step. It writes the index to the manager,
     * rebuilds the list so both API subtitles change, shows the chosen endpoint and closes the
     * dialog.
     */
    private fun showApiEnvironmentDialogAction() {
        val baseUrlManager = getBaseUrlManager()
        val endpoints = baseUrlManager.baseUrlList
        val currentIndex = baseUrlManager.selectedBaseUrlIndex
        var selectedIndex = currentIndex

        // 创建对话框视图
        val dialogView = layoutInflater.inflate(R.layout.dialog_api_environment_selector, null)
        // Inflated with a null parent, so the layout's root layout params are ignored. The dialog
        // width is instead set on the window after show().
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerEndpoints)

        // 创建Dialog
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // The callback captures dialog, which already exists by the time any tap happens, so
        // dismiss works. index is the position of the chosen entry in endpoints.
        val adapter = ApiEndpointAdapter(
            endpoints = endpoints,
            selectedIndex = currentIndex
        ) { index, endpoint ->
            selectedIndex = index
            // This assignment is the actual switch; refreshData afterwards only redraws.
            baseUrlManager.selectedBaseUrlIndex = index
            // 刷新数据以更新显示等信息
            refreshData()

            // 显示消息
            showMessage("API已切换为: $endpoint")

            // 关闭对话框
            dialog.dismiss()
        }

        // 设置RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // 显示对话框
        dialog.show()

        // 自定义对话框样式
        dialog.window?.apply {
            // Applied after show() so this size takes effect on the shown window. Width is 90% of
            // the screen, so a 1080 px wide display gives 972 px. Height wraps the content.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(R.drawable.bg_apiconfig_dialog)
        }
    }

    private fun openFlutterDebugPage() {
        // 打开 Flutter 端的调试页面
        FlutterAdd2App.getInstance().flutterAdd2AppNavigator.navigateToDebugPage()
    }

    private fun openApiConfigPage() {
        val intent = Intent(this, ApiConfigActivity::class.java)
        // Starts a separate activity. On return, onResume rebuilds the list so the API rows
        // reflect what is current then.
        startActivity(intent)
    }
    
    private fun openUserComplianceTest() {
        // Navigates through Cable with an in-app route string and no parameters. Most rows in the
        // test and business sections use this same pattern.
        Cable.get().openInternal(this, "dravoro-flutter://platform/user_compliance_example")
    }

    private fun openKeplerPage() {
        startActivity(Intent(this, KeplerActivity::class.java))
    }

    private fun openJsBridgeExample() {
        // Unlike the other routes, this one uses openExternal with an https URL.
        Cable.get().openExternal(this, "https://app-ci.acme.example/JSBridgeExample/")
    }

    private fun openHotelInternalTest() {
        // Goes through the hotel module's RouterUtils instead of Cable.
        RouterUtils.jumpToPage(this, "dravoro-flutter://hotels/biz_demo_page")
    }

    private fun openFlightHome() {
        // Uses the same home route as openFlutterCarRental; the two differ only in the
        // product_type_id value passed.
        val params = hashMapOf("product_type_id" to "999")
        Cable.get().openInternal(this, "dravoro-flutter://consolidated/home", params)
    }

    /**
     * One view holds three blocks. Real residence is read-only with a Clear button, mock residence
     * is editable with Save and Clear, and default residence is read-only. Each button updates
     * UserResidenceHandler and the fields in place, then calls refreshData so the User Residence
     * row summary follows. The dialog stays open afterwards.
     */
    private fun showUserResidenceDialog() {
        val dialogView = layoutInflater.inflate(R.layout.test_user_residence, null)
        val real = UserResidenceHandler.getRealUserResidence()

        val realCountry_code = dialogView.findViewById<TextView>(R.id.real_country_code)
        val realCountry_id = dialogView.findViewById<TextView>(R.id.real_country_id)
        // When no real residence exists, the two TextViews keep whatever text the layout gives
        // them.
        if (real != null) {
            realCountry_code.text = real.countryCode
            realCountry_id.text = real.countryId.toString()
        }

        dialogView.findViewById<View>(R.id.clear_real_user_residence).setOnClickListener {
            UserResidenceHandler.clearRealUserResidence()
            realCountry_code.text = ""
            realCountry_id.text = ""
            refreshData()
        }

        val mockCountry_code = dialogView.findViewById<EditText>(R.id.mock_country_code)
        val mockCountry_id = dialogView.findViewById<EditText>(R.id.mock_country_id)
        val mock = UserResidenceHandler.getMockResidence()
        if (mock != null) {
            mockCountry_code.setText(mock.countryCode)
            mockCountry_id.setText(mock.countryId.toString())
        }

        dialogView.findViewById<View>(R.id.save_mock_user_residence).setOnClickListener {
            // Validation runs in two steps. parseLong throws on an empty or non-numeric id, which
            // the catch below handles. Then an empty code or a negative id is rejected. Example:
            // code empty with id 5 is rejected, while code set with id 0 is saved. The code is
            // stored as typed, with no trimming or case change.
            val mockCountryCode = mockCountry_code.text.toString()
            val mockCountryId = mockCountry_id.text.toString()
            try {
                val mockCountryIdLong: Long = java.lang.Long.parseLong(mockCountryId)
                if (mockCountryCode.isEmpty() || mockCountryIdLong < 0) {
                    showMessage("不合法，请重新输入")
                    return@setOnClickListener
                }

                UserResidenceHandler.setMockResidence(mockCountryCode, mockCountryIdLong)
                showMessage("Mock Residence: $mockCountryCode")
                refreshData()
            } catch (e: Exception) {
                showMessage("不合法，请重新输入")
            }
        }
        // Clears the stored mock and empties both input fields, so the dialog matches the
        // now-empty mock.
        dialogView.findViewById<View>(R.id.clear_mock_user_residence).setOnClickListener {
            UserResidenceHandler.clearMockResidence()
            mockCountry_code.setText("")
            mockCountry_id.setText("")
            refreshData()
        }

        // Read once when the dialog opens; the buttons above never update these two fields.
        val default = UserResidenceHandler.getDefaultUserResidence()
        val defaultCountryCode = dialogView.findViewById<TextView>(R.id.default_country_code)
        val defaultCountryId = dialogView.findViewById<TextView>(R.id.default_country_id)
        defaultCountryCode.text = default?.countryCode ?: ""
        defaultCountryId.text = default?.countryId?.toString() ?: ""


        // Only a title and the custom view are set, so the buttons inside dialogView are the only
        // actions.
        DravoroMaterialDialog.Builder(this)
            .title("User Residence")
            .customView(dialogView, false)
            .build()
            .show()
    }

    private fun showTextRegionMockDialog() {
        val current = TextRegionBiz.getTextRegionCountryCode()
        val mock = TextRegionBiz.getMockTextRegionCountryCode()

        // Built in code and pre-filled with the current mock. setSelection(mock.length) puts the
        // cursor at the end of the text.
        val editText = EditText(this).apply {
            hint = "region code，如 CN / TW / HK / US"
            if (mock != null) {
                setText(mock)
                setSelection(mock.length)
            }
        }

        // Save passes the raw text to setMockTextRegionCountryCode, even when it is empty. Clear
        // Mock calls the explicit clear method instead. Cancel has a null listener, so it only
        // closes the dialog. Both Save and Clear Mock then refresh the Text Region row.
        AlertDialog.Builder(this)
            .setTitle("Mock Text Region")
            .setMessage("当前 header 值: $current\n当前 mock: ${mock ?: "未设置"}")
            .setView(editText)
            .setPositiveButton("保存") { _, _ ->
                val input = editText.text.toString()
                // Not trimmed or uppercased, so an entry such as " tw" is stored exactly as typed.
                TextRegionBiz.setMockTextRegionCountryCode(input)
                // The message treats empty input as cleared; what an empty value does is up to
                // TextRegionBiz.
                showMessage(if (input.isEmpty()) "已清除 mock" else "Mock TextRegion = $input")
                refreshData()
            }
            .setNegativeButton("清除 Mock") { _, _ ->
                TextRegionBiz.clearMockTextRegionCountryCode()
                showMessage("已清除 mock")
                refreshData()
            }
            .setNeutralButton("取消", null)
            .show()
    }

    private fun openJrPass() {
        FlutterAdd2App.getInstance().flutterAdd2AppNavigator.navigateToJRPass()
    }

    private fun openFlutterCarRental() {
        // Parameters are passed as a map of strings, and the id here is a string, not a number.
        Cable.get().openInternal(this, "dravoro-flutter://consolidated/home", hashMapOf("product_type_id" to "90101"))
    }

    private fun openCarRentalSourceCountry() {
        Cable.get().openInternal(this, "dravoro-flutter://car_rental/source_country_page")
    }

    private fun openJrPtp() {
        val map = hashMapOf("product_type" to "jrptp", "product_sub_type" to "jrapi")
        // Passes two string parameters to the route.
        Cable.get().openInternal(this, "dravoro-flutter://ptp/home", map)
    }

    private fun openFlutterCityBus() {
        // Goes through PtpVerticalEntranceUtil instead of Cable, with only product_type set.
        PtpVerticalEntranceUtil.pushToPtp(this, hashMapOf("product_type" to "twbus"))
    }

    private fun openFlutterEvent() {
        // city_id is passed as the string literal shown.
        Cable.get().openInternal(this, "dravoro-flutter://event/home", hashMapOf("city_id" to "2"))
    }

    private fun openExperienceVerticalPage() {
        // An empty HashMap means the page is opened with no parameters.
        FlutterAdd2App.getInstance().flutterAdd2AppNavigator.navigateToExperienceVerticalPage(HashMap())
    }

    private fun openExperienceEntrancePage() {
        // Starts the page through ExperienceStarter with this activity as the context, with no
        // route string or parameters.
        ExperienceStarter.startEntrancePage(this)
    }

    private fun openBizComponentDebug() {
        Cable.get().openInternal(this, "dravoro-flutter://biz_componet/debug")
    }

    private fun openPlatformDebugTest() {
        Cable.get().openInternal(this, "dravoro-flutter://platform/debug/test")
    }

    private fun openUserProfile() {
        // Opens the same route as openUserProfileBusiness; the two rows differ only in which
        // section lists them.
        Cable.get().openInternal(this, "dravoro-flutter://debug/user_profile")
    }

    private fun openNormalStringTest() {
        startActivity(Intent(this, TestNormalStringActivity::class.java))
    }

    private fun openPaymentDebug() {
        Cable.get().openInternal(this, "dravoro-flutter://payment/debug")
    }

    private fun openUserProfileBusiness() {
        Cable.get().openInternal(this, "dravoro-flutter://debug/user_profile")
    }

    private fun isMapForceUseMapbox(): Boolean {
        // Defaults to false, so an unset key reads as off. The switch's isChecked lambda calls
        // this.
        return TestKvCache.getInstance(this).getBoolean(TestKvCache.DEBUG_SWITCH_MAP_FORCE_USE_MAPBOX, false)
    }

    private fun setMapForceUseMapbox(enabled: Boolean) {
        // Writes the same TestKvCache key that isMapForceUseMapbox reads.
        TestKvCache.getInstance(this).putBoolean(TestKvCache.DEBUG_SWITCH_MAP_FORCE_USE_MAPBOX, enabled)
    }

    /**
     * The key string has to match the one in setL10nCmsDebug. This flag lives in
     * StringResourceConfigCache, not TestKvCache.
     */
    private fun isL10nCmsDebugEnabled(): Boolean =
        StringResourceConfigCache.getInstance().getBoolean("debug_string_i18n_resources", false)

    private fun setL10nCmsDebug(enabled: Boolean) {
        StringResourceConfigCache.getInstance().putBoolean("debug_string_i18n_resources", enabled)
        showMessage("L10N CMS Debug: ${if (enabled) "已开启" else "已关闭"}")
    }

    private fun isSentryDebugEnabled(): Boolean {
        // Delegates to SentryInitializer, which is given this activity as the context.
        return SentryInitializer.isDebug(this)
    }

    private fun setSentryDebugMode(enabled: Boolean) {
        // Writes through SentryInitializer, then reports the new state in a message.
        SentryInitializer.setDebug(this, enabled)
        showMessage("Sentry Debug Mode: ${if (enabled) "已开启" else "已关闭"}")
    }

    /**
     * Sentry Replay 开关，重启应用后生效。
     */
    private fun isSentryReplayEnabled(): Boolean {
        return SentryInitializer.isReplayEnabled(this)
    }

    private fun setSentryReplay(enabled: Boolean) {
        // Only persists the setting; no re-initialisation happens in this method.
        SentryInitializer.setReplayEnabled(this, enabled)
        showMessage("Sentry Replay 设置已保存，重启应用后生效")
    }

    /**
     * Reads and writes go straight to the GalileoWrapper.isDebugMode property, with no persistence
     * step in this class.
     */
    private fun isGalileoDebugMode(): Boolean = GalileoWrapper.isDebugMode

    private fun setGalileoDebugMode(enabled: Boolean) {
        GalileoWrapper.isDebugMode = enabled
        showMessage("Galileo Debug Mode: ${if (enabled) "已开启" else "已关闭"}")
    }

    private fun setMockAppVersion(version: String) {
        // Blank input, whether empty or whitespace only, removes the key instead of storing blank
        // text. Non-blank input is stored untrimmed, so " 5.0.0" is kept with its leading space.
        if (version.isBlank()) {
            TestKvCache.getInstance(this).removeValueForKey("mock_app_version_name")
            showMessage("已清除Mock Version")
        } else {
            TestKvCache.getInstance(this).putString("mock_app_version_name", version)
            showMessage("Mock Version: $version")
        }
    }
    
    /**
     * Reading and writing go through different objects. The reader is
     * DebugUtil.isDebugChromeInspect, while setChromeInspect writes the
     * TestKvCache.DEBUG_CHROME_INSPECT key directly.
     */
    private fun isChromeInspectOn(): Boolean = DebugUtil.isDebugChromeInspect()

    private fun setChromeInspect(enabled: Boolean) {
        TestKvCache.getInstance(this).putBoolean(TestKvCache.DEBUG_CHROME_INSPECT, enabled)
        showMessage("Chrome Inspect: ${if (enabled) "已开启" else "已关闭"}")
    }
    
    // 崩溃和日志 - UI动作
    private fun throwTestCrash() {
        // Nothing here catches this exception, so it propagates out of the click callback and
        // crashes the app.
        throw RuntimeException("Firebase crash test in DebugUIActivity page")
    }
    
    private fun recordTestNonFatal() {
        // Records a new Throwable through Logger without throwing it, so the app keeps running.
        Logger.recordException(Throwable("Firebase nonfatal crash test in DebugUIActivity page"))
        showMessage("NonFatal已上报")
    }

    
    /**
     * 复制文字到剪贴板
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label debug only describes the clip; text is what gets pasted.
        val clip = ClipData.newPlainText("debug", text)
        clipboard.setPrimaryClip(clip)
        showMessage("Copied")
    }
    
    /**
     * 跳转到Activity详情页
     */
    private fun jumpToActivity(value: String) {
        // Blank input shows a prompt and stops there. Otherwise the keyboard is hidden when some
        // view holds focus, and the trimmed ID goes to ActivityDetailRouter, so " 42 " opens 42.
        if (value.isNotBlank()) {
            // 关闭键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            
            // 跳转到Activity详情页
            ActivityDetailRouter.start(this, value.trim())
        } else {
            showMessage("请输入有效的Activity ID")
        }
    }
    
    /**
     * 跳转到Event页面
     */
    private fun jumpToEvent(value: String) {
        // Unlike jumpToActivity, blank input does nothing and shows no message. The trimmed value
        // is saved to lastEventId before navigation, so the Event ID field shows it the next time
        // the list is built, including the onResume rebuild on returning here.
        if (value.isNotBlank()) {
            // 记住Event ID用于下次pre-fill
            lastEventId = value.trim()
            
            // 关闭键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            
            // 跳转到Event页面
            Cable.get().openInternal(this, "dravoro-flutter://event/detail", mapOf("event_id" to value.trim()))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_debug_ui, menu)
        // Returning true makes the inflated menu visible.
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes this activity. The internal-testing item opens InternalTestingActivity on
        // top, without finishing this one. Any other ID goes to super.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_goto_internal_testing -> {
                // 跳转到 InternalTestingActivity
                startActivity(Intent(this, InternalTestingActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // 清理静态缓存
        InputSubmitViewHolder.clearCache()
        super.onDestroy()
    }

    /**
     * 导出本地日志
     */
    private fun exportLocalLog() {
        // The path from LzLogger.getLogDir may name either a file or a directory. A file is shared
        // directly. For a directory, listFiles returns only its direct entries, which may include
        // subdirectories, and both a null result and an empty array show the empty-directory
        // message. A null or empty path and a missing path each have their own message. Any
        // exception is caught and its message shown.
        try {
            val logPath = LzLogger.getLogDir()
            if (logPath != null && logPath.isNotEmpty()) {
                val file = File(logPath)
                
                // 优先处理文件
                if (file.isFile) {
                    // 导出单个文件
                    shareLogFile(file)
                } else if (file.isDirectory) {
                    // 导出目录下的日志文件（支持多选）
                    val files = file.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        showLogFileSelector(files)
                    } else {
                        showMessage("日志目录为空")
                    }
                } else {
                    showMessage("日志路径不存在或不是有效的文件/目录")
                }
            } else {
                showMessage("获取日志路径失败")
            }
        } catch (e: Exception) {
            showMessage("导出日志失败: ${e.message}")
        }
    }
    
    /**
     * 导出最新日志
     */
    private fun exportNewestLog() {
        // exportCurrentLog returns a path string. Each failure stops with its own message: a null
        // or empty path, a path that does not exist, and an existing path that is not a regular
        // file, such as a directory. Only a regular file reaches shareLogFile.
        try {
            val newestLogPath = LzLogger.exportCurrentLog()
            if (newestLogPath.isNullOrEmpty()) {
                showMessage("获取最新日志路径失败")
                return
            }

            val logFile = File(newestLogPath)
            if (!logFile.exists()) {
                showMessage("日志文件不存在")
                return
            }
            
            if (logFile.isFile) {
                // 导出单个日志文件
                shareLogFile(logFile)
            } else {
                showMessage("不是有效的文件或目录")
            }
        } catch (e: Exception) {
            showMessage("导出最新日志失败: ${e.message}")
        }
    }

    /**
     * 格式化文件大小
     */
    private fun formatFileSize(size: Long): String {
        // Sizes use 1024-based steps. 512 gives "512 B", 1536 gives "1.50 KB" and 3145728 gives
        // "3.00 MB". format uses the default locale, so some locales print a decimal comma.
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> "%.2f KB".format(size / 1024.0)
            else -> "%.2f MB".format(size / (1024.0 * 1024.0))
        }
    }

    /**
     * 分享日志文件
     */
    private fun shareLogFile(file: File) {
        try {
            // The authority packageName.provider must match a FileProvider declared for the app,
            // with paths that cover the file. Otherwise getUriForFile throws
            // IllegalArgumentException, which the catch below shows as a share failure.
            val uri = androidx.core.content.FileProvider.getUriForFile(
                this,
                "${packageName}.provider",
                file
            )

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "Acme App Logs")
                // Lets the app chosen in the chooser read the content URI without any file
                // permission of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            startActivity(Intent.createChooser(intent, "导出日志"))
        } catch (e: Exception) {
            showMessage("分享文件失败: ${e.message}")
        }
    }
    
    /**
     * 分享多个日志文件
     */
    private fun shareLogFiles(files: List<File>) {
        // Empty input shows a message. A single file goes to shareLogFile with ACTION_SEND, and
        // two or more use ACTION_SEND_MULTIPLE. The URI list is wrapped in an ArrayList because
        // putParcelableArrayListExtra takes that type.
        try {
            if (files.isEmpty()) {
                showMessage("没有选择文件")
                return
            }
            
            if (files.size == 1) {
                // 只有一个文件，使用单文件分享
                shareLogFile(files[0])
                return
            }
            
            // 多个文件，使用 FileProvider 获取 URI
            val uris = files.map { file ->
                androidx.core.content.FileProvider.getUriForFile(
                    this,
                    "${packageName}.provider",
                    file
                )
            }
            
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "text/plain"
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                putExtra(Intent.EXTRA_SUBJECT, "Acme App Logs")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            startActivity(Intent.createChooser(intent, "导出日志"))
        } catch (e: Exception) {
            showMessage("分享文件失败: ${e.message}")
        }
    }
    
    /**
     * 显示日志文件选择对话框（支持多选）
     */
    private fun showLogFileSelector(files: Array<File>) {
        // Selection state lives in LogFileAdapter. Confirm reads getSelectedFiles. With nothing
        // selected the dialog stays open and shows a message; otherwise it dismisses and then
        // shares the selected files. Passing formatFileSize lets each row display a readable size.
        val dialogView = layoutInflater.inflate(R.layout.dialog_log_file_selector, null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerLogFiles)
        val btnCancel = dialogView.findViewById<View>(R.id.btnCancel)
        val btnConfirm = dialogView.findViewById<View>(R.id.btnConfirm)

        // 创建对话框
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // 创建适配器
        val adapter = LogFileAdapter(
            files = files,
            fileSizeFormatter = { formatFileSize(it) }
        )

        // 设置 RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // 设置按钮点击事件
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnConfirm.setOnClickListener {
            val selectedFiles = adapter.getSelectedFiles()
            if (selectedFiles.isEmpty()) {
                showMessage("未选择任何文件")
            } else {
                dialog.dismiss()
                shareLogFiles(selectedFiles)
            }
        }

        // 显示对话框并设置样式
        dialog.show()
        // Uses the same sizing and background as the API environment dialog, applied after show()
        // for the same reason.
        dialog.window?.let { window ->
            window.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(R.drawable.bg_apiconfig_dialog)
        }
    }
    
    /**
     * 显示消息
     */
    private fun showMessage(message: String) {
        // The Snackbar anchors to the content view. If findViewById returns null, a Toast is shown
        // instead.
        val rootView = findViewById<View>(android.R.id.content)
        if (rootView != null) {
            com.google.android.material.snackbar.Snackbar.make(
                rootView,
                message,
                com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
            ).show()
        } else {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Also runs right after onCreate on first start, so the list is built twice on launch. On
     * return from a page opened here, it rebuilds the rows with current values.
     */
    override fun onResume() {
        super.onResume()
        // 页面从后台返回时刷新数据
        if (::adapter.isInitialized) {
            refreshData()
        }
    }
}
