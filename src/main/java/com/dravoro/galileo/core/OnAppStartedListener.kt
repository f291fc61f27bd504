/*
 * A fun interface, so the started listener can be a lambda.
 */
package com.dravoro.galileo.core

fun interface OnAppStartedListener {
    fun onStarted()
}
