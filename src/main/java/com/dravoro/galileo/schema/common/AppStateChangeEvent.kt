/*
 * Records an app state change as a Gson-serialized event: ids, event and device times, an
 * AppOpenEnum, an AppStateTriggerEnum and pageReferSpm. Each setter on Builder returns the
 * builder, so calls can be chained before build. Because the constructor and copy are private,
 * build is the only route to an instance.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AppStateChangeEvent private constructor(
    @SerializedName("unique_event_id")
    val uniqueEventId: String?,
    @SerializedName("event_time")
    val eventTime: Long?,
    @SerializedName("event_name")
    val eventName: String?,
    @SerializedName("device_time")
    val deviceTime: Long?,
    @SerializedName("app_open")
    val appOpen: AppOpenEnum?,
    @SerializedName("app_state_trigger")
    val appStateTrigger: AppStateTriggerEnum?,
    @SerializedName("page_refer_spm")
    val pageReferSpm: String?
) {
    class Builder {
        /**
         * Unlike the two message builders, this one presets nothing. Each field starts as null and
         * stays null in the event unless its setter is called.
         */
        private var uniqueEventId: String? = null
        private var eventTime: Long? = null
        private var eventName: String? = null
        private var deviceTime: Long? = null
        private var appOpen: AppOpenEnum? = null
        private var appStateTrigger: AppStateTriggerEnum? = null
        private var pageReferSpm: String? = null

        fun uniqueEventId(uniqueEventId: String?) = apply { this.uniqueEventId = uniqueEventId }

        fun eventTime(eventTime: Long?) = apply { this.eventTime = eventTime }

        fun eventName(eventName: String?) = apply { this.eventName = eventName }

        fun deviceTime(deviceTime: Long?) = apply { this.deviceTime = deviceTime }

        fun appOpen(appOpen: AppOpenEnum?) = apply { this.appOpen = appOpen }

        fun appStateTrigger(appStateTrigger: AppStateTriggerEnum?) = apply { this.appStateTrigger = appStateTrigger }

        fun pageReferSpm(pageReferSpm: String?) = apply { this.pageReferSpm = pageReferSpm }

        /**
         * build validates nothing, so an event with no uniqueEventId or eventTime is still
         * produced. Each call returns a separate instance built from the current values.
         */
        fun build() = AppStateChangeEvent(uniqueEventId, eventTime, eventName, deviceTime, appOpen, appStateTrigger, pageReferSpm)
    }
}
