package com.ralvonex.flutter

/**
 * Safe cast of a value that came over a Flutter channel: the value as [T], or null when it is
 * null or of another type (generic arguments are not checked).
 */
inline fun <reified T> Any?.cast(): T? = this as? T
