/*
 * Suspending block that hands its key and Boolean to KVSettings.setBooleanAsync and returns that
 * call's result.
 */
package com.dravoro.galileo.core.settings

import kotlinx.coroutines.CoroutineScope

private class SetBooleanBlock(
    private val key: String,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The result comes straight from setBooleanAsync.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return KVSettings.setBooleanAsync(key, value)
    }
}
