package com.dravoro.galileo.core.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One Preferences DataStore per process for Galileo's settings, kept in the app's files dir as
 * "galileo_settings.preferences_pb".
 */
private val Context.galileoSettings: DataStore<Preferences> by preferencesDataStore(name = "galileo_settings")

internal fun getDataStore(context: Context): DataStore<Preferences> = context.applicationContext.galileoSettings
