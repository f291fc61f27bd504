/*
 * Writes a Boolean under a key as a DataStore edit transform, replacing any value already stored
 * under that key.
 */
package com.dravoro.galileo.core.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Key and value are fixed at construction, so every run applies the same write.
 */
private class SetBooleanAsyncEdit(
    private val prefKey: Preferences.Key<Boolean>,
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(prefKey, value)
    }
}
