/*
 * Turns one AppStateChanged event into an AppStateChangeUniversalMessage. onCreateStore takes the
 * store that StoreManager.onEvent returns and replaces its appOpen with what
 * StoreManager.appOpen() returns. encapsulate reads the inherited store's appOpen.deeplink flag
 * and the inherited loggerMessage, context, user and traffic values. It fills three nested
 * builders in turn: universal message, message, event.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.AppState
import com.dravoro.galileo.core.event.AppStateChanged
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.AppStateChangeEvent
import com.dravoro.galileo.schema.common.AppStateChangeMessage
import com.dravoro.galileo.schema.common.AppStateChangeUniversalMessage
import com.dravoro.galileo.schema.common.AppStateTriggerEnum
import com.dravoro.galileo.schema.common.LogPlatformEnum

class AppStateDataHandler(
    private val appStateChanged: AppStateChanged
) : BasicDataHandler<AppStateChangeUniversalMessage>() {
    /**
     * The backslash keeps the dollar sign literal, so the name is "$AppStateChange" rather than a
     * string template.
     */
    override val eventName: String
        get() = "\$AppStateChange"

    /**
     * This when is used as an expression, so it must be exhaustive: a new AppState value fails
     * compilation here until it gets a trigger. For example, Background maps to ActiveToInactive.
     */
    private fun AppState.toSerializedType(): AppStateTriggerEnum =
        when (this) {
            AppState.Launch -> {
                AppStateTriggerEnum.ColdStartToInactive
            }
            AppState.Foreground -> {
                AppStateTriggerEnum.InactiveToActive
            }
            AppState.Background -> {
                AppStateTriggerEnum.ActiveToInactive
            }
        }

    /**
     * No page id is passed here. The plain onEvent store is copied with only its appOpen field
     * overridden, so every other store field stays as onEvent returned it.
     */
    override fun onCreateStore(storeManager: StoreManager): Store {
        return storeManager.onEvent().copy(appOpen = storeManager.appOpen())
    }

    /**
     * The annotation declares InterruptedException for Java callers, since Kotlin has no checked
     * exceptions. Event time and device time both carry the event's single timestamp.
     */
    @Throws(InterruptedException::class)
    override fun encapsulate(): AppStateChangeUniversalMessage =
        AppStateChangeUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(
                AppStateChangeMessage.Builder()
                    .context(context)
                    .user(user)
                    .traffic(traffic)
                    .event(
                        AppStateChangeEvent.Builder()
                            .uniqueEventId(appStateChanged.uniqueId)
                            .eventTime(appStateChanged.timestamp)
                            .eventName(eventName)
                            .deviceTime(appStateChanged.timestamp)
                            .appOpen(
                                if (store.appOpen.deeplink) {
                                    // Chosen only when store.appOpen.deeplink is true; any other
                                    // launch is sent as Direct.
                                    AppOpenEnum.Deeplink
                                } else {
                                    AppOpenEnum.Direct
                                }
                            )
                            .appStateTrigger(appStateChanged.state.toSerializedType())
                            .build()
                    )
                    .build()
            )
            .logPlatform(LogPlatformEnum.Android)
            .build()
}
