/*
 * Removes every entry from the receiving MutablePreferences through its own clear() call.
 */
package com.dravoro.galileo.core.settings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.clearPreferences() = clear()
