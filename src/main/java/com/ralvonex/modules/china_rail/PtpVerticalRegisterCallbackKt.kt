/*
 * Path helpers: normalizePath lowercases a path and wraps it in slashes, and buildSlugUrl appends
 * a normalized sub-path to a lowercased base.
 */
package com.ralvonex.modules.china_rail

fun buildSlugUrl(basePath: String, subPath: String): String {
    val normalizedRoot = "/" + basePath.lowercase().trim('/')
    return normalizedRoot + subPath
}

/**
 * 规范化路径为标准格式：`/seg/`（大写转小写，去除首尾斜杠，两端补斜杠）。
 * 空路径规范化为 `/`。
 */
fun normalizePath(path: String): String {
    val trimmed = path.lowercase().trim('/')
    return if (trimmed.isEmpty()) "/" else "/$trimmed/"
}
