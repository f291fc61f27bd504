/*
 * Reads a Double setting through KVSettings, passing both key and fallback default.
 */
package com.dravoro.galileo.core.settings

suspend fun loadDouble(key: String, defaultValue: Double): Double {
    return KVSettings.getDoubleAsync(key, defaultValue)
}
