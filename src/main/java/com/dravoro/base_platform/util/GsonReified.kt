package com.dravoro.base_platform.util

/**
 * 按推断出的目标类型（含泛型）解析 json
 */
inline fun <reified T> String.fromJson(): T = fromJson(typeOf<T>())
