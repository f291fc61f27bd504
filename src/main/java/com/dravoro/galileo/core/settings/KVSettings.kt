/*
 * Stores and reads named settings of six primitive kinds (Boolean, Double, Float, Int, Long,
 * String) in a Preferences DataStore, which every method reaches through the store property. Each
 * operation exists as a suspend function, and also as a blocking wrapper that runs that suspend
 * function inside runBlocking on the caller's thread. init must run before any other call, because
 * the kept context is the only shared state and every operation checks for it first. Reads fall
 * back to the caller's default when a value is missing or cannot be read. Writes, removals and
 * clears report success as a Boolean instead of throwing an IOException.
 */
package com.dravoro.galileo.core.settings

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.*
import androidx.datastore.preferences.core.edit
import java.io.IOException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

/**
 * Key-value settings manager using DataStore Preferences (Singleton)
 * Provides easy access to store and retrieve primitive data types
 *
 * Uses Preferences DataStore for type-safe, simple key-value storage
 *
 * Usage:
 * ```
 * // Initialize once
 * KVSettings.init(context)
 *
 * // Write data
 * KVSettings.setString("username", "john_doe")
 * KVSettings.setInt("user_age", 25)
 * KVSettings.setBoolean("is_premium", true)
 *
 * // Read data
 * val username = KVSettings.getString("username", "guest")
 * val age = KVSettings.getInt("user_age", 0)
 * val isPremium = KVSettings.getBoolean("is_premium", false)
 * ```
 */
@SuppressLint("StaticFieldLeak")
object KVSettings {

    private const val TAG = "KVSettings"

    /**
     * Holds the application context set by init, so this object never keeps an Activity alive;
     * this is why the StaticFieldLeak lint is suppressed. It stays null until init runs, and
     * isInitialized and checkInitialized treat null as not initialized.
     */
    private var context: Context? = null

    // region Initialization

    /**
     * Initialize KVSettings with application context
     * @param context Any context; its application context is kept
     */
    fun init(context: Context) {
        // Calling init again replaces the stored context, so later calls pass the newest
        // application context to getDataStore.
        this.context = context.applicationContext
    }

    /**
     * Check if KVSettings is initialized
     */
    @VisibleForTesting
    fun isInitialized(): Boolean = context != null

    /**
     * Every public operation calls this first, so using the object before init throws
     * IllegalStateException rather than reaching the context!! in store and failing with a
     * NullPointerException.
     */
    private fun checkInitialized() {
        if (!isInitialized()) {
            throw IllegalStateException(
                "KVSettings must be initialized before use. " +
                "Call KVSettings.init(context) first."
            )
        }
    }

    /**
     * Calls getDataStore on every access rather than keeping the result in a field. The !! is only
     * reached after checkInitialized has passed, so a non-null context is guaranteed here.
     */
    private val store: DataStore<Preferences>
        get() = getDataStore(context!!)

    // endregion

    // region Blocking API (For Non-Coroutine Contexts)

    // Read Blocking

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        checkInitialized()
        // runBlocking suspends nothing: it blocks the calling thread until getBooleanAsync has
        // read the first snapshot of the data. The blocking wrappers are therefore meant for
        // callers that cannot suspend.
        return runBlocking { getBooleanAsync(key, defaultValue) }
    }

    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        checkInitialized()
        return runBlocking { getDoubleAsync(key, defaultValue) }
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        checkInitialized()
        return runBlocking { getFloatAsync(key, defaultValue) }
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        checkInitialized()
        // Example: after setInt("user_age", 25), getInt("user_age", 0) returns 25. After
        // removeInt("user_age"), the same call returns the default 0.
        return runBlocking { getIntAsync(key, defaultValue) }
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        checkInitialized()
        return runBlocking { getLongAsync(key, defaultValue) }
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        checkInitialized()
        // With the default null, a missing key returns null, so the return type stays nullable.
        // This is the only getter whose result can be null.
        return runBlocking { getStringAsync(key, defaultValue) }
    }

    // Write Blocking

    fun setBoolean(key: String, value: Boolean): Boolean {
        checkInitialized()
        // Blocks until setBooleanAsync finishes the edit and returns its result. true means the
        // write completed, and false means an IOException was logged.
        return runBlocking { setBooleanAsync(key, value) }
    }

    fun setDouble(key: String, value: Double): Boolean {
        checkInitialized()
        return runBlocking { setDoubleAsync(key, value) }
    }

    fun setFloat(key: String, value: Float): Boolean {
        checkInitialized()
        return runBlocking { setFloatAsync(key, value) }
    }

    fun setInt(key: String, value: Int): Boolean {
        checkInitialized()
        return runBlocking { setIntAsync(key, value) }
    }

    fun setLong(key: String, value: Long): Boolean {
        checkInitialized()
        return runBlocking { setLongAsync(key, value) }
    }

    fun setString(key: String, value: String): Boolean {
        checkInitialized()
        return runBlocking { setStringAsync(key, value) }
    }

    // Remove Blocking

    fun removeBoolean(key: String): Boolean {
        checkInitialized()
        // Blocks until the key is gone. The result follows the same true or false rule as the
        // write wrappers.
        return runBlocking { removeBooleanAsync(key) }
    }

    fun removeDouble(key: String): Boolean {
        checkInitialized()
        return runBlocking { removeDoubleAsync(key) }
    }

    fun removeFloat(key: String): Boolean {
        checkInitialized()
        return runBlocking { removeFloatAsync(key) }
    }

    fun removeInt(key: String): Boolean {
        checkInitialized()
        return runBlocking { removeIntAsync(key) }
    }

    fun removeLong(key: String): Boolean {
        checkInitialized()
        return runBlocking { removeLongAsync(key) }
    }

    fun removeString(key: String): Boolean {
        checkInitialized()
        return runBlocking { removeStringAsync(key) }
    }

    // Clear Blocking

    fun clear(): Boolean {
        checkInitialized()
        return runBlocking {
            try {
                // it.clear() empties the whole store, so every key is dropped, not only the ones
                // of a single type.
                store.edit { it.clear() }
                true
            } catch (e: IOException) {
                Log.e(TAG, "Failed to clear all data", e)
                false
            }
        }
    }

    // endregion

    // region Async API (Suspend Functions)

    // Read Async

    suspend fun getBooleanAsync(key: String, defaultValue: Boolean = false): Boolean {
        checkInitialized()
        val prefKey = booleanPreferencesKey(key)
        return try {
            // firstOrNull takes one snapshot of the stored data and then stops collecting, so the
            // call returns instead of waiting for later changes. It yields null if the flow ends
            // without emitting. Either that null or a missing key falls through the elvis to
            // defaultValue. For example, getBooleanAsync("is_premium", false) returns false until
            // a value is set.
            store.data.firstOrNull()?.get(prefKey) ?: defaultValue
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read Boolean for key: $key", e)
            // Only IOException is turned into the default value; any other exception thrown while
            // reading reaches the caller.
            defaultValue
        }
    }

    suspend fun getDoubleAsync(key: String, defaultValue: Double = 0.0): Double {
        checkInitialized()
        val prefKey = doublePreferencesKey(key)
        return try {
            // Reads use the same typed-key lookup as getBooleanAsync, with doublePreferencesKey
            // built from the same key name.
            store.data.firstOrNull()?.get(prefKey) ?: defaultValue
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read Double for key: $key", e)
            defaultValue
        }
    }

    suspend fun getFloatAsync(key: String, defaultValue: Float = 0f): Float {
        checkInitialized()
        val prefKey = floatPreferencesKey(key)
        return try {
            store.data.firstOrNull()?.get(prefKey) ?: defaultValue
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read Float for key: $key", e)
            defaultValue
        }
    }

    suspend fun getIntAsync(key: String, defaultValue: Int = 0): Int {
        checkInitialized()
        val prefKey = intPreferencesKey(key)
        return try {
            store.data.firstOrNull()?.get(prefKey) ?: defaultValue
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read Int for key: $key", e)
            defaultValue
        }
    }

    suspend fun getLongAsync(key: String, defaultValue: Long = 0L): Long {
        checkInitialized()
        val prefKey = longPreferencesKey(key)
        return try {
            store.data.firstOrNull()?.get(prefKey) ?: defaultValue
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read Long for key: $key", e)
            defaultValue
        }
    }

    suspend fun getStringAsync(key: String, defaultValue: String? = null): String? {
        checkInitialized()
        val prefKey = stringPreferencesKey(key)
        return try {
            // defaultValue may be null here, so a missing key or a failed read can both return
            // null. A caller cannot tell the two apart from the result alone.
            store.data.firstOrNull()?.get(prefKey) ?: defaultValue
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read String for key: $key", e)
            defaultValue
        }
    }

    // Write Async

    suspend fun setBooleanAsync(key: String, value: Boolean): Boolean {
        checkInitialized()
        val prefKey = booleanPreferencesKey(key)
        return try {
            // edit suspends until the change is applied to the store and only then returns, so
            // true is returned only after the write has completed.
            store.edit { it[prefKey] = value }
            true
        } catch (e: IOException) {
            // An IOException during the edit is logged with the key name and turned into false.
            // Other exceptions still propagate.
            Log.e(TAG, "Failed to write Boolean for key: $key", e)
            false
        }
    }

    suspend fun setDoubleAsync(key: String, value: Double): Boolean {
        checkInitialized()
        val prefKey = doublePreferencesKey(key)
        return try {
            store.edit { it[prefKey] = value }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write Double for key: $key", e)
            false
        }
    }

    suspend fun setFloatAsync(key: String, value: Float): Boolean {
        checkInitialized()
        val prefKey = floatPreferencesKey(key)
        return try {
            store.edit { it[prefKey] = value }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write Float for key: $key", e)
            false
        }
    }

    suspend fun setIntAsync(key: String, value: Int): Boolean {
        checkInitialized()
        val prefKey = intPreferencesKey(key)
        return try {
            store.edit { it[prefKey] = value }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write Int for key: $key", e)
            false
        }
    }

    suspend fun setLongAsync(key: String, value: Long): Boolean {
        checkInitialized()
        val prefKey = longPreferencesKey(key)
        return try {
            store.edit { it[prefKey] = value }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write Long for key: $key", e)
            false
        }
    }

    suspend fun setStringAsync(key: String, value: String): Boolean {
        checkInitialized()
        val prefKey = stringPreferencesKey(key)
        return try {
            store.edit { it[prefKey] = value }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write String for key: $key", e)
            false
        }
    }

    // Remove Async

    suspend fun removeBooleanAsync(key: String): Boolean {
        checkInitialized()
        val prefKey = booleanPreferencesKey(key)
        return try {
            // Removing a key that is not present leaves the preferences unchanged, and the edit
            // still completes, so this returns true.
            store.edit { it.remove(prefKey) }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to remove Boolean for key: $key", e)
            false
        }
    }

    suspend fun removeDoubleAsync(key: String): Boolean {
        checkInitialized()
        val prefKey = doublePreferencesKey(key)
        return try {
            store.edit { it.remove(prefKey) }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to remove Double for key: $key", e)
            false
        }
    }

    suspend fun removeFloatAsync(key: String): Boolean {
        checkInitialized()
        val prefKey = floatPreferencesKey(key)
        return try {
            store.edit { it.remove(prefKey) }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to remove Float for key: $key", e)
            false
        }
    }

    suspend fun removeIntAsync(key: String): Boolean {
        checkInitialized()
        val prefKey = intPreferencesKey(key)
        return try {
            store.edit { it.remove(prefKey) }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to remove Int for key: $key", e)
            false
        }
    }

    suspend fun removeLongAsync(key: String): Boolean {
        checkInitialized()
        val prefKey = longPreferencesKey(key)
        return try {
            store.edit { it.remove(prefKey) }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to remove Long for key: $key", e)
            false
        }
    }

    suspend fun removeStringAsync(key: String): Boolean {
        checkInitialized()
        val prefKey = stringPreferencesKey(key)
        return try {
            // Follows the same rule as the other removals: true after the edit completes, false
            // after a logged IOException.
            store.edit { it.remove(prefKey) }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to remove String for key: $key", e)
            false
        }
    }

    // Clear Async

    suspend fun clearAsync(): Boolean {
        checkInitialized()
        return try {
            // This is the suspend form of clear and behaves the same way: it drops every key and
            // returns false only when the edit throws an IOException.
            store.edit { it.clear() }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to clear all data", e)
            false
        }
    }

    // endregion
}
