/*
 * Deletes a Boolean setting by key through KVSettings, returning its Boolean result.
 */
package com.dravoro.galileo.core.settings

suspend fun removeBoolean(key: String): Boolean {
    return KVSettings.removeBooleanAsync(key)
}
