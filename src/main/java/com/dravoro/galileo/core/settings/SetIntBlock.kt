/*
 * Suspends until KVSettings.setIntAsync finishes and returns its Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

internal suspend fun setIntBlock(key: String, value: Int): Boolean {
    return KVSettings.setIntAsync(key, value)
}
