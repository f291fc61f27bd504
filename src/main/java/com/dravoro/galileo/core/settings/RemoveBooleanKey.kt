/*
 * Drops one Boolean-typed key from the receiving MutablePreferences; whatever value remove returns
 * is discarded, so this returns Unit.
 */
package com.dravoro.galileo.core.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun MutablePreferences.removeBooleanKey(prefKey: Preferences.Key<Boolean>) {
    remove(prefKey)
}
