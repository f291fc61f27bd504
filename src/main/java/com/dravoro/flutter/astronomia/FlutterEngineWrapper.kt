/*
 * Owns one Flutter engine per id: construction runs the default Dart entrypoint to pre-warm it,
 * caches it in FlutterEngineCache under the id and binds a RouteChannel to its messenger. destroy
 * undoes this, and a single pending UI-display action is stored by postOnFlutterUIDisplay until
 * executePendingFlutterUIDisplayAction runs it.
 */
package com.dravoro.flutter.astronomia

import android.content.Context

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * A wrapper that store the flutter engine with [engineId] and channel.
 */
class FlutterEngineWrapper(
    private val engineId: String,
    flutterEngine: FlutterEngine,
    routeChannel: RouteChannel? = null
) {

    /**
     * Builds the engine from the application context, so the engine does not keep an Activity
     * alive.
     */
    constructor(context: Context, engineId: String): this(engineId, FlutterEngine(context.applicationContext))

    private var pendingFlutterUIDisplayAction: Runnable? = null

    var flutterEngine: FlutterEngine? = flutterEngine
        private set

    var routeChannel: RouteChannel
        private set

    init {
        val flutterEngine = this.flutterEngine!!
        // Start executing Dart code to pre-warm the FlutterEngine.
        flutterEngine.dartExecutor
                .executeDartEntrypoint(
                        DartExecutor.DartEntrypoint.createDefault()
                );
        // Cache the FlutterEngine to be used by FlutterActivity or FlutterFragment.
        FlutterEngineCache.getInstance().put(engineId, flutterEngine);

        this.routeChannel = routeChannel ?: RouteChannel(flutterEngine.getDartExecutor().getBinaryMessenger())
    }

    fun destroy() {
        flutterEngine?.destroy()
        flutterEngine = null
        routeChannel.routeChannelMethodHandler = null
        // Putting null drops the cache entry, so lookups by engineId no longer find the destroyed
        // engine.
        FlutterEngineCache.getInstance().put(engineId, null)
    }

    fun executePendingFlutterUIDisplayAction() {
        pendingFlutterUIDisplayAction?.run()
        // Cleared after running, so each posted action runs at most once.
        pendingFlutterUIDisplayAction = null
    }

    fun postOnFlutterUIDisplay(action: Runnable) {
        pendingFlutterUIDisplayAction = action
    }

}
