package com.dravoro.galileo.core

/**
 * Callback for the app moving to the background.
 */
interface OnAppBackgroundListener {
    fun onBackground()
}
