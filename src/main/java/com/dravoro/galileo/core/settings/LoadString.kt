/*
 * Reads a String setting through KVSettings; the declared result is nullable, so callers handle
 * null.
 */
package com.dravoro.galileo.core.settings

suspend fun loadString(key: String, defaultValue: String): String? {
    return KVSettings.getStringAsync(key, defaultValue)
}
