/*
 * Preference screen whose values are read and written through a TrackerDataStore instead of shared
 * preferences.
 */
package com.ralvonex.activity.test.tracker

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.ralvonex.R

class PreferenceFragment : PreferenceFragmentCompat() {

    private val dataStore = TrackerDataStore()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Set before inflating so the preferences bind to this data store.
        preferenceManager.preferenceDataStore = dataStore
        setPreferencesFromResource(R.xml.cs_tracker_preferences, rootKey)
    }
}
