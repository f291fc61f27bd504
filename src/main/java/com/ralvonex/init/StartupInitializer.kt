/*
 * Runs the app's one-time startup work, gated behind a privacy consent dialog when the compliance
 * service asks for one. A host calls onInit to choose what happens once consent is settled, then
 * run, which either shows the consent dialogs or goes straight to that callback; by default the
 * callback calls doInitialization. doInitialization and runAdvancedInitialization each run once
 * per process, guarded by volatile companion flags under a lock on the class object, and
 * doInitialization calls runAdvancedInitialization first. Actions queued through
 * runOrPendingIfInitialized wait in pendingActions until doInitialization finishes, and tearDown
 * drops them and dismisses any open dialog.
 */
package com.ralvonex.init

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.bg_service.UploadCurLanService
import com.dravoro.base.business.init.LocationSessionUpdateInitializer
import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.base.business.util.FacebookHelper
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.SpanBuilder
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.BaseApplication
import com.dravoro.base_platform.app.IAppBuildInfoProvider
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.originalLocale
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_chat.service.ChatWorker
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.cs_kepler.service.KeplerExperimentParams
import com.dravoro.cs_mapkit.init.initMapboxTelemetry
import com.dravoro.deepknow.impl.RiskChannelFactoryImpl
import com.dravoro.di.KDi
import com.dravoro.eventtrack.ga.GTMUtils
import com.ralvonex.grayscale.GrayscaleWorker
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.string_i18n.manager.resource.StringResourceManager
import com.dravoro.tracker.external.KTracker
import com.ralvonex.BuildConfig
import com.ralvonex.R
import com.ralvonex.biz.SuperPropertyHelper
import com.ralvonex.biz.TrackingAuthHelper
import com.ralvonex.flutter.channels
import com.ralvonex.init.galileo.GalileoWrapper
import com.ralvonex.issue_feedback.IssueFeedbackController
import com.ralvonex.issue_feedback.ScreenCaptureCallbackHelper
import com.ralvonex.issue_feedback.ScreenShotListenable
import com.ralvonex.modules.session.KSessionManager
import com.ralvonex.oaid.OaidManager
import com.ralvonex.service.AppConfigService
import com.ralvonex.service.CheckGoogleConnectService
import com.ralvonex.service.LocService
import com.ralvonex.service.SplashAdWorker
import com.ralvonex.service.UploadOfflineRedeemService
import com.ralvonex.user_residence.LoginSuccessSubscriber
import com.ralvonex.user_residence.UserResidenceHandler
import com.ralvonex.utils.AdvertisingInitializer
import com.ralvonex.utils.compliance.AppComplianceInfoService

class StartupInitializer(
    private val context: Context
) : InitializationHandler {
    /**
     * The cast runs at construction, so the context's applicationContext must be a BaseApplication
     * or creating the initializer throws ClassCastException.
     */
    private val application = context.applicationContext as BaseApplication

    /**
     * The default callback starts initialization right away; onInit can replace it, and a
     * replacement that never calls doInitialization leaves the global flag false.
     */
    private var initializeCallback = InitializeCallback { it.doInitialization() }

    /**
     * Holds the last dialog shown, either consent or secondary confirmation, so tearDown can
     * dismiss whichever is still on screen.
     */
    private var currentDialog: Dialog? = null

    /**
     * A set, so adding the same action instance twice queues it only once; actions are run and
     * cleared at the end of doInitialization or dropped by tearDown.
     */
    private val pendingActions = mutableSetOf<InitializationHandler.Action>()

    // global initialization state captured when this handler was created
    private val initFinishedLocally: Boolean = initializationFinished

    /**
     * Fixed when the handler is built: a handler created before initialization finished keeps
     * returning false even after doInitialization completes, unlike the global value below.
     */
    val isInitializationFinishedLocally: Boolean
        /**
         * whether the initialization of this handler is finished.
         */
        get() = initFinishedLocally

    val isInitializationFinishedGlobally: Boolean
        /**
         * whether the initialization of all the handlers is finished.
         */
        get() = initializationFinished

    fun interface InitializeCallback {
        fun invoke(initializationHandler: InitializationHandler)
    }

    companion object {
        private val TAG = "StartupInitialization"

        /**
         * Volatile so that the unlocked reads in showPrivacyDialogIfNeeded and
         * runOrPendingIfInitialized see writes made inside the synchronized blocks on other
         * threads.
         */
        @Volatile
        private var initializationFinished = false
        @Volatile
        private var advancedInitFinished = false

        /**
         * Creates a new initializer.
         *
         * @param context context, better to be application context.
         */
        @JvmStatic
        fun from(context: Context): StartupInitializer {
            return StartupInitializer(context)
        }

        /**
         * whether the advanced initialization is finished.
         */
        val isAdvancedInitializationFinishedGlobally: Boolean
            get() = advancedInitFinished
    }

    /**
     * Replaces the callback used after consent, or at once when no consent dialog is needed;
     * returns this so it can be chained before run.
     */
    fun onInit(callback: InitializeCallback): StartupInitializer {
        initializeCallback = callback
        return this
    }

    /**
     * performs the init method.
     *
     * @return this
     */
    fun run(): StartupInitializer {
        // Returns immediately, before the user answers, when a dialog is shown; the callback fires
        // later from the agree button.
        showPrivacyDialogIfNeeded()
        return this
    }

    /**
     * tears down the initializer, performs things like clearing resources.
     * call this method before finishing your initialization related activities, e.g., in onDestroy of your activity.
     */
    fun tearDown() {
        // Cleared actions never run, even if initialization finishes later.
        pendingActions.clear()
        currentDialog?.dismiss()
    }

    override fun runIfInitialized(action: InitializationHandler.Action) {
        // Uses the value captured at construction, so on a handler created before initialization
        // the action is silently skipped.
        if (initFinishedLocally) action.invoke()
    }

    override fun runOrPendingIfInitialized(action: InitializationHandler.Action) {
        // Checks the live global flag: after initialization the action runs at once on the
        // caller's thread, otherwise it waits to run inside doInitialization.
        if (initializationFinished) {
            action.invoke()
        } else {
            pendingActions.add(action)
        }
    }

    override fun doInitialization() {
        // The lock is the same class object runAdvancedInitialization uses; JVM monitors are
        // reentrant, so the nested call below does not deadlock.
        synchronized(StartupInitializer::class.java) {
            if (initializationFinished) {
                LogUtil.i(TAG, "[doInitialization] isInitializationFinished return")
                return
            }

            LogUtil.i(TAG, "[doInitialization] start")
            // Runs first and is a no-op if runAdvancedInitialization already ran earlier in this
            // process.
            runAdvancedInitialization()
            RiskChannelFactoryImpl().init()
            StringResourceManager.init(context, !BuildConfig.IS_RELEASE)
            LogMinerInitializer.startUpload()
            GalileoWrapper.updatePrivacyDataAndStartUpload()
            UserResidenceHandler.tryToUpdate(true)
            EventBusHelper.register(LoginSuccessSubscriber())
            enqueueGrayscaleWorker()
            enqueueChatWorker()
            enqueueSplashAdWorker()
            fetchKeplerExperiment()
            // The login state is read here and again below; each read goes through the router
            // lookup of the account service.
            SpecialTermsService.start(KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn())
            UploadOfflineRedeemService.uploadOfflineService(context)
            SuperPropertyHelper.updateSuperPropertyAfterAcceptPrivacy()
            AppConfigService.start(context)
            LocService.requestLocation(context)
            if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                UploadCurLanService.start(context)
            }
            AdvertisingInitializer.initAdvertisingId()
            CheckGoogleConnectService.start(context)
            GoogleServiceUtils.asyncCheckGooglePayReady(context)
            configureTrackingProperties()
            FirebaseInit.config(context)

            // Set before the pending actions run, so any action queued from now on through
            // runOrPendingIfInitialized runs immediately instead of waiting.
            initializationFinished = true
            KSessionManager.getInstance().startPollingCheck()

            // to run pending actions
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()

            // Register screenShot listener
            if (Build.VERSION.SDK_INT >= 34) {
                // From API 34 the platform screen capture callback is registered through the
                // application's lifecycle; an application that is not this subclass gets no
                // screenshot handling on these versions.
                val dravoroApp = application as? DravoroBaseApplication
                if (dravoroApp != null) {
                    ScreenCaptureCallbackHelper.registerLifecycle(dravoroApp) {
                        onScreenshotTaken()
                    }
                } else {
                    LogUtil.w(TAG, "ScreenCaptureCallback skipped: app is not DravoroBaseApplication")
                }
            } else {
                // Below API 34 the content-based listener is started now, restarted whenever the
                // app returns to the foreground and stopped when it goes to the background.
                startScreenshotListening()
                application.addForegroundListener(::resumeScreenshotListening)
                application.addBackgroundListener(::stopScreenshotListening)
            }
            AntiFraudFactoryImpl().updateGrantedCollect()
            val currentOrigLocale = originalLocale
            // Built from the device's original locale: language "en" and country "GB" give "en_GB"
            // here and "GB" below, and a null locale gives empty strings for both.
            val mcc = currentOrigLocale?.run { "${language}_${country}" } ?: ""
            val mnc = currentOrigLocale?.country ?: ""
            KTracker.triggerCustomEvent("AppLaunchLanguage", "PerAppLanguage", "", "DeviceMainLanguage", mcc, "DeviceCountry", mnc)

            SensorsDataWrapper.init(context)
            SensorsDataWrapper.trackAppInstall()

            ByteDanceConvertWrapper.init(context)

            OaidManager.init()
             OaidManager.startProcessing(context)

            LocationSessionUpdateInitializer.init()
            LogUtil.i(TAG, "[doInitialization] end")
        }
    }

    private fun enqueueGrayscaleWorker() {
        // Each of the three enqueue helpers submits a plain one-time request with no unique name,
        // so the once-only guard in doInitialization is what keeps duplicates from piling up.
        OneTimeWorkRequestBuilder<GrayscaleWorker>().build().also {
            WorkManager.getInstance(context).enqueue(it)
        }
    }

    private fun enqueueChatWorker() {
        OneTimeWorkRequestBuilder<ChatWorker>().build().also {
            WorkManager.getInstance(context).enqueue(it)
        }
    }

    private fun enqueueSplashAdWorker() {
        OneTimeWorkRequestBuilder<SplashAdWorker>().build().also {
            WorkManager.getInstance(context).enqueue(it)
        }
    }

    private fun fetchKeplerExperiment() {
        val accountService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
        // The experiment request is keyed by the account service's globalId, whatever its value is
        // at this point in startup.
        val param = KeplerExperimentParams(accountService.globalId)
        KeplerHelper.getExperimentInfo(param)
    }

    private fun showPrivacyDialogIfNeeded() {
        // Once initialization has finished, neither the dialog nor the callback runs again.
        if (initializationFinished) {
            return
        }

        val service = KDi.instance.getService(IAppComplianceInfoService::class.java)
        // A missing compliance service is treated like one that needs no dialog, and
        // initialization proceeds directly.
        if (service != null && service.needShowMainlandPrivacyDialog(application)) {
            showMainlandSecurityDialog()
        } else {
            initializeCallback.invoke(this@StartupInitializer)
        }
    }

    private fun showMainlandSecurityDialog() {
        val zhCnTerms =
            context.resources.getString(R.string.mainlan_security_content_use_item)
        val zhCnPrivacy =
            context.resources.getString(R.string.mainlan_security_content_security_item)
        //分开获取再填入
        val zhCnFinalText =
            context.resources.getString(R.string.mainlan_security_content, zhCnTerms, zhCnPrivacy)
        // The terms and privacy phrases are found by their text inside the formatted string, made
        // clickable and coloured; if a translation changes either phrase so it no longer appears,
        // it gets no link.
        val spanBuilder = SpanBuilder(zhCnFinalText)
            .addStyle(SpanBuilder.ClickStyle(object : ClickableSpan() {
                override fun onClick(v: View) {
                    openTermsPage("https://www.dravoro.cn/zh-CN/conditions")
                }
            }, zhCnTerms))
            .addStyle(SpanBuilder.ClickStyle(object : ClickableSpan() {
                override fun onClick(v: View) {
                    openTermsPage("https://www.dravoro.cn/zh-CN/policy")
                }
            }, zhCnPrivacy))
            .addStyle(SpanBuilder.ForegroundColorStyle("#00699e", zhCnTerms))
            .addStyle(SpanBuilder.ForegroundColorStyle("#00699e", zhCnPrivacy))

        // Inflated with no parent because the dialog builder attaches it as a custom view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_mainland_security, null)

        // Not cancelable by back press or outside touch, so the only exits are the agree and
        // disagree buttons.
        val dialog = DravoroMaterialDialog.Builder(context)
             .customView(view, false)
             .cancelable(false)
             .canceledOnTouchOutside(false)
             .build()

        val contentTv = view.requireViewById<TextView>(R.id.dialog_tv_mainland_security_content)
        contentTv.text = spanBuilder.builder()
        // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpans and
        // the links do nothing.
        contentTv.movementMethod = LinkMovementMethod.getInstance()

        val positive = view.requireViewById<TextView>(R.id.dialog_tv_mainland_security_yes)
        val negative = view.requireViewById<TextView>(R.id.dialog_tv_mainland_security_no)
        positive.setOnClickListener { view -> onMainlandAgreeClicked(dialog, view) }
        negative.setOnClickListener { view -> onMainlandDisagreeClicked(dialog, view) }
        dialog.show()
        // The reference is stored after show, so tearDown only dismisses a dialog that was
        // actually displayed.
        currentDialog = dialog
    }

    private fun onMainlandAgreeClicked(dialog: MaterialDialog, view: View) {
        // Acceptance is recorded before initialization starts, so it is saved even if
        // initialization throws.
        AppComplianceInfoService.markAcceptedMainlandPrivacyDialog(context)
        dialog.dismiss()
        initializeCallback.invoke(this@StartupInitializer)
    }

    private fun onMainlandDisagreeClicked(dialog: MaterialDialog, view: View) {
        // Declining does not end the flow; the user gets a second chance in the confirmation
        // dialog.
        dialog.dismiss()
        showSecondaryConfirmationDialog()
    }

    private fun showSecondaryConfirmationDialog() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_mainland_security_secondary_confirmation, null)
        val dialog = DravoroMaterialDialog.Builder(context)
            .customView(view, false)
            .cancelable(false)
            .cornerRadius(6f)
            .canceledOnTouchOutside(false)
            .build()
        val viewAgreement = view.requireViewById<TextView>(R.id.dialog_tv_view_agreement)
        val stillDisagree = view.requireViewById<TextView>(R.id.dialog_tv_still_disagree)
        viewAgreement.setOnClickListener { view -> onViewAgreementClicked(dialog, view) }
        stillDisagree.setOnClickListener { view -> onStillDisagreeClicked(dialog, view) }
        dialog.show()
        currentDialog = dialog
    }

    private fun openTermsPage(url: String) {
        // Open the terms in the system browser when the manifest flag enables it.
        val useWebBrowser = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData.getBoolean("enable_system_browser_terms")

        if (useWebBrowser) {
            AppUtil.startActionView(context, url)
        } else {
            // The target URL travels to the internal web view route under the "url" parameter.
            Cable.get().openInternal(
                RouterRequest.Builder(context, "dravoro-h5://webview")
                    .extraParams(mutableMapOf("url" to url))
                    .build()
            )
        }
    }


    private fun onViewAgreementClicked(dialog: MaterialDialog, view: View) {
        // Reruns the compliance check: if the dialog is still required the consent dialog appears
        // again and becomes currentDialog before this dialog is dismissed; otherwise
        // initialization starts.
        showPrivacyDialogIfNeeded()
        dialog.dismiss()
    }

    private fun onStillDisagreeClicked(dialog: MaterialDialog, view: View) {
        dialog.dismiss()
        // Refusing twice leaves no way to continue, so the application is shut down.
        application.exit()
    }

    /**
     * Public and guarded by its own flag, so a caller may run it ahead of consent and
     * doInitialization will not repeat it.
     */
    fun runAdvancedInitialization() {
        synchronized(StartupInitializer::class.java) {
            if (advancedInitFinished) {
                return
            }

            initMapboxTelemetry(context)
            KakaoInit.run(context, "YOUR_KAKAO_APP_KEY")
            FacebookHelper.initFacebook(application)
            FirebaseInit.run(context)
            TrackingAuthHelper.updateAuthState(TrackingAuthHelper.getAuthState())
            FlutterAdd2App.getInstance().init(application, com.dravoro.cs_flutter.Config(channels()))
            LogUtil.d(TAG, "初始化Flutter引擎")

            SentryInitializer.init(context)
            // Also casts the application, here to IAppBuildInfoProvider, to pass its versionName
            // into the anti-fraud configuration.
            AntiFraudFactoryImpl().init(context, Config((application as IAppBuildInfoProvider).versionName))
            // Set only after every step succeeds; if one throws, the flag stays false and a later
            // call starts the whole sequence again.
            advancedInitFinished = true
        }
    }

    private fun configureTrackingProperties() {
        // The same current web host is sent to the tag manager dimensions and to the in-house
        // super properties, together with the device id and package name.
        val currentHost = UrlUtils.getCurrentOnlineWebHost(context)
        GTMUtils.addExtraCustomDimensions(
            hashMapOf(
                "current_site" to currentHost,
                "kepler_id" to AppUtil.getDeviceId()
            )
        )

        val superProps = hashMapOf<String, Any>()
        superProps["Domain"] = currentHost
        // The dollar sign is escaped so the key is the literal "$app_id" and not a string
        // template.
        superProps["\$app_id"] = context.packageName
        KSuperPropertyManager.updateSuperProperties(superProps)
    }
    private fun startScreenshotListening() {
        // Starting again replaces the listener, and resumeScreenshotListening relies on this to
        // restart after each return to the foreground.
        ScreenShotListenable.start(context)
            .setListener(object : ScreenShotListenable.OnScreenShotListener {
                override fun onShot(uri: Uri) = onScreenshotTaken(uri)
            })
    }

    /**
     * The API 34 path passes no URI, so feedback is started with null there, while the older
     * listener supplies the captured image's URI.
     */
    private fun onScreenshotTaken(uri: Uri? = null) {
        IssueFeedbackController.tryStartingIssueFeedback(uri)

        KTracker.triggerCustomEvent("AppScreenshot")
    }

    private fun resumeScreenshotListening() {
        startScreenshotListening()
    }

    private fun stopScreenshotListening() {
        // Called on each move to the background; listening resumes only through the foreground
        // listener registered in doInitialization.
        ScreenShotListenable.stop()
    }
}
