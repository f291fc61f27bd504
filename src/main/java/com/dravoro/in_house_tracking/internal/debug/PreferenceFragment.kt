/*
 * Shows debug switches inflated from an XML resource. Their values are read from and written to
 * DebugUtil flags through a custom data store instead of SharedPreferences, so toggling a switch
 * changes the tracker setting directly.
 */
package com.dravoro.in_house_tracking.internal.debug

import android.os.Bundle
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import com.dravoro.in_house_tracking.internal.debug.DebugUtil
import com.dravoro.tracker.R

class PreferenceFragment : PreferenceFragmentCompat() {

    // Backs the debug preference switches with the tracker settings instead of SharedPreferences
    private class PreferenceStore : PreferenceDataStore() {
        /**
         * Keys other than the two listed return false regardless of defValue.
         */
        override fun getBoolean(key: String?, defValue: Boolean) = when (key) {
            "debug" -> DebugUtil.isDebugMode
            "realtime_upload" -> DebugUtil.realtimeUpload
            else -> false
        }

        /**
         * Writes for any other key are dropped without effect.
         */
        override fun putBoolean(key: String?, value: Boolean) {
            when (key) {
                "debug" -> DebugUtil.isDebugMode = value
                "realtime_upload" -> DebugUtil.realtimeUpload =
                    value
            }
        }
    }

    private val dataStore = PreferenceStore()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The store is set before the resource is inflated so the switches take their initial
        // state from it.
        preferenceManager.preferenceDataStore = dataStore
        setPreferencesFromResource(R.xml.cs_tracker_preferences, rootKey)
    }
}
