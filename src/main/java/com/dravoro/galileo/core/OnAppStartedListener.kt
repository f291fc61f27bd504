package com.dravoro.galileo.core

/**
 * Callback for when the app is first started.
 */
interface OnAppStartedListener {
    fun onStarted()
}
