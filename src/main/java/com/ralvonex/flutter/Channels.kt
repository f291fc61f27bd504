/*
 * Lists the method-channel factories to register with Flutter, including one supplied by the net
 * interceptor service that is resolved through KRouter.
 */
package com.ralvonex.flutter

import com.dravoro.base_platform.router.KRouter
import com.dravoro.cashier_external.service.INetInterceptorService
import com.dravoro.cs_flutter.MethodChannelFactory
import com.ralvonex.dialog_controller.DialogControllerChannelFactory
import com.ralvonex.fe_logger.FELoggerChannelFactory
import com.ralvonex.flutter.location.LocationChannelFactory

/**
 * 此处存放注册的 MethodChannelFactory
 */
fun channels(): List<MethodChannelFactory> {
    // Each call builds a new list with new factory instances, and the KRouter lookup runs again
    // every time.
    return listOf(
        FELoggerChannelFactory(),
        LocationChannelFactory(),
        AlertChannelFactory(),
        WebViewChannelFactory(),
        AppsflyerAnalyticsChannelFactory(),
        IMChannelFactory(),
        KRouter.get().getService(INetInterceptorService::class.java, "NetInterceptorService").getFlutterChannelFactory(),
        DialogControllerChannelFactory(),
        WarmOnboardChannelFactory(),
        DeepLinkTraceChannelFactory()
    )
}
