/*
 * Answers Dart's tab_switch call by reading the pending tab request from the HomeTabSwitchManage
 * singleton, sending it as an "event_switch_tab" event through the app's event center, and then
 * clearing it. Native code must store a tab key before Dart calls for an event to fire. Without a
 * key, Dart still gets "ok" but nothing is sent.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.cs_flutter.FlutterAdd2App
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class HomeTabSwitchChannel(
    dartExecutor: DartExecutor
) {

    companion object {
        const val METHOD_TAB_SWITCH = "tab_switch"
    }

    private val channel = MethodChannel(dartExecutor, "com.dravoro.platform/homeTabSwitch")

    init {
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                METHOD_TAB_SWITCH -> {
                    val tabKey = HomeTabSwitchManage.instance.tabKey
                    val tabExtra = HomeTabSwitchManage.instance.tabExtra
                    if (tabKey != null) {
                        val tabParams = mutableMapOf<String, Any>()
                        // Extras are merged after tab_key, so an extra named "tab_key" overrides
                        // it; for example, key "home" with extra {"tab_key": "me"} sends "me".
                        tabParams["tab_key"] = tabKey
                        tabExtra?.let {
                            tabParams.putAll(it)
                        }
                        FlutterAdd2App.instance.flutterAdd2AppEventCenter.sendEvent(
                            eventName = "event_switch_tab",
                            arguments = tabParams,
                        )
                    }
                    result.success("ok")
                    // Clearing after the reply means each stored request is delivered at most
                    // once, and a later call without a new putTabKey sends no event.
                    HomeTabSwitchManage.instance.clean()
                }
            }
        }
    }
}
