/*
 * Casts only when the value is an instance of the class; null and mismatches give null.
 */
package com.dravoro.base_platform.util

/**
 * 安全类型转换：是 [clazz] 的实例时返回转换后的对象，否则返回 null
 */
fun <T> Any?.typeCast(clazz: Class<T>): T? =
        if (clazz.isInstance(this)) clazz.cast(this) else null

fun <T : Any> Any?.typeCast(clazz: kotlin.reflect.KClass<T>): T? = typeCast(clazz.java)
