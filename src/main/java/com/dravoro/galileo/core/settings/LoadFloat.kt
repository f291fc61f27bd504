/*
 * Reads a Float setting through KVSettings, passing both key and fallback default.
 */
package com.dravoro.galileo.core.settings

suspend fun loadFloat(key: String, defaultValue: Float): Float {
    return KVSettings.getFloatAsync(key, defaultValue)
}
