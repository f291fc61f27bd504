/*
 * Reads a Boolean setting through KVSettings, passing both key and fallback default.
 */
package com.dravoro.galileo.core.settings

suspend fun loadBoolean(key: String, defaultValue: Boolean): Boolean {
    return KVSettings.getBooleanAsync(key, defaultValue)
}
