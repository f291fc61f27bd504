/*
 * A ValueCreator for strings that walks the given sources in order and accepts the first non-null,
 * non-empty result.
 */
package com.dravoro.base_library.utils

open class StringCreator(sources: List<ValueCreator.Source<String>>) : ValueCreator<String>() {

    private val sources = sources
    override fun getSources(): List<ValueCreator.Source<String>> = sources

    override fun isValidated(t: String?): Boolean {
        return !(t == null || t.length == 0)
    }
}
