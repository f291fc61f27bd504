/*
 * Emits custom app lifecycle events by registering listeners on a BaseApplication in onInit.
 * Launch sends AppLaunch, going to the background sends AppRest, returning to the foreground sends
 * AppOpen, and finishing sends AppTerminate. Every event goes through handleEvent. handleEvent
 * wraps the event name in a RawEvent, reports start and node creation to a per-event listener,
 * builds a Custom node from the name and an extra-info map, and pushes that node. Launch and
 * foreground first store a new random app open id as a super property, before the event is pushed.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.collector

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dravoro.base_platform.BaseApplication
import com.dravoro.eventtracker.collector.EventCollector
import com.dravoro.eventtracker.collector.EventCollectorFactory
import com.dravoro.eventtracker.config.TrackingConfig
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent
import com.dravoro.eventtracker.manager.NodePusher
import com.dravoro.eventtracker.manager.NodeUpdater
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.tracker.external.node.Custom

import java.util.UUID

class SystemEventCollector(
    private val noePusher: NodePusher,
    private val eventListenerFactory: EventListener.Factory
) : EventCollector {

    /**
     * The dollar sign is escaped so Kotlin does not read it as a string template.
     */
    private val keyAppOpenID = "\$app_open_id"

    /**
     * The factory drops the nodeUpdater it is given, because this collector only pushes newly
     * built nodes.
     */
    class Factory : EventCollectorFactory {
        override fun build(
            nodePusher: NodePusher,
            nodeUpdater: NodeUpdater,
            eventListenerFactory: EventListener.Factory
        ): EventCollector {
            return SystemEventCollector(nodePusher, eventListenerFactory)
        }
    }

    private fun getStatusDesc(status: Boolean): String {
        return if (status) "enable" else "denied"
    }

    /**
     * Notification state and fine-location permission each map to "enable" or "denied". An app
     * granted only coarse location reports GPS_Status as "denied".
     */
    private fun getSysPermissionInfo(context: Context): Map<String, String> {
        val locationStatus = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        return mapOf(
            "PushStatus" to getStatusDesc(NotificationManagerCompat.from(context).areNotificationsEnabled()),
            "GPS_Status" to getStatusDesc(locationStatus)
        )
    }
    private fun handleEvent(
        eventData: String,
        extraInfoMap: Map<String, Any>? = null
    ) {
        // The same rawEvent is passed to eventStart, nodeCreationStart, nodeCreationEnd and push,
        // in that order, so the listener can pair the callbacks of one event.
        val rawEvent = RawEvent.Custom(eventData)
        val eventListener =
            eventListenerFactory.create(
                rawEvent
            )
        eventListener.eventStart(
            rawEvent,
            SystemEventCollector::class.java
        )


        eventListener.nodeCreationStart(rawEvent)
        val node = Custom(
            eventData,
            extraInfoMap
        )
        eventListener.nodeCreationEnd(rawEvent, node)
        noePusher.push(node, eventListener)


    }

    private fun uiMode(context: Context) : Map<String,String>{
        // Masking keeps only the night-mode bits of uiMode. Any value other than the explicit no
        // or yes, such as undefined, gives AppTheme an empty label.
        val mode = (context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK)
        return mapOf(
            "AppTheme" to when (mode) {
                Configuration.UI_MODE_NIGHT_NO -> "Day"
                Configuration.UI_MODE_NIGHT_YES -> "Night"
                else -> ""
            }
        )
    }

    override fun onConfigChanged(config: TrackingConfig) {
        super.onConfigChanged(config)
    }

    override fun onInit(
        application: Application,
        config: TrackingConfig
    ) {
        // Listeners are registered only when the application is a BaseApplication; any other
        // Application type produces no lifecycle events.
        if (application is BaseApplication) {
            application.addStartedListener {
                KSuperPropertyManager.updateSuperProperty(
                    keyAppOpenID, UUID.randomUUID()
                )
                // The maps are merged with plus, where the right map would win on a duplicate key.
                // The permission keys and AppTheme are distinct, so all three entries are kept.
                handleEvent("AppLaunch", getSysPermissionInfo(application) + uiMode(application))
            }
            application.addBackgroundListener {
                // Background and terminate events keep the current app open id and add only the
                // permission map, without the theme.
                handleEvent("AppRest", getSysPermissionInfo(application))
            }
            application.addForegroundListener {
                KSuperPropertyManager.updateSuperProperty(
                    keyAppOpenID, UUID.randomUUID()
                )
                handleEvent("AppOpen", getSysPermissionInfo(application))
            }
            application.addFinishedListener {
                handleEvent("AppTerminate", getSysPermissionInfo(application))
            }
        }
    }


}
