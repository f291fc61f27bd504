/*
 * Suspends until KVSettings.setFloatAsync finishes and returns its Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

internal suspend fun setFloatBlock(key: String, value: Float): Boolean {
    return KVSettings.setFloatAsync(key, value)
}
