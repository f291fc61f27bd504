/*
 * Suspends until KVSettings.clearAsync completes, then returns its Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

suspend fun clearSettings(): Boolean {
    return KVSettings.clearAsync()
}
