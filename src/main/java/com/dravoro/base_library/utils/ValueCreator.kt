/*
 * Picks a value from ordered sources: create asks each source in turn and returns the first result
 * isValidated accepts, or null if none is accepted.
 */
package com.dravoro.base_library.utils

abstract class ValueCreator<T> {

    interface Source<T> {
        fun create(): T?
    }

    abstract fun getSources(): List<Source<T>>

    abstract fun isValidated(t: T?): Boolean

    fun create(): T? {
        for (source in getSources()) {
            val t = source.create()
            if (isValidated(t)) {
                return t
            }
        }
        return null
    }
}
