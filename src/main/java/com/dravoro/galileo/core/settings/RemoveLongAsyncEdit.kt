/*
 * Removes one Long preference under a key fixed at construction, shaped as a DataStore edit
 * transform over the preferences passed in.
 */
package com.dravoro.galileo.core.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private class RemoveLongAsyncEdit(
    private val prefKey: Preferences.Key<Long>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(prefKey)
    }
}
