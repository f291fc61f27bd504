/*
 * Removes one String preference under a key fixed at construction, shaped as a DataStore edit
 * transform that mutates the preferences passed in.
 */
package com.dravoro.galileo.core.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private class RemoveStringAsyncEdit(
    private val prefKey: Preferences.Key<String>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(prefKey)
    }
}
