/*
 * Process-wide navigation entry point that routes pushes and pops between native code and Flutter
 * pages. init wires everything together: it registers the activity tracker with the application,
 * resolves an engine wrapper, builds a NavigationDelegate around them, and installs that delegate
 * as the route channel's method handler. push, pop and popUntilNamed check that init has run and
 * otherwise throw IllegalStateException. The other navigation calls and the intent extensions use
 * the lateinit delegate directly, so they also need init first. clear resets the flag, unregisters
 * the tracker, and empties the engine manager and the page route stack.
 */
package com.dravoro.flutter.astronomia

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.dravoro.flutter.astronomia.AstronomiaFlutterActivity
import android.content.Intent
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

class AstronomiaNavigator private constructor() {
    private var isInitialized: Boolean = false

    /**
     * Because this is a set, adding the same interceptor twice keeps a single entry, and iteration
     * follows insertion order.
     */
    private val routeInterceptors = mutableSetOf<RouteInterceptor>()

    @VisibleForTesting
    val flutterEngineManager = FlutterEngineManager.instance

    @VisibleForTesting
    val activityStack = ActivityStack()

    internal lateinit var navigationDelegate: NavigationDelegate

    private lateinit var flutterEngineWrapper: FlutterEngineWrapper

    private var application: Application? = null

    object Holder {
        val instance = AstronomiaNavigator()
    }

    companion object {
        /**
         * The instance is created the first time Holder is accessed, and the default lazy delegate
         * makes that first read thread-safe.
         */
        val instance: AstronomiaNavigator by lazy { Holder.instance }
    }

    /**
     * 检测该类是否已经被初始化,如果未初始化则直接抛出异常.
     */
    private fun checkIsInitialized() {
        check(isInitialized) { "The AstronomiaNavigator has not been initialized, pls call init first!" }
    }


    fun addRouteInterceptor(routeInterceptor: RouteInterceptor) {
        routeInterceptors.add(routeInterceptor)
    }

    fun clear() {
        // Route interceptors and the existing delegate are left in place; only the flag, the
        // lifecycle registration, the engines and the page route stack are reset.
        isInitialized = false
        application?.unregisterActivityLifecycleCallbacks(activityStack)
        application = null
        flutterEngineManager.clear()
        NavigationStackManager.instance.pageRouteStack.clear()
    }

    fun init(context: Context, launchConfigs: AstronomiaFlutterActivityLaunchConfigs? = null) {
        isInitialized = true

        // The tracker is registered only when the application context is an Application; otherwise
        // activityStack receives no callbacks.
        application = context.applicationContext as? Application
        application?.registerActivityLifecycleCallbacks(activityStack)

        // A supplied engine is added to the manager under a fixed id before the wrapper is looked
        // up.
        launchConfigs?.flutterEngine?.let {
            val engineId = "astronomia_engine_id"
            flutterEngineManager.addEngineWrapper(engineId, FlutterEngineWrapper(engineId, it))
        }
        flutterEngineWrapper = flutterEngineManager.getEngineWrapper(context)

        navigationDelegate = NavigationDelegate(
            routeInterceptor = object : RouteInterceptor {
                override fun intercept(activityContext: Context, routeSettings: RouteSettings): Boolean {
                    // The composite asks interceptors in insertion order and stops at the first
                    // one that returns true; with none registered, routing is not intercepted. It
                    // reads the set at call time, so interceptors added after init still apply.
                    if (routeInterceptors.isEmpty()) return false
                    for (interceptor in routeInterceptors) {
                        if (interceptor.intercept(activityContext, routeSettings)) return true
                    }
                    return false
                }
            },
            navigationStackManager = NavigationStackManager.instance,
            activityStack = activityStack,
            launchConfigs = launchConfigs,
            routeChannel = flutterEngineWrapper.routeChannel,
            flutterEngineWrapper = flutterEngineWrapper,
        )

        // From here on, channel calls from the engine wrapper are handed to the delegate.
        flutterEngineWrapper.routeChannel.routeChannelMethodHandler = navigationDelegate
    }

    /**
     * 从非 Flutter 的 Activity 返回:把 result 作为 pop 结果并结束该 Activity.
     */
    fun pop(from: Context, result: Any? = null) {
        checkIsInitialized()
        // Flutter activities are skipped and a non-Activity context does nothing; otherwise the
        // result is handed over before the activity finishes.
        if (from is Activity && from !is AstronomiaFlutterActivity) {
            AstronomiaFlutterActivity.popResult(result)
            from.finish()
        }
    }

    fun popAll() {
        navigationDelegate.popAll()
    }

    fun popToRootNavigatorActivity() {
        navigationDelegate.popToRootNavigatorActivity()
    }

    fun popUntilNamed(routeName: String) {
        checkIsInitialized()
        navigationDelegate.popUntilNamed(routeName)
    }

    fun push(routeName: String, arguments: Any? = null, popResultCallback: ((Any?) -> Unit)? = null) {
        checkIsInitialized()
        navigationDelegate.pushFromNative(routeName, arguments, popResultCallback)
    }

    fun removeRouteInterceptor(routeInterceptor: RouteInterceptor) {
        if (routeInterceptors.contains(routeInterceptor)) {
            routeInterceptors.remove(routeInterceptor)
        }
    }
}

/**
 * Config the intent of [AstronomiaFlutterActivity] on the root navigator page.
 */
fun AstronomiaNavigator.configRootNavigatorActivityIntent(intent: Intent, backgroundMode: FlutterActivityLaunchConfigs.BackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque): Intent {
    return navigationDelegate.configRootNavigatorActivityIntent(intent, backgroundMode)
}

/**
 * Creates the intent of [AstronomiaFlutterActivity] on the root navigator page.
 * You can pass the specific [activityClass], which is its subclass of [AstronomiaFlutterActivity] and declared in the AndroidManifest.
 */
fun AstronomiaNavigator.createRootNavigatorActivityIntent(context: Context, activityClass: Class<out AstronomiaFlutterActivity>? = null, backgroundMode: FlutterActivityLaunchConfigs.BackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque): Intent {
    return navigationDelegate.createRootNavigatorActivityIntent(context, activityClass, backgroundMode)
}
