package com.dravoro.galileo.schema.event_data

import com.google.gson.GsonBuilder

/**
 * Any serialization failure yields an empty string instead of throwing.
 */
fun Any.toJsonDisableHtmlEscaping(): String {
    return try {
        GsonBuilder().disableHtmlEscaping().create().toJson(this)
    } catch (err: Exception) {
        ""
    }
}

/**
 * The same JSON for [src] as [toJsonDisableHtmlEscaping] on it, for callers that pass the object.
 */
@JvmName("toJsonOfDisableHtmlEscaping")
fun toJsonDisableHtmlEscaping(src: Any): String = src.toJsonDisableHtmlEscaping()
