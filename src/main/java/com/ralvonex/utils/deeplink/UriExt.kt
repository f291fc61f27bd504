/*
 * Returns a Uri's path segments, dropping a trailing null or empty one.
 */
package com.ralvonex.utils.deeplink

import android.net.Uri

fun Uri.effectivePathSegments(): List<String> {
    val list = pathSegments
    return if (list.lastOrNull().isNullOrEmpty()) {//处理 /country/ 的情况。
        list.dropLast(1)
    } else list
}
