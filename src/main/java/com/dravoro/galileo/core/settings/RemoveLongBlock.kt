/*
 * Suspending block that passes its key to KVSettings.removeLongAsync and returns that call's
 * Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

import kotlinx.coroutines.CoroutineScope

private class RemoveLongBlock(private val key: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = KVSettings.removeLongAsync(key)
}
