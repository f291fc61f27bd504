/*
 * Reads an Int setting through KVSettings, passing both key and fallback default.
 */
package com.dravoro.galileo.core.settings

suspend fun loadInt(key: String, defaultValue: Int): Int {
    return KVSettings.getIntAsync(key, defaultValue)
}
