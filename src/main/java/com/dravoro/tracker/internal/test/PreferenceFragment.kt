/*
 * A settings screen that shows tracker toggles from an XML preference resource. Instead of
 * SharedPreferences, it reads and writes through a private PreferenceDataStore. That store maps
 * the keys "debug", "log" and "flutter" onto fields of TrackerSettings and
 * FlutterTrackingSettings, so flipping a switch changes those settings directly.
 */
package com.dravoro.tracker.internal.test

import android.os.Bundle
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import com.dravoro.tracker.internal.cache.FlutterTrackingSettings
import com.dravoro.tracker.internal.cache.TrackerSettings
import com.dravoro.tracker.R

internal class PreferenceFragment : PreferenceFragmentCompat() {
    private val dataStore = TrackerSettingsDataStore()
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The store must be set before the preferences are inflated, so that the initial switch
        // states come from it and not from default SharedPreferences.
        preferenceManager.preferenceDataStore = dataStore
        setPreferencesFromResource(R.xml.cs_tracker_preferences, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only boolean preferences are bridged here. Other value types fall through to the base
     * PreferenceDataStore.
     */
    private class TrackerSettingsDataStore : PreferenceDataStore() {
        override fun getBoolean(key: String?, defValue: Boolean): Boolean {
            return when (key) {
                "debug" -> {
                    TrackerSettings.isDebugMode
                }
                "log" -> {
                    TrackerSettings.isLogOpen
                }
                "flutter" -> {
                    FlutterTrackingSettings.enableFlutterTracking
                }
                else -> {
                    // Unknown keys return false and ignore defValue.
                    false
                }
            }
        }

        /**
         * Writes for unknown keys are dropped silently.
         */
        override fun putBoolean(key: String?, value: Boolean) {
            when (key) {
                "debug" -> {
                    TrackerSettings.isDebugMode = value
                }
                "log" -> {
                    TrackerSettings.isLogOpen = value
                }
                "flutter" -> {
                    FlutterTrackingSettings.enableFlutterTracking = value
                }
            }
        }
    }
}
