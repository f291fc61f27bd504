/*
 * Suspends until KVSettings.setStringAsync finishes and returns its Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

internal suspend fun setStringBlock(key: String, value: String): Boolean {
    return KVSettings.setStringAsync(key, value)
}
