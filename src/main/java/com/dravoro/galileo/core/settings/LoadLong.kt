/*
 * Reads a Long setting through KVSettings, passing both key and fallback default.
 */
package com.dravoro.galileo.core.settings

suspend fun loadLong(key: String, defaultValue: Long): Long {
    return KVSettings.getLongAsync(key, defaultValue)
}
