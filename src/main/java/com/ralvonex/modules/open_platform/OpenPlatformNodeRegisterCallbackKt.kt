@file:JvmName("OpenPlatformNodeRegisterCallbackKt")

package com.ralvonex.modules.open_platform

import android.net.Uri

/**
 * 收集URL中的查询参数
 * @param uri 包含查询参数的URI
 * @param customParams 预先放入结果的参数，可为空
 * @return Map<String, Any> 包含所有查询参数的Map
 */
fun collectQueryParams(uri: Uri, customParams: Map<String, Any>? = null): Map<String, Any> {
    val params = mutableMapOf<String, Any>()
    // Custom values go in first, so a query parameter with the same name overwrites them.
    customParams?.let { params.putAll(it) }
    uri.queryParameterNames.forEach { name ->
        params[name] = uri.getQueryParameter(name) ?: ""
    }
    return params
}
