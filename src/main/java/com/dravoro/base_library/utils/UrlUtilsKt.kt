/*
 * Lets any string be rewritten by UrlUtils.progress as an extension call.
 */
@file:JvmName("UrlUtilsKt")

package com.dravoro.base_library.utils

fun String.progressAsUrl(vararg actions: UrlUtils.Action): String {
    return UrlUtils.progress(this, *actions)
}
