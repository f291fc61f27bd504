/*
 * Owns the FlutterEngine the host app shares with Flutter and wires it up in init. init runs the
 * default Dart entrypoint, builds the event center and registers a process lifecycle observer. It
 * then attaches the platform channels to the engine's DartExecutor, keeping a few in a name map
 * for getChannel. The host Application must implement FlutterAdd2AppHostInfoBridgeProvider, and
 * its bridge feeds the observer, most channels and the navigator. The lateinit properties are
 * assigned only in init, so reading them or calling sendEvent before init throws
 * UninitializedPropertyAccessException.
 */
package com.dravoro.cs_flutter

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.cs_flutter.channels.AccountChannel
import com.dravoro.cs_flutter.channels.BasicInfoChannel
import com.dravoro.cs_flutter.channels.BizComponentChannel
import com.dravoro.cs_flutter.channels.ChinaRailChannel
import com.dravoro.cs_flutter.channels.CountryInfoChannel
import com.dravoro.cs_flutter.channels.ExperienceChannel
import com.dravoro.cs_flutter.channels.GeeTestChannel
import com.dravoro.cs_flutter.channels.HomeTabSwitchChannel
import com.dravoro.cs_flutter.channels.HotelSearchHistoryChannel
import com.dravoro.cs_flutter.channels.IChannel
import com.dravoro.cs_flutter.channels.OptimusMonitorChannel
import com.dravoro.cs_flutter.channels.OrderListChannel
import com.dravoro.cs_flutter.channels.PayResultChannel
import com.dravoro.cs_flutter.channels.PerformanceTrackerChannel
import com.dravoro.cs_flutter.channels.PermissionChannel
import com.dravoro.cs_flutter.channels.PersonalCenterChannel
import com.dravoro.cs_flutter.channels.PhoneDetectorChannel
import com.dravoro.cs_flutter.channels.PlatformNavigationRouteChannel
import com.dravoro.cs_flutter.channels.PlanChannel
import com.dravoro.cs_flutter.channels.RequestReviewChannel
import com.dravoro.cs_flutter.channels.SearchChannel
import com.dravoro.cs_flutter.channels.ShareChannel
import com.dravoro.cs_flutter.channels.SignatureChannel
import com.dravoro.cs_flutter.channels.ThirdPartyAuthChannel
import com.dravoro.cs_flutter.channels.TrackChannel
import com.dravoro.cs_flutter.channels.TrafficChannel
import com.dravoro.cs_flutter.channels.WebToAppChannel
import com.dravoro.cs_flutter.events.FlutterAdd2AppEventCenter
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator
import com.dravoro.cs_flutter.navigator.flutterActivityBackgroundMode
import com.dravoro.flutter.astronomia.AstronomiaFlutterActivityLaunchConfigs
import com.dravoro.in_house_tracking.internal.eventtracker.collector.flutter.InHouseTrackingChannel
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.JvmStatic

/**
 * The private constructor leaves Holder.instance as the only place that creates an instance.
 */
class FlutterAdd2App private constructor() {
    /**
     * The JVM initialises Holder, and with it the instance, on its first access.
     */
    object Holder {
        val instance = FlutterAdd2App()
    }

    companion object {
        const val FLUTTER_ADD_TO_APP_ENGINE_ID =
            "flutter_add_to_app_engine_id"

        /**
         * The lazy property defers to Holder. The JvmName annotation exposes the getter to Java as
         * a static instance(), and getInstance() is a second static entry point.
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance: FlutterAdd2App by lazy { Holder.instance }

        @JvmStatic
        fun getInstance(): FlutterAdd2App = instance
    }

    /**
     * All three properties are assigned in init and have private setters, so callers can read them
     * but never replace them.
     */
    lateinit var flutterAdd2AppEventCenter: FlutterAdd2AppEventCenter
        private set
    lateinit var flutterAdd2AppNavigator: FlutterAdd2AppNavigator
        private set
    lateinit var flutterAdd2AppDeepLinkInterceptor: FlutterAdd2AppDeepLinkInterceptor
        private set

    /**
     * Only channels stored here can be found by name. Channels that init constructs without
     * storing are not reachable through getChannel.
     */
    private val channels = mutableMapOf<String, IChannel>()

    /**
     * Returns null for any name init did not store, for example before init runs or for channels
     * such as ShareChannel.
     */
    fun getChannel(channelName: String): IChannel? {
        return channels[channelName]
    }

    /**
     * Each call creates a new FlutterEngine, overwrites the stored channel entries and reassigns
     * the lateinit properties.
     */
    fun init(application: Application, config: Config = Config()) {
        // 创建FlutterEngine，初始化dart
        val flutterEngine = FlutterEngine(application)
        // Starts the default Dart entrypoint, main, on the new engine. All channels below share
        // this engine's DartExecutor.
        flutterEngine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint.createDefault(),
        )
        // Events sent through this center go to Dart over the same executor.
        flutterAdd2AppEventCenter = FlutterAdd2AppEventCenter(
            application,
            flutterEngine.dartExecutor,
        )
        // This is an unchecked cast, so an Application that does not implement the provider throws
        // ClassCastException here.
        val flutterAdd2AppHostInfoBridge =
            (application as FlutterAdd2AppHostInfoBridgeProvider).provideFlutterAdd2AppHostInfoBridge()
        // ProcessLifecycleOwner reports whole-app foreground and background transitions. The one
        // bridge object fills all three bridge parameters of the observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            FlutterAdd2AppEventObserver(
                application,
                flutterAdd2AppEventCenter,
                flutterAdd2AppHostInfoBridge,
                flutterAdd2AppHostInfoBridge,
                flutterAdd2AppHostInfoBridge,
            ),
        )
        // 组装
        HotelSearchHistoryChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        BasicInfoChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        SignatureChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        TrackChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        ShareChannel(
            flutterEngine.dartExecutor
        )
        TrafficChannel(
            flutterEngine.dartExecutor
        )
        ThirdPartyAuthChannel(flutterEngine.dartExecutor)
        // This key is only what getChannel looks up. It is separate from whatever name the channel
        // registers with Dart.
        channels["com.dravoro.platform/account"] =
            AccountChannel(
                flutterEngine.dartExecutor,
                flutterAdd2AppHostInfoBridge
            )
        RequestReviewChannel(
            flutterEngine.dartExecutor
        )
        HomeTabSwitchChannel(flutterEngine.dartExecutor)
        InHouseTrackingChannel(flutterEngine.dartExecutor)
        OptimusMonitorChannel(flutterEngine.dartExecutor)
        PerformanceTrackerChannel(flutterEngine.dartExecutor)
        // This channel gets the application context instead of the host bridge.
        ChinaRailChannel(application.applicationContext, flutterEngine.dartExecutor)
        OrderListChannel(flutterEngine.dartExecutor, flutterAdd2AppHostInfoBridge)
        ExperienceChannel(flutterEngine.dartExecutor, flutterAdd2AppHostInfoBridge)
        SearchChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        // Stored so native code can fetch this channel with getChannel("com.dravoro.biz.biz").
        channels["com.dravoro.biz.biz"] = BizComponentChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        CountryInfoChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        PhoneDetectorChannel(
            flutterEngine.dartExecutor,
        )
        PersonalCenterChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        PayResultChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        GeeTestChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        PermissionChannel(
            flutterEngine.dartExecutor,
        )
        // A route Dart hands to the host goes through the host's Flutter -> native route
        // interceptors, from the activity on top, as a pushed native route does.
        PlatformNavigationRouteChannel(flutterEngine.dartExecutor) { path, params ->
            val activityContext = (application as? DravoroBaseApplication)?.currentActivity() ?: application
            // The context falls back to the Application when it is not a DravoroBaseApplication or
            // has no current activity. Params that are not a Map reach interceptors as null.
            // firstOrNull stops at the first interceptor returning true and yields it, or null if
            // none matches, so list order decides priority.
            flutterAdd2AppHostInfoBridge.flutterNativeRouteInterceptors()
                .firstOrNull { it.intercepted(activityContext, path, params as? Map<String, Any?>) }
        }
        // Stored under "com.dravoro.platform.trip" for lookup via getChannel.
        channels["com.dravoro.platform.trip"] = PlanChannel(
            flutterEngine.dartExecutor
        )
        // Stored under "com.dravoro.platform.web_to_app" for lookup via getChannel.
        channels["com.dravoro.platform.web_to_app"] = WebToAppChannel(
            flutterEngine.dartExecutor,
            flutterAdd2AppHostInfoBridge
        )
        // Each factory, in list order, receives a new MethodChannel on the shared executor named
        // by its channelName. An empty list adds nothing.
        config.methodChannelFactories.forEach {
            it.onCreateInternal(
                MethodChannel(
                    flutterEngine.dartExecutor,
                    it.channelName,
                ),
            )
        }
        // Binds the shared engine to FlutterAdd2AppHostFlutterActivity and the configured
        // background mode, so launched Flutter screens reuse this engine.
        val flutterActivityLaunchConfigs = AstronomiaFlutterActivityLaunchConfigs(
            flutterEngine,
            FlutterAdd2AppHostFlutterActivity::class.java,
            flutterActivityBackgroundMode,
        )
        // Built after every channel exists and uses the same bridge for host information.
        flutterAdd2AppNavigator = FlutterAdd2AppNavigator(
            application,
            flutterActivityLaunchConfigs,
            flutterAdd2AppHostInfoBridge,
        )
        // The navigator also serves as the deep-link interceptor, so both properties refer to one
        // object.
        flutterAdd2AppDeepLinkInterceptor = flutterAdd2AppNavigator
    }

    @Deprecated(
        message = "This function will be removed in the future, pls use FlutterAdd2AppEventCenter#sendEvent instead.",
        replaceWith = ReplaceWith("flutterAdd2AppEventCenter.sendEvent(eventName, arguments)"),
    )
    /**
     * Forwards to the event center and throws if init has not run yet.
     */
    fun sendEvent(eventName: String, arguments: Map<String, Any?>? = null) {
        flutterAdd2AppEventCenter.sendEvent(eventName, arguments)
    }
}
