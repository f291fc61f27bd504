/*
 * Exception whose localized message puts the string key and placeholder text in front of the
 * wrapped cause's message.
 */
package com.dravoro.string_i18n.manager.resource.exception

class L10NTextNotFoundException(private val stringKey: String, private val placeHolders: String, val exception: Throwable? = null) : Exception(exception) {
    override fun getLocalizedMessage(): String? {
        return "stringKey: $stringKey  placeHolders: $placeHolders  ${super.getLocalizedMessage()}"
    }
}
