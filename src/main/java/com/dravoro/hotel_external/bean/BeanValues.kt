package com.dravoro.hotel_external.bean

/** Null text of a bean reads as an empty string (toModel copies use these). */
fun getStringValue(value: String?): String = value ?: ""

/** Same as [getStringValue], as a receiver call. */
@JvmName("orEmptyValue")
fun String?.getStringValue(): String = this ?: ""
