/*
 * Runs the start-up initialisation sequence for the full business build in onCreate and frees
 * Glide's memory cache in onLowMemory. The two constructor flags decide whether testing access is
 * enabled and which environment and product mode Sentry reports.
 */
package com.ralvonex

import android.app.Application
import com.bumptech.glide.Glide
import com.dravoro.base.business.country.external.ICountryService
import com.dravoro.base.business.event_track.AppsflyerUtils
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_mapkit.init.MapkitInitializer
import com.dravoro.platform_service_api.api.app.IAppLifecycleCallback
import com.ralvonex.activity.test.TestingAccessController
import com.ralvonex.activity.webview.JSBridgeManager
import com.ralvonex.init.RxMDInitializer
import com.ralvonex.init.SentryInitializer
import com.ralvonex.init.galileo.GalileoWrapper
import com.ralvonex.init.webview.AllBusinessJSBridgeRegister
import com.ralvonex.init.webview.InfraJSBridgeRegister
import com.ralvonex.init.webview.ValuePackJSBridgeRegister
import com.ralvonex.mapkit.MapkitConfig
import com.ralvonex.splash_deeplink.interceptor.AppsflyerDeeplinkInterceptor

/**
 * @description 全量业务库专用的applicationonCreate
 */
class AllBizAppLifecycleCallback(private val isDebug: Boolean, private val isEnableLogDebuggable: Boolean): IAppLifecycleCallback {

    override fun onCreate(application: Application) {
        LogUtil.i("AllBizAppLifecycleCallback", "[onCreate] start")

        RxMDInitializer.init(application)

        // Subscribed before AppsflyerUtils.init so the deep-link listener exists before that
        // initialisation runs.
        AppsflyerDeeplinkInterceptor.subscribeForDeepLinkEarly()
        AppsflyerUtils.init(application)

        MapkitInitializer.init(application, MapkitConfig.mapBoxKey)

        (KRouter.get().getService(ICountryService::class.java, "default_country_service_impl")).init(application)

        // Each call adds one more register to the shared JSBridgeManager singleton.
        JSBridgeManager.getInstance().addRegister(InfraJSBridgeRegister())
        JSBridgeManager.getInstance().addRegister(AllBusinessJSBridgeRegister())
        JSBridgeManager.getInstance().addRegister(ValuePackJSBridgeRegister())

        //galileo init
        val galileoWrapper = GalileoWrapper(application, isEnableLogDebuggable)
        galileoWrapper.init()
        // Called after the instance's init, and on the class rather than on galileoWrapper.
        GalileoWrapper.updatePrivacyDataAndStartUpload()

        if (isEnableLogDebuggable) {
            TestingAccessController.markAsAccessible(application)
        }

        // Product mode is on exactly when the log-debuggable flag is off.
        SentryInitializer.setProduct(!isEnableLogDebuggable)
        // isDebug is checked first, so debug wins whatever the log flag is. Debug false with the
        // log flag true gives staging, and both flags false give production.
        SentryInitializer.environment =
            if (isDebug) {
                "debug"
            } else if (isEnableLogDebuggable) {
                "staging"
            } else {
                "production"
            }
        LogUtil.i("AllBizAppLifecycleCallback", "[onCreate] end")
    }

    override fun onLowMemory() {
        // Clears only the in-memory cache and bitmap pool; Glide's disk cache is left as it is.
        Glide.get(appContext).clearMemory()
    }

}
