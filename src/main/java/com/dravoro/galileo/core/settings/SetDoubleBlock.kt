/*
 * Suspending block that hands its key and Double to KVSettings.setDoubleAsync and returns that
 * call's Boolean result unchanged.
 */
package com.dravoro.galileo.core.settings

import kotlinx.coroutines.CoroutineScope

private class SetDoubleBlock(
    private val key: String,
    private val value: Double,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = KVSettings.setDoubleAsync(key, value)
}
