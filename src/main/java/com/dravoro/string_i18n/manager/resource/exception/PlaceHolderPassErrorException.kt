/*
 * Exception whose localized message puts the string key and the failing placeholder in front of
 * the wrapped cause's message.
 */
package com.dravoro.string_i18n.manager.resource.exception

class PlaceHolderPassErrorException(private val stringKey: String, private val errorPlaceHolder: String, val ex: Throwable? = null) : Exception(ex) {
    override fun getLocalizedMessage(): String? {
        return "stringKey: $stringKey  errorPlaceHolder: $errorPlaceHolder  ${super.getLocalizedMessage()}"
    }
}
