package com.dravoro.cs_flutter

import com.dravoro.cs_flutter.events.FlutterAdd2AppEventCenter
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator

/**
 * Entry for native pages that open Flutter routes or send Flutter events: hands out the
 * navigator and event center of the process-wide [FlutterAdd2App] engine (valid once
 * [FlutterAdd2App.init] has run).
 */
class FlutterManager private constructor() {

    companion object {
        private val instance = FlutterManager()

        @JvmStatic
        fun getInstance(): FlutterManager = instance
    }

    val flutterAdd2AppNavigator: FlutterAdd2AppNavigator
        get() = FlutterAdd2App.getInstance().flutterAdd2AppNavigator

    val flutterAdd2AppEventCenter: FlutterAdd2AppEventCenter
        get() = FlutterAdd2App.getInstance().flutterAdd2AppEventCenter
}
