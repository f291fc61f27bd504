/*
 * Maps boolean preference keys straight onto DebugUtil flags, so a toggle changes the flag
 * directly; only "debug" and KEY_REALTIME_UPLOAD are handled.
 */
package com.ralvonex.activity.test.tracker

import androidx.preference.PreferenceDataStore
import com.dravoro.in_house_tracking.internal.debug.DebugUtil

class TrackerDataStore : PreferenceDataStore() {

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // defValue is ignored, so any other key reads false.
        return when (key) {
            "debug" -> DebugUtil.isDebugMode
            KEY_REALTIME_UPLOAD -> DebugUtil.realtimeUpload
            else -> false
        }
    }

    override fun putBoolean(key: String?, value: Boolean) {
        // Writes for any other key are dropped.
        when (key) {
            "debug" -> DebugUtil.isDebugMode = value
            KEY_REALTIME_UPLOAD -> DebugUtil.realtimeUpload = value
            else -> {
            }
        }
    }
}
