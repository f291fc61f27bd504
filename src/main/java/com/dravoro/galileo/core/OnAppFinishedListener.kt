/*
 * A plain interface, so Kotlin callers implement it with an object.
 */
package com.dravoro.galileo.core

interface OnAppFinishedListener {
    fun onFinished()
}
