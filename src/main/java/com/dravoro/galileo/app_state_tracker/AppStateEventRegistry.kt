/*
 * Turns app-wide lifecycle callbacks from AppLifecycleOwner into AppStateChanged events for the
 * EventManager given at attach time. Attaching creates three listeners, registers them and keeps
 * each in a field so detaching can unregister the same instances. Every listener goes through
 * fireEvent, which gives each event a fresh random UUID and the current wall-clock time.
 */
package com.dravoro.galileo.app_state_tracker

import com.dravoro.galileo.core.AppLifecycleOwner
import com.dravoro.galileo.core.OnAppBackgroundListener
import com.dravoro.galileo.core.OnAppForegroundListener
import com.dravoro.galileo.core.OnAppStartedListener
import com.dravoro.galileo.core.event.AppState
import com.dravoro.galileo.core.event.AppStateChanged
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.plugins.EventAwareBinding
import com.dravoro.galileo.core.plugins.EventPlugin
import java.util.UUID

internal class AppStateEventRegistry : EventPlugin {

    /**
     * Kept so detach can pass the identical instance to the matching remove call.
     */
    private var onAppStartedListener: OnAppStartedListener? = null
    private var onAppForegroundListener: OnAppForegroundListener? = null
    private var onAppBackgroundListener: OnAppBackgroundListener? = null

    private lateinit var eventManager: EventManager

    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        // Assigned before any listener is registered, so no callback can reach fireEvent while
        // this lateinit field is still unset.
        eventManager = eventAwareBinding.eventManager

        OnAppStartedListener {
            // Launch is followed by Foreground because ActivityStackManager starts with
            // isForeground true, so its first onActivityStarted never calls onForeground; this
            // pair supplies the foreground state for a fresh start.
            fireEvent(AppState.Launch)
            fireEvent(AppState.Foreground)
        }.also {
            AppLifecycleOwner.addStartedListener(it)
            onAppStartedListener = it
        }

        OnAppForegroundListener {
            fireEvent(AppState.Foreground)
        }.also {
            AppLifecycleOwner.addForegroundListener(it)
            onAppForegroundListener = it
        }

        OnAppBackgroundListener {
            fireEvent(AppState.Background)
        }.also {
            AppLifecycleOwner.addBackgroundListener(it)
            onAppBackgroundListener = it
        }
    }

    override fun onDetachFromEventManager() {
        onAppStartedListener?.also {
            AppLifecycleOwner.removeStartedListener(it)
        }

        onAppForegroundListener?.also {
            AppLifecycleOwner.removeForegroundListener(it)
        }

        onAppBackgroundListener?.also {
            AppLifecycleOwner.removeBackgroundListener(it)
        }
    }

    override fun onError(throwable: Throwable) = Unit

    private fun fireEvent(appState: AppState) {
        val id = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        eventManager.on(
            AppStateChanged(
                uniqueId = id,
                timestamp = timestamp,
                state = appState
            )
        )
    }
}
