package com.jalvafen.api.analytics

import com.jalvafen.api.analytics.model.AnalyticsErrorLog
import com.jalvafen.api.analytics.model.DeviceData
import com.jalvafen.api.analytics.model.FormSession

import java.util.Hashtable

/**
 * Process-wide mutable state shared by the collectors; every field here is global and
 * unsynchronized.
 */
internal object AnalyticsConstants {

    // Environment
    var environment: Int? = 0

    // Collection URL
    var collectionUrl: String? = null

    // AE Flag
    var batteryDataCollectionFlag: Boolean = true

    // Session Id
    var sessionId: String? = null

    // Form Session Id
    var formSessionId: String? = null

    // Form Session Object
    var formSession: FormSession? = null

    // MerchantId / UserId
    var merchantId: Int? = 0

    // Device Data Object
    var deviceData: DeviceData? = null

    /**
     * Keyed by string; a repeated key replaces the earlier log entry.
     */
    var analyticsLog: Hashtable<String, AnalyticsErrorLog>? = Hashtable()

    // Sreen Name
    var screenName: String? = null

    // Timestamp At Screen Start
    var screenStartTimestamp: Long? = 0

    // To check if current activity is in paused state.
    var isActivityPaused: Boolean = false


    /**
     * Exposed as a plain static field to Java callers rather than through accessors.
     */
    @JvmField
    var collectDeviceDataForSession: Boolean = false

    // Status if DeviceData collection
    var deviceDataCollectionStatus: DeviceDataCollector.CollectionStatus? =
        DeviceDataCollector.CollectionStatus.NOT_STARTED

    var collectAnalyticsScreenLevel: Boolean = true
    var collectAnalyticsAppLevel: Boolean = true

    // Form Interaction Types
    const val FOCUS_BY_TAP = "Tapped"
    /**
     * Shares the value "Tapped" with FOCUS_BY_TAP; the two cannot be told apart by value alone.
     */
    const val FORM_SUBMIT_BY_TAP = "Tapped"
    const val FORM_SUBMIT_BY_ENTER = "Enter"
    const val FOCUS_BY_TAB = "Tabbed"

    const val TAG = "Analytics"

    // Listeners
    const val LISTENER_CLICK = "mOnClickListener"
    /**
     * Listener field names used as strings, so they must match the field names exactly.
     */
    const val LISTENER_TOUCH = "mOnTouchListener"
    const val LISTENER_FOCUS_CHANGE = "mOnFocusChangeListener"
    const val LISTENER_DATE_CHANGE = "mOnDateChangeListener"
    const val LISTENER_DELEGATE = "mDelegate"

}
