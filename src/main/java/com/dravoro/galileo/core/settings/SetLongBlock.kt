/*
 * Suspends until KVSettings.setLongAsync finishes and returns its Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

internal suspend fun setLongBlock(key: String, value: Long): Boolean {
    return KVSettings.setLongAsync(key, value)
}
