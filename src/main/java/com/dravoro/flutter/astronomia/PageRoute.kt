package com.dravoro.flutter.astronomia

import io.flutter.plugin.common.MethodChannel

/**
 * Flutter page route information
 */
data class PageRoute(
    val routeSettings: RouteSettings,
    val isIntercepted: Boolean = false,
    internal var isFirstRoute: Boolean = false,

    val popRouteResult: MethodChannel.Result? = null,
    val maybePopRouteResult: MethodChannel.Result? = null,
    val interceptedPopRouteResult: MethodChannel.Result? = null
)
