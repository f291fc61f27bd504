/*
 * Gson request body for a translation call; the annotations map the Kotlin property names to
 * snake_case JSON keys.
 */
package com.dravoro.translator.internal.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatePost(
    val items: List<Item>,
    @SerializedName("source_language")
    val sourceLanguage: String,
    @SerializedName("target_language")
    val targetLanguage: String
) {
    /**
     * One text to translate; TranslateResponse.Item has key and trace_key fields of the same
     * names.
     */
    @Keep
    data class Item(
        val key: String,
        val text: String,
        @SerializedName("trace_key")
        val traceKey: String
    )
}
