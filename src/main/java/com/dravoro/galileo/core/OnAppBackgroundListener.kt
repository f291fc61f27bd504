/*
 * A fun interface, so Kotlin callers can pass a lambda.
 */
package com.dravoro.galileo.core

fun interface OnAppBackgroundListener {
    fun onBackground()
}
