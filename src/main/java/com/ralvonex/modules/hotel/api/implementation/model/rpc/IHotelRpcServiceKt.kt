/*
 * Null-tolerant conversions for RPC fields: each returns a fixed fallback (empty string, -1, 0 or
 * null) instead of null or a parse exception, and JvmName fixes the Java class name.
 */
@file:JvmName("IHotelRpcServiceKt")

package com.ralvonex.modules.hotel.api.implementation.model.rpc

import android.graphics.Color

fun String?.nullToEmpty(): String = this ?: ""

/**
 * -1 covers both null and unparsable text; for example, "abc" gives -1.0.
 */
fun String?.parseFloatOrMinusOne(): Float =
    try {
        this?.toFloat() ?: -1.0F
    } catch (e: NumberFormatException) {
        -1.0F
    }

fun Int?.intOrZero(): Int = this ?: 0

fun Long?.longOrZero(): Long = this ?: 0

fun String?.parseFloatOrZero(): Float =
    try {
        this?.toFloat() ?: 0F
    } catch (e: NumberFormatException) {
        0F
    }

fun String?.parseColorOrNull(): Int? {
    return try {
        this?.let { Color.parseColor(it) }
    } catch (e: Exception) {
        null
    }
}
