/*
 * Static hub that fans out app lifecycle signals: ActivityStackManager calls the on methods, and
 * each invokes every listener registered for that signal in registration order.
 */
package com.dravoro.galileo.core

object AppLifecycleOwner {
    /**
     * Each list is created on first use and is an ArrayList, so adding the same listener twice
     * makes it fire twice, and a remove call drops only the first equal entry.
     */
    private val startedListeners: MutableList<OnAppStartedListener> by lazy { mutableListOf() }
    private val foregroundListeners: MutableList<OnAppForegroundListener> by lazy { mutableListOf() }
    private val backgroundListeners: MutableList<OnAppBackgroundListener> by lazy { mutableListOf() }
    private val finishedListeners: MutableList<OnAppFinishedListener> by lazy { mutableListOf() }

    fun addBackgroundListener(listener: OnAppBackgroundListener) {
        backgroundListeners.add(listener)
    }

    fun addFinishedListener(listener: OnAppFinishedListener) {
        finishedListeners.add(listener)
    }

    fun addForegroundListener(listener: OnAppForegroundListener) {
        foregroundListeners.add(listener)
    }

    fun addStartedListener(listener: OnAppStartedListener) {
        startedListeners.add(listener)
    }

    /**
     * Listeners run synchronously on the caller's thread; an exception thrown by one stops the
     * rest of the loop from running.
     */
    fun onBackground() {
        backgroundListeners.forEach { it.onBackground() }
    }

    fun onFinished() {
        finishedListeners.forEach { it.onFinished() }
    }

    fun onForeground() {
        foregroundListeners.forEach { it.onForeground() }
    }

    fun onStarted() {
        startedListeners.forEach { it.onStarted() }
    }

    fun removeBackgroundListener(listener: OnAppBackgroundListener) {
        backgroundListeners.remove(listener)
    }

    fun removeFinishedListener(listener: OnAppFinishedListener) {
        finishedListeners.remove(listener)
    }

    fun removeForegroundListener(listener: OnAppForegroundListener) {
        foregroundListeners.remove(listener)
    }

    fun removeStartedListener(listener: OnAppStartedListener) {
        startedListeners.remove(listener)
    }
}
