/*
 * Suspending block that passes its key to KVSettings.removeStringAsync and returns that call's
 * Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

import kotlinx.coroutines.CoroutineScope

private class RemoveStringBlock(private val key: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = KVSettings.removeStringAsync(key)
}
