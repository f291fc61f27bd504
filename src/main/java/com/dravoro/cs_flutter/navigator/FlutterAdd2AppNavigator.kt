package com.dravoro.cs_flutter.navigator

import android.content.Context
import android.net.Uri
import com.dravoro.cs_flutter.FlutterAdd2AppDeepLinkHandler
import com.dravoro.flutter.astronomia.AstronomiaFlutterActivityLaunchConfigs
import com.dravoro.flutter.astronomia.AstronomiaNavigator
import com.dravoro.flutter.astronomia.NavigationStackManager
import com.dravoro.flutter.astronomia.PageRoute
import com.dravoro.flutter.astronomia.RouteInterceptor
import com.dravoro.flutter.astronomia.RouteSettings

class FlutterAdd2AppNavigator(
    context: Context,
    launchConfigs: AstronomiaFlutterActivityLaunchConfigs? = null,
    private val flutterAdd2AppDeepLinkHandler: FlutterAdd2AppDeepLinkHandler
) : FlutterAdd2AppDeepLinkInterceptor {

    /**
     * Initialises the shared navigator singleton, so building a second instance re-initialises it
     * and adds another interceptor.
     */
    init {
        AstronomiaNavigator.instance.init(context, launchConfigs)
        AstronomiaNavigator.instance.addRouteInterceptor(object : RouteInterceptor {
            override fun intercept(activityContext: Context, routeSettings: RouteSettings): Boolean {
                // Returning false lets the route proceed normally in Flutter.
                if (routeSettings.arguments !is Map<*, *>) return false
                // This cast assumes the map is mutable, although only the immutable-map check
                // above guards it.
                val arguments = routeSettings.arguments as MutableMap<*, *>
                if (arguments.containsKey("isPushNativeRoute")) {
                    // A missing or non-Boolean flag means the route is not intercepted.
                    val isPushNativeRoute = arguments["isPushNativeRoute"] as? Boolean ?: return false
                    if (isPushNativeRoute) {
                        // Nested arguments may be absent or not a map; interceptors then get null.
                        val pushArguments = arguments["arguments"] as? Map<*, *>
                        flutterAdd2AppDeepLinkHandler.flutterNativeRouteInterceptors()
                            .forEach { flutterNativeRouteInterceptor ->
                                val intercepted = flutterNativeRouteInterceptor.intercepted(
                                    activityContext,
                                    routeSettings.routeName,
                                    pushArguments
                                )
                                if (intercepted) {
                                    // The first interceptor that accepts stops the loop, so
                                    // interceptor order decides which one handles the route.
                                    return true
                                }
                            }
                    }
                }

                return false
            }
        })
    }

    /**
     * Returns a copy, so callers cannot change the stack.
     */
    fun getCurrentPageRoutes(): List<PageRoute> = NavigationStackManager.instance.getPageRouteStack().toMutableList()

    override fun intercepted(deepLink: String?): Boolean {
        return super.intercepted(deepLink)
    }

    override fun intercepted(uri: Uri): Boolean {
        // Interceptors are tried in order and stop at the first match.
        val interceptor = flutterAdd2AppDeepLinkHandler.deepLinkInterceptors().firstOrNull { interceptor ->
            interceptor.intercepted(uri)
        }
        return interceptor != null
    }

    fun pop(context: Context, result: Any? = null) {
        AstronomiaNavigator.instance.pop(context, result)
    }

    fun popAll() {
        AstronomiaNavigator.instance.popAll()
    }

    fun popToRootNavigatorActivity() {
        AstronomiaNavigator.instance.popToRootNavigatorActivity()
    }

    fun popUntilNamed(path: String) {
        AstronomiaNavigator.instance.popUntilNamed(path)
    }

    fun pushNamed(
        routeName: String,
        arguments: Any? = null,
        popResultCallback: ((popResult: Any?) -> Unit)? = null
    ) {
        // Arguments are nested under "arguments" with animation turned off; the route side must
        // unwrap this shape.
        val map = mapOf(
            "route_animated" to "false",
            "arguments" to arguments
        )
        AstronomiaNavigator.instance.push(routeName, map, popResultCallback)
    }
}
