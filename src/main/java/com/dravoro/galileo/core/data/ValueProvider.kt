package com.dravoro.galileo.core.data

/**
 * Provider that gives value of a certain type based on the [Store].
 * @param T the type of value
 */
interface ValueProvider<T> {
    /**
     * Called with the current Store; an implementation may read config values instead of using the
     * store.
     */
    fun get(store: Store): T
}
