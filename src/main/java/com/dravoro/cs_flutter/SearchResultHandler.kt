/*
 * Contract with one method taking a String of ids and returning a String.
 */
package com.dravoro.cs_flutter

interface SearchResultHandler {

    fun invokeFaceBookSdk(ids: String): String

}
