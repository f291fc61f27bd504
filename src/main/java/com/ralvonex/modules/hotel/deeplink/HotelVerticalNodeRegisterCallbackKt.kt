/*
 * Builds a mutable map of a URI's query parameters, seeded with optional extra entries. A query
 * parameter with the same name overwrites an extra entry.
 */
@file:JvmName("HotelVerticalNodeRegisterCallbackKt")

package com.ralvonex.modules.hotel.deeplink

import android.net.Uri

fun putQueryParameterMap(uri: Uri, customParams: Map<String, String>? = null): MutableMap<String, Any> =
    mutableMapOf<String, Any>().apply {
        customParams?.also { putAll(it) }
        uri.queryParameterNames.forEach {
            // A name with no value is stored as an empty string. For a repeated name, only the
            // first value is kept.
            put(it, uri.getQueryParameter(it) ?: "")
        }
    }
