/*
 * Builds a new mutable map from an optional set of custom entries plus the URI's query parameters.
 */
package com.ralvonex.modules.insurance

import android.net.Uri

internal fun Uri.buildQueryParams(customParams: MutableMap<String, String>? = null): MutableMap<String, String> {
    val queryParams = mutableMapOf<String, String>()
    customParams?.run {
        queryParams.putAll(this)
    }
    // Query values overwrite custom entries with the same key, and a null value becomes an empty
    // string. For example, custom {a=1} with ?a=2 gives {a=2}.
    queryParameterNames.forEach {
        queryParams[it] = getQueryParameter(it) ?: ""
    }
    return queryParams
}
