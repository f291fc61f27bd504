/*
 * Builds a navigation argument map from a Uri's query parameters, optionally seeded with extra
 * entries.
 */
@file:JvmName("AirportTransferSearchResultRegisterCallbackKt")

package com.ralvonex.modules.airport_transfer

import android.net.Uri

fun Uri.putQueryParameterMap(customParams: Map<String, String>? = null): Map<String, Any> {
    val queryMap = mutableMapOf<String, Any>()
    customParams?.forEach { (key, value) ->
        queryMap[key] = value
    }
    // Query values are written after customParams, so the query wins on a shared key. For example,
    // custom a=1 with "?a=2" gives a=2.
    queryParameterNames.forEach { key ->
        queryMap[key] = getQueryParameter(key) ?: ""
    }
    return queryMap
}
