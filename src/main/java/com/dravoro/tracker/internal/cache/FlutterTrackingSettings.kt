package com.dravoro.tracker.internal.cache

import com.dravoro.base_platform.cache.IKVCacheModel

private const val NAME = "dravoro_flutter_tracking_settings"

private const val ENABLE_FLUTTER_TRACKING = "enable_flutter_tracking"

/**
 * Whether events from Flutter pages are tracked; stored in a kv store so the tracker test
 * screen's switch survives a restart. On until a value is stored, as the tracker collects Flutter
 * events by default.
 */
object FlutterTrackingSettings : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    var enableFlutterTracking: Boolean
        get() = getBoolean(ENABLE_FLUTTER_TRACKING, true)
        set(value) { putBoolean(ENABLE_FLUTTER_TRACKING, value) }
}
