package com.dravoro.cs_flutter

import com.dravoro.cs_flutter.events.FlutterAdd2AppEventCenter
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator

/**
 * Bridge from native business pages to Flutter: sends events to the Flutter side and gives the
 * navigator of the process-wide [FlutterAdd2App] engine (valid once [FlutterAdd2App.init] has run).
 */
class FlutterEventBridge private constructor() {

    companion object {
        private val instance = FlutterEventBridge()

        @JvmStatic
        fun getInstance(): FlutterEventBridge = instance
    }

    val flutterAdd2AppNavigator: FlutterAdd2AppNavigator
        get() = FlutterAdd2App.getInstance().flutterAdd2AppNavigator

    val flutterAdd2AppEventCenter: FlutterAdd2AppEventCenter
        get() = FlutterAdd2App.getInstance().flutterAdd2AppEventCenter

    /** Sends [eventName] with [arguments] to the Flutter side through the event center. */
    @JvmOverloads
    fun sendEvent(eventName: String, arguments: Map<String, Any?>? = null) {
        flutterAdd2AppEventCenter.sendEvent(eventName, arguments)
    }
}
