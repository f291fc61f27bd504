/*
 * Single-method callback, usable as a lambda, receiving an optional argument map.
 */
package com.dravoro.cs_flutter.channels

fun interface DoubleCheckListener {
    fun onResult(argument: Map<String, Any?>?)
}
