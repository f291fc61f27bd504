package com.dravoro.galileo.core

/**
 * Callback for the app returning to the foreground.
 */
interface OnAppForegroundListener {
    fun onForeground()
}
