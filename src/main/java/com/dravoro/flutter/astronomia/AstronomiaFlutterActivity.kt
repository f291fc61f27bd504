package com.dravoro.flutter.astronomia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener

/**
 * The activity that hosts Astronomia's page routes in a [FlutterFragment]. It always runs on the
 * engine that [FlutterEngineManager] caches, so every instance shares one Dart navigator; the
 * engine outlives the activity. An activity opened through [createIntent] / [pushOnly] attaches
 * its fragment in onCreate; one started otherwise (the launcher page) applies the extras with
 * [applyExtra] and calls [attachFlutterFragment] once the engine is ready.
 */
open class AstronomiaFlutterActivity : AppCompatActivity(), FlutterUiDisplayListener {

    companion object {
        private const val TAG = "AstronomiaFlutterActivity"

        /**
         * Marks which navigator page the activity was opened as (1000: the root navigator page).
         */
        const val EXTRA_NAVIGATOR_CODE = "astronomia_navigator_code"

        /**
         * An activity opened by [pushOnly] only shows the route that is pushed from native.
         */
        private const val NAVIGATOR_CODE_PUSH = 1001

        private const val FLUTTER_FRAGMENT_TAG = "astronomia_flutter_fragment"

        /**
         * Puts the cached engine, the background mode and the navigator code into [intent].
         */
        @JvmStatic
        fun applyExtra(intent: Intent, navigatorCode: Int, backgroundMode: BackgroundMode): Intent {
            return intent
                .putExtra(
                    FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID,
                    FlutterEngineManager.ASTRONOMIA_ENGINE_ID
                )
                .putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false)
                .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name)
                .putExtra(EXTRA_NAVIGATOR_CODE, navigatorCode)
        }

        /**
         * Creates the intent of [activityClass], or of [AstronomiaFlutterActivity] when it is null.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            navigatorCode: Int,
            activityClass: Class<out AstronomiaFlutterActivity>?,
            backgroundMode: BackgroundMode
        ): Intent {
            val intent = Intent(context, activityClass ?: AstronomiaFlutterActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return applyExtra(intent, navigatorCode, backgroundMode)
        }

        /**
         * Opens a FlutterActivity above the native [activity] to show a route pushed from native;
         * the route itself travels over the route channel.
         */
        @JvmStatic
        fun pushOnly(activity: Activity, launchConfigs: AstronomiaFlutterActivityLaunchConfigs?) {
            activity.startActivity(
                createIntent(
                    activity,
                    NAVIGATOR_CODE_PUSH,
                    launchConfigs?.activityClass,
                    launchConfigs?.backgroundMode ?: BackgroundMode.opaque
                )
            )
        }

        /**
         * A native page that Flutter opened (an intercepted route) is closing: its [result]
         * answers the Dart push that is still waiting on the top route.
         */
        @JvmStatic
        fun popResult(result: Any?) {
            val pageRouteStack = NavigationStackManager.instance.pageRouteStack
            val topPageRoute = pageRouteStack.lastOrNull() ?: return
            val pendingResult = topPageRoute.interceptedPopRouteResult ?: return
            pageRouteStack[pageRouteStack.size - 1] = topPageRoute.copy(interceptedPopRouteResult = null)
            pendingResult.success(result)
        }
    }

    private val cachedEngineId: String?
        get() = intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (cachedEngineId != null) {
            attachFlutterFragment()
        }
    }

    /**
     * Shows the Flutter UI of the cached engine named by the intent; a second call keeps the
     * fragment already attached (also after recreation).
     */
    fun attachFlutterFragment() {
        val engineId = cachedEngineId ?: FlutterEngineManager.ASTRONOMIA_ENGINE_ID
        val transparent = intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE) ==
                BackgroundMode.transparent.name
        if (transparent) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (supportFragmentManager.findFragmentByTag(FLUTTER_FRAGMENT_TAG) != null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .add(
                android.R.id.content,
                FlutterFragment.withCachedEngine(engineId).build<FlutterFragment>(),
                FLUTTER_FRAGMENT_TAG
            )
            .commitNow()
    }

    /**
     * The first Flutter frame of this activity's fragment is shown.
     */
    override fun onFlutterUiDisplayed() {
        FlutterEngineManager.instance.getEngineWrapperOrThrow(
            cachedEngineId ?: FlutterEngineManager.ASTRONOMIA_ENGINE_ID
        ).executePendingFlutterUIDisplayAction()
    }

    override fun onFlutterUiNoLongerDisplayed() {
    }

    /**
     * Pops the Dart navigator of this activity's engine back to [routeName].
     */
    fun popUntilNamed(routeName: String) {
        val engineId = cachedEngineId ?: FlutterEngineManager.ASTRONOMIA_ENGINE_ID
        FlutterEngineManager.instance.getEngineWrapperOrThrow(engineId).routeChannel
            .popUntilNamedFromNative(routeName)
    }

    /**
     * true: dark status bar icons for a light background; false: light icons.
     */
    fun setStatusBarMode(isLight: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
    }

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }
}
