/*
 * Serves the Flutter method channel on the native side by routing Dart calls into the analytics
 * core. onAttachedToEngine opens the channel and installs this handler. onMethodCall rejects
 * everything until GlobalEventRegistry is attached, answers session queries with plain maps and
 * stores a patch number. Any method named in eventTypes has its arguments converted to JSON,
 * parsed into that Event class and handed to the event manager; any other method name gets
 * notImplemented.
 */
package com.dravoro.galileo.galileo_flutter

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.data.session.GalileoSession
import com.dravoro.galileo.core.data.session.GalileoSessionManager
import com.dravoro.galileo.core.event.BizEvent
import com.dravoro.galileo.core.event.Click
import com.dravoro.galileo.core.event.Custom
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.event.Exposure
import com.dravoro.galileo.core.event.PageLeave
import com.dravoro.galileo.core.event.PageLoad
import com.dravoro.galileo.core.event.PageView
import com.dravoro.galileo.core.event.PopupLoad
import com.dravoro.galileo.core.event.PopupView
import com.dravoro.galileo.core.event.Scroll
import com.dravoro.galileo.core.utils.fromJson
import com.dravoro.galileo.core.utils.toJson
import com.dravoro.galileo.event_registry.GlobalEventRegistry
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class GalileoFlutterPlugin : FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * Maps channel method names to the event class that their arguments are parsed into. For
     * example, "trackClick" becomes a Click, and a new event route only needs an entry here.
     */
    private val eventTypes: Map<String, Class<out Event>> = mapOf(
        "trackPageView" to PageView::class.java,
        "trackPageLeave" to PageLeave::class.java,
        "trackPageLoad" to PageLoad::class.java,
        "trackPopupView" to PopupView::class.java,
        "trackPopupLoad" to PopupLoad::class.java,
        "trackClick" to Click::class.java,
        "trackScroll" to Scroll::class.java,
        "trackExposure" to Exposure::class.java,
        "trackBizEvent" to BizEvent::class.java,
        "trackCustom" to Custom::class.java
    )

    @Suppress("TooGenericExceptionCaught")
    private fun fireEvent(arguments: Any, type: Class<out Event>) {
        var event: Event? = null
        try {
            event = arguments.toJson().fromJson(type)
        } catch (e: Exception) {
            // A parse failure is only printed and the event is dropped, but onMethodCall still
            // answers success.
            e.printStackTrace()
        }

        if (event != null) {
            GlobalEventRegistry.eventManager.on(event)
        }
    }

    /**
     * These key names are what the channel reply carries for a session.
     */
    private fun GalileoSession.toChannelMap() = mapOf(
        "session_id" to id,
        "session_created_time" to createdTimestamp,
        "session_last_event_time" to lastEventTimestamp,
    )

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "com.dravoro.galileo.flutter/galileo_flutter"
        )
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is cleared; the channel field keeps its last value.
        channel.setMethodCallHandler(null)
    }


    override fun onMethodCall(call: MethodCall, result: Result) {
        // Until the event manager is attached, every method fails with this error code, session
        // queries included.
        if (!GlobalEventRegistry.isAttached()) {
            result.error(
                "event_manager_not_initialized",
                "Event manager not initialized, make a call too early",
                null
            )
            return
        }

        when (call.method) {
            "getSession" -> {
                val session = GalileoSessionManager.get()
                // When there is no current session, the reply is null rather than a map.
                result.success(session?.toChannelMap())
            }

            "getOrRefreshSession" -> {
                // getOrRefresh is used without a null check here, so this reply is always a map.
                result.success(GalileoSessionManager.getOrRefresh().toChannelMap())
            }

            "setAppShorebirdPatchNumber" -> {
                // An argument that is not a String is stored as null because of the safe cast.
                Galileo.set("app_shorebird_patch_number", call.arguments as? String)
                result.success(null)
            }

            else -> {
                // Any method that is neither a session call nor in eventTypes falls through to
                // notImplemented.
                val c = eventTypes[call.method]
                if (c != null) {
                    fireEvent(call.arguments, c)
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
