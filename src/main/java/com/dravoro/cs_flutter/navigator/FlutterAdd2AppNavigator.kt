/*
 * Wraps the AstronomiaNavigator singleton for add-to-app navigation. Building the navigator
 * initializes the singleton and installs a route interceptor. That interceptor lets
 * FlutterAdd2AppDeepLinkHandler's native route interceptors claim pushes flagged
 * isPushNativeRoute. Deep links are tested against the handler's deepLinkInterceptors. Push and
 * pop calls go straight to the singleton. Top-level extensions build or start the root navigator
 * activity, with a background mode chosen from the manufacturer and Build.DEVICE.
 */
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
import android.content.Intent
import android.os.Build
import com.dravoro.flutter.astronomia.configRootNavigatorActivityIntent
import com.dravoro.flutter.astronomia.createRootNavigatorActivityIntent
import com.dravoro.flutter.astronomia.AstronomiaFlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode

class FlutterAdd2AppNavigator(
    context: Context,
    launchConfigs: AstronomiaFlutterActivityLaunchConfigs? = null,
    private val flutterAdd2AppDeepLinkHandler: FlutterAdd2AppDeepLinkHandler
) : FlutterAdd2AppDeepLinkInterceptor {

    init {
        AstronomiaNavigator.instance.init(context, launchConfigs)
        AstronomiaNavigator.instance.addRouteInterceptor(object : RouteInterceptor {
            override fun intercept(activityContext: Context, routeSettings: RouteSettings): Boolean {
                // Routes whose arguments are not a map are never claimed here.
                if (routeSettings.arguments !is Map<*, *>) return false
                val arguments = routeSettings.arguments as MutableMap<*, *>
                if (arguments.containsKey("isPushNativeRoute")) {
                    // A missing or non-Boolean flag also leaves the route unclaimed.
                    val isPushNativeRoute = arguments["isPushNativeRoute"] as? Boolean ?: return false
                    if (isPushNativeRoute) {
                        // Null when the "arguments" entry is absent or not a map; interceptors
                        // then receive null.
                        val pushArguments = arguments["arguments"] as? Map<String, Any?>
                        flutterAdd2AppDeepLinkHandler.flutterNativeRouteInterceptors()
                            .forEach { flutterNativeRouteInterceptor ->
                                val intercepted = flutterNativeRouteInterceptor.intercepted(
                                    activityContext,
                                    routeSettings.routeName,
                                    pushArguments
                                )
                                // Returns at the first interceptor that claims the route, so later
                                // ones are not asked. Example: route "/x" with
                                // {"isPushNativeRoute": true, "arguments": {"id": 1}} hands ("/x",
                                // {"id": 1}) to each interceptor in turn.
                                if (intercepted) {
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
     * Returns a new list, so callers cannot change the stack through it.
     */
    fun getCurrentPageRoutes(): List<PageRoute> = NavigationStackManager.instance.pageRouteStack.toMutableList()

    override fun intercepted(deepLink: String?): Boolean {
        return super.intercepted(deepLink)
    }

    override fun intercepted(uri: Uri): Boolean {
        // True if any deep-link interceptor accepts the URI; an empty list gives false.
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
        // Example: pushNamed("/detail", mapOf("id" to 1)) pushes {"route_animated": "false",
        // "arguments": {"id": 1}}. The flag is the string "false", not a Boolean.
        val map = mapOf(
            "route_animated" to "false",
            "arguments" to arguments
        )
        AstronomiaNavigator.instance.push(routeName, map, popResultCallback)
    }
}

/**
 * Checked against the lowercased Build.DEVICE in flutterActivityBackgroundMode, so entries must be
 * lowercase to match.
 */
private val FLUTTER_OPAQUE_DEVICES = setOf(
    "oriole",
    "raven",
    "bluejay",
    "panther",
    "cheetah",
    "",
    "felix",
    "tangorpro",
    "shiba",
    "husky",
    "akita",
    "tokay",
    "caiman",
    "komodo",
    "comet",
    "tegu",
    "frankel",
    "blazer",
    "mustang",
    "rango"
)

/**
 * Applies the device-based background mode to an intent the caller already has.
 */
fun FlutterAdd2AppNavigator.configRootNavigatorActivityIntent(intent: Intent): Intent {
    return AstronomiaNavigator.instance.configRootNavigatorActivityIntent(
        intent = intent,
        backgroundMode = flutterActivityBackgroundMode
    )
}

fun FlutterAdd2AppNavigator.createRootNavigatorActivityIntent(
    context: Context,
    activityClass: Class<out AstronomiaFlutterActivity>?
): Intent {
    return AstronomiaNavigator.instance.createRootNavigatorActivityIntent(
        context = context,
        activityClass = activityClass,
        backgroundMode = flutterActivityBackgroundMode
    )
}

/**
 * honor 厂商 以及 [FLUTTER_OPAQUE_DEVICES] 中的设备 使用 opaque 背景，其余使用 transparent
 */
val flutterActivityBackgroundMode: BackgroundMode get() {
    // Lowercased so "HONOR" and "honor" both match.
    val manufacturer = Build.MANUFACTURER.lowercase()
    // Holds Build.DEVICE, the value looked up in FLUTTER_OPAQUE_DEVICES.
    val model = Build.DEVICE.lowercase()

    // The getter runs again on every access. Example: manufacturer "HONOR" gives opaque whatever
    // the device. Another manufacturer with a device not in the set gives transparent.
    return when {
        manufacturer == "honor" -> BackgroundMode.opaque
        FLUTTER_OPAQUE_DEVICES.contains(model) -> BackgroundMode.opaque
        else -> BackgroundMode.transparent
    }
}


/**
 * Builds the same intent as createRootNavigatorActivityIntent and starts it at once from the given
 * context.
 */
fun FlutterAdd2AppNavigator.pushAsRootNavigatorActivity(
    context: Context,
    activityClass: Class<out AstronomiaFlutterActivity>?
) = context.startActivity(
    AstronomiaNavigator.instance.createRootNavigatorActivityIntent(
        context = context,
        activityClass = activityClass,
        backgroundMode = flutterActivityBackgroundMode
    )
)
