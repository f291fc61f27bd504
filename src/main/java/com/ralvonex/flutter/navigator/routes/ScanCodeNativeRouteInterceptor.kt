/*
 * Handles Flutter navigation to one native route: when the route name matches the scan-code route,
 * it opens the barcode scanning activity with a common barcode action and returns true; every
 * other route name returns false.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_barcode_scanning_external.BarCodeScanningActivity
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.BuildConfig
import com.ralvonex.barcode_scanning.action.CommonBarcodeAction

class ScanCodeNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        return when (routeName) {
            "dravoro://scan_code_page" -> {
                // The flag passed here is true in non-release builds, because it negates
                // BuildConfig.IS_RELEASE.
                BarCodeScanningActivity.start(activityContext,
                    !BuildConfig.IS_RELEASE,
                    CommonBarcodeAction())
                true
            }
            else -> {
                false
            }
        }
    }
}
