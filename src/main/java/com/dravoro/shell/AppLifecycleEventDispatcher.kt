/*
 * Passes application lifecycle events to registered callbacks in registration order. Duplicates
 * are allowed, so a callback registered twice is called twice, and remove drops only its first
 * occurrence.
 */
package com.dravoro.shell

import com.dravoro.platform_service_api.api.app.IAppLifecycleCallback

class AppLifecycleEventDispatcher(private val application: DravoroShellApplication) {
    private val lifecycleCallbacks: MutableList<IAppLifecycleCallback> = mutableListOf()

    fun dispatchOnCreate() {
        lifecycleCallbacks.forEach {
            it.onCreate(application)
        }
    }

    fun dispatchOnLowMemory() {
        lifecycleCallbacks.forEach {
            it.onLowMemory()
        }
    }

    fun register(appLifecycleCallback: IAppLifecycleCallback): Boolean {
        return lifecycleCallbacks.add(appLifecycleCallback)
    }

    fun remove(appLifecycleCallback: IAppLifecycleCallback): Boolean {
        return lifecycleCallbacks.remove(appLifecycleCallback)
    }
}
