/*
 * Creates and holds the single SDK instance. Construction builds the config manager, context
 * manager, data stream, log manager, data processor and event manager in a fixed order, and
 * attaches config plugins and event plugins along the way. The companion's static entry points
 * read the stored instance, so before init they do nothing or return fallbacks after reporting the
 * missing setup. A custom event from track goes to the event manager, whose callback pushes it
 * into the data processor. Lifecycle listeners refresh the context manager's permission state when
 * the app starts and when it comes to the foreground.
 */
package com.dravoro.galileo.core

import android.app.Application
import android.content.Context
import android.util.Log
import com.dravoro.galileo.core.config.Config
import com.dravoro.galileo.core.config.ConfigManager
import com.dravoro.galileo.core.data.ContextManager
import com.dravoro.galileo.core.data.DataProcessor
import com.dravoro.galileo.core.data.DataStream
import com.dravoro.galileo.core.data.LoggerMessageFactory
import com.dravoro.galileo.core.data.TimeSynchronizer
import com.dravoro.galileo.core.data.session.GalileoSessionManager
import com.dravoro.galileo.core.event.Custom
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.Payload
import com.dravoro.galileo.core.persist.INetworkClient
import com.dravoro.galileo.core.persist.LogManager
import com.dravoro.galileo.core.plugins.ConfigPlugin
import com.dravoro.galileo.core.plugins.DataPlugin
import com.dravoro.galileo.core.plugins.EventAwareBinding
import com.dravoro.galileo.core.plugins.EventPlugin
import com.dravoro.galileo.core.plugins.Plugin
import com.dravoro.galileo.core.settings.KVSettings
import com.dravoro.galileo.core.utils.Logger
import java.util.UUID

/**
 * The constructor is private, so the only instance is the one the companion's init builds.
 */
class Galileo private constructor(
    private val app: Application,
    config: Config
) {
    private val logger: Logger = config.logger
    private val timeSynchronizer: TimeSynchronizer = config.timeSynchronizer
    /**
     * A plugin implementing several plugin interfaces lands in each matching list below and is
     * called once per role.
     */
    private val plugins: List<Plugin> = config.plugins ?: emptyList()
    private val configPlugins: List<ConfigPlugin> = plugins.filterIsInstance<ConfigPlugin>()
    private val eventPlugins: List<EventPlugin> = plugins.filterIsInstance<EventPlugin>()
    private val dataPlugins: List<DataPlugin> = plugins.filterIsInstance<DataPlugin>()

    private val configManager: ConfigManager
    internal val contextManager: ContextManager
    private val dataStream: DataStream
    private val loggerMessageFactory: LoggerMessageFactory
    private val dataProcessor: DataProcessor
    private val eventManager: EventManager

    /**
     * The order matters: configManager must exist before config plugins attach, and contextManager
     * before the log manager's deviceId getter can be read.
     */
    init {
        KVSettings.init(app)
        GalileoSessionManager.init()
        configManager = ConfigManager(config)

        // A throwing plugin is handed its own exception through onError, so it stops neither the
        // other plugins nor construction.
        for (plugin in configPlugins) {
            try {
                plugin.onAttachToConfigManager(configManager)
            } catch (e: Exception) {
                plugin.onError(e)
            }
        }

        contextManager = ContextManager(app, configManager)
        dataStream = DataStream(app, dataPlugins)
        loggerMessageFactory = LoggerMessageFactory(configManager)
        // The provider resolves the URL per type and the device id from contextManager on every
        // read, not once at setup.
        LogManager.init(app, LogManager.Config(
            config.queue.duration,
            config.queue.max,
            networkConfigProvider = object : INetworkClient.ConfigProvider {
                override fun getUrl(type: String): String {
                    return config.urlProvider.get(type)
                }

                override val deviceId: String get() {
                    return contextManager.deviceId()
                }

            }
        ))
        // dataProcessor is created before eventManager because the event manager's callback pushes
        // every event into it.
        dataProcessor = DataProcessor(dataStream, configManager)
        eventManager = EventManager(
            { dataProcessor.push(it) },
            dataPlugins
        )

        // Permission state is re-read both when the app starts and whenever it returns to the
        // foreground.
        AppLifecycleOwner.let { owner ->
            owner.addStartedListener {
                contextManager.updatePermissions()
            }
            owner.addForegroundListener {
                contextManager.updatePermissions()
            }
        }

        // Event plugins attach only after eventManager exists, and the binding's getters return
        // this instance's application and event manager.
        for (plugin in eventPlugins) {
            try {
                plugin.onAttachToEventManager(object : EventAwareBinding {
                    override val application: Application
                        get() = app
                    override val eventManager: EventManager
                        get() = this@Galileo.eventManager
                })
            } catch (e: Exception) {
                plugin.onError(e)
            }
        }

        app.registerActivityLifecycleCallbacks(ActivityStackManager)
    }

    private fun internalStartUpload() {
        LogManager.get().startUpload()
    }

    companion object {
        /**
         * _instance is marked volatile so the unlocked null check in init sees a Galileo published
         * by another thread.
         */
        @Volatile
        private var _instance: Galileo? = null

        /**
         * When true, use before init throws; when false, it only logs an error with a stack trace.
         */
        var enableInitVerified: Boolean = false

        // Reports an error when accessed before init()
        private val currentInstance: Galileo?
            get() = _instance ?: run {
                reportUninitializedError()
                null
            }

        /**
         * Falls back to Logger.DEFAULT, so logging still works before init, after the error has
         * been reported.
         */
        fun logger() = currentInstance?.logger ?: Logger.DEFAULT

        internal fun configManager() = currentInstance?.configManager

        internal fun contextManager() = currentInstance?.contextManager

        internal fun loggerMessageFactory() = currentInstance?.loggerMessageFactory

        @JvmStatic
        fun timeSynchronizer() = currentInstance?.timeSynchronizer ?: TimeSynchronizer.None

        fun reportUninitializedError(message: String? = null) {
            val fullMsg = message ?: "Galileo is not initialized"
            if (enableInitVerified) {
                throw IllegalStateException(fullMsg)
            } else {
                // Log.getStackTraceString on a fresh Exception records where the premature call
                // came from.
                Logger.DEFAULT.e(fullMsg + '\n' + Log.getStackTraceString(Exception()))
            }
        }

        @JvmStatic
        fun init(context: Context, config: Config) {
            // This is a fast path. A second init, even with a different config, is ignored, and
            // the lock is rechecked so only one Galileo is built.
            if (_instance != null) return
            synchronized(this) {
                if (_instance == null) {
                    // The cast with as throws ClassCastException if the application context is not
                    // an Application.
                    val app = context.applicationContext as Application
                    _instance = Galileo(app, config)
                }
            }
        }

        @JvmStatic
        fun track(name: String, payload: Payload?) {
            // Each tracked event gets a new random UUID. Before init this only reports the error
            // and drops the event.
            currentInstance?.eventManager?.on(Custom(UUID.randomUUID().toString(), name, payload))
        }

        @JvmStatic
        fun <T> set(key: String, value: T?) {
            // Unsupported keys or mistyped values are logged by ConfigManager.set, and nothing
            // changes.
            configManager()?.set(key, value)
        }

        @JvmStatic
        fun startUpload() {
            currentInstance?.internalStartUpload()
        }

        @JvmStatic
        fun updatePrivacyData() {
            contextManager()?.updatePrivacyData()
        }
    }
}
