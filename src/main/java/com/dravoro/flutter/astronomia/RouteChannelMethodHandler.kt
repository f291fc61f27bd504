/*
 * Callbacks that RouteChannel invokes for each route event decoded from a Dart method call.
 */
package com.dravoro.flutter.astronomia

import io.flutter.plugin.common.MethodChannel

interface RouteChannelMethodHandler {
    fun didPush(routeName: String, arguments: Any?, isFirstRoute: Boolean)
    fun didPop(routeName: String, arguments: Any?, popUntilNamedName: String?)
    fun didRemove(routeName: String, arguments: Any?)
    /**
     * RouteChannel ignores the return value and never replies itself, so this method must answer
     * popRouteResult.
     */
    fun intercept(routeName: String, arguments: Any?, popRouteResult: MethodChannel.Result?) : Boolean
}
