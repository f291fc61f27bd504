/*
 * A fun interface, so the foreground listener can be a lambda.
 */
package com.dravoro.galileo.core

fun interface OnAppForegroundListener {
    fun onForeground()
}
