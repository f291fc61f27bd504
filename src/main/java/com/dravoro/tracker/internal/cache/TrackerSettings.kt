package com.dravoro.tracker.internal.cache

import com.dravoro.base_platform.cache.IKVCacheModel

private const val NAME = "dravoro_tracker_settings"

private const val IS_DEBUG_MODE = "is_debug_mode"

private const val IS_LOG_OPEN = "is_log_open"

/**
 * Tracker switches set from the tracker test screen; kept in their own kv store so they survive a
 * restart. Both are off until a value is stored.
 */
internal object TrackerSettings : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    var isDebugMode: Boolean
        get() = getBoolean(IS_DEBUG_MODE, false)
        set(value) { putBoolean(IS_DEBUG_MODE, value) }

    var isLogOpen: Boolean
        get() = getBoolean(IS_LOG_OPEN, false)
        set(value) { putBoolean(IS_LOG_OPEN, value) }
}
