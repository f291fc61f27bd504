/*
 * Puts a String into DataStore MutablePreferences under the given key, replacing any earlier
 * value.
 */
package com.dravoro.galileo.core.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun MutablePreferences.setStringPreference(prefKey: Preferences.Key<String>, value: String) {
    set(prefKey, value)
}
