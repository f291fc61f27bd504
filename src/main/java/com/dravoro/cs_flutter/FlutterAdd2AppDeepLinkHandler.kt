/*
 * Supplies two lists of interceptors: deep-link interceptors and Flutter-to-native route
 * interceptors.
 */
package com.dravoro.cs_flutter

import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor

interface FlutterAdd2AppDeepLinkHandler {
    fun deepLinkInterceptors(): List<FlutterAdd2AppDeepLinkInterceptor>

    fun flutterNativeRouteInterceptors(): List<FlutterNativeRouteInterceptor>
}
