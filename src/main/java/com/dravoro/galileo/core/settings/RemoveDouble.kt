/*
 * Deletes a Double setting by key through KVSettings, returning its Boolean result.
 */
package com.dravoro.galileo.core.settings

suspend fun removeDouble(key: String): Boolean {
    return KVSettings.removeDoubleAsync(key)
}
