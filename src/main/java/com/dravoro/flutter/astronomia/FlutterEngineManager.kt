package com.dravoro.flutter.astronomia

import android.content.Context

/**
 * Flutter engine manager.
 */
class FlutterEngineManager {

    /**
     * Holder keeps the one shared instance; the lazy companion property below returns it.
     */
    @Suppress("ClassName")
    object Holder {
        val instance = FlutterEngineManager()
    }

    /**
     * Keyed by engine id; a second add with the same id replaces the old wrapper without
     * destroying its engine.
     */
    private val engineWrappers: MutableMap<String, FlutterEngineWrapper> = mutableMapOf()

    companion object {
        /**
         * The id of the flutter engine that will be cached by [FlutterEngineCache].
         */
        const val ASTRONOMIA_ENGINE_ID = "astronomia_engine_id"

        val instance: FlutterEngineManager by lazy {
            Holder.instance
        }
    }

    /**
     * Add [engineId] to [FlutterEngineWrapper] into the internal pool.
     */
    fun addEngineWrapper(engineId: String, engineWrapper: FlutterEngineWrapper) {
        engineWrappers[engineId] = engineWrapper
    }

    /**
     * Destroy the Flutter engines and clear all the wrappers.
     */
    fun clear() {
        // Every engine is destroyed before the map is emptied, so no wrapper stays reachable with
        // a live engine.
        engineWrappers.forEach {
            it.value.destroy()
        }
        engineWrappers.clear()
    }

    /**
     * Acquire the [FlutterEngineWrapper] with [engineId].
     * If there is no cached Flutter engine, it will init [FlutterEngine] with [Context].
     */
    fun getEngineWrapper(context: Context, engineId: String = ASTRONOMIA_ENGINE_ID): FlutterEngineWrapper {
        var engineWrapper = engineWrappers[engineId]
        if (engineWrapper == null) {
            // Uses the application context so the cached engine does not hold an activity that may
            // be destroyed.
            engineWrapper = FlutterEngineWrapper(context.applicationContext, engineId)
            engineWrappers[engineId] = engineWrapper
        }
        return engineWrapper
    }

    /**
     * Acquire the [FlutterEngineWrapper] with [engineId].
     * If there is no cached Flutter engine, it will throw an [IllegalStateException].
     */
    fun getEngineWrapperOrThrow(engineId: String = ASTRONOMIA_ENGINE_ID): FlutterEngineWrapper {
        // Unlike getEngineWrapper, this never creates an engine, so it needs no Context.
        val engineWrapper = engineWrappers[engineId]
        if (engineWrapper == null) {
            throw IllegalStateException("The engine with id $engineId should be initialized by getEngineWrapper or addEngineWrapper first.")
        }
        return engineWrapper
    }
}
