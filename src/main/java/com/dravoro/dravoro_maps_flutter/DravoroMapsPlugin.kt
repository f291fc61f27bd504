/*
 * Registers the map view factory when the plugin joins an engine and tracks the hosting activity's
 * lifecycle across attach, detach and configuration changes. The factory receives a provider that
 * reads the lifecycle field at call time, so views get the current activity lifecycle or null when
 * none is attached.
 */
package com.dravoro.dravoro_maps_flutter

import android.content.Context
import androidx.lifecycle.Lifecycle
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter

class DravoroMapsPlugin : FlutterPlugin, ActivityAware {

    companion object {

        private const val TAG = "DravoroMapsPlugin"

        /**
         * Flutter platform views are matched by this type string, so the Dart side must request
         * the same value.
         */
        private const val PLATFORM_VIEW_TYPE = "com.dravoro/dravoro_maps_android"
    }

    private var context: Context? = null
    private var lifecycle: Lifecycle? = null

    /** Keeps the activity lifecycle that the [LifecycleProvider] hands out. */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        lifecycle = FlutterLifecycleAdapter.getActivityLifecycle(binding)
    }

    /**
     * After detaching, providers return null until an activity attaches again.
     */
    override fun onDetachedFromActivity() {
        lifecycle = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) =
        onAttachedToActivity(binding)

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        flutterPluginBinding
            .platformViewRegistry
            .registerViewFactory(
                PLATFORM_VIEW_TYPE,
                DravoroMapsFactory(
                    flutterPluginBinding.binaryMessenger,
                    flutterPluginBinding.applicationContext,
                    LifecycleProvider { lifecycle },
                )
            )
    }

    /**
     * Nothing is released; stored fields stay set.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }
}
