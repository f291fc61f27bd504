/*
 * Holds one page-leave event record. Each field is read and written under the snake_case JSON key
 * in its SerializedName annotation, such as event_time or leave_type. Instances can only be made
 * through the nested Builder, because the primary constructor is private. Callers chain setter
 * calls to fill in whichever fields they have, then call build(), which copies the builder's
 * current values into a new read-only data class instance. No field is required and none is
 * checked, so any field never set stays null.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and read-only, and as a data class it gets value-based equals,
 * hashCode and toString over all eighteen properties.
 */
data class WebPageLeaveEvent private constructor(
    @SerializedName("unique_event_id") val uniqueEventId: String?,
    @SerializedName("event_time") val eventTime: Long?,
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("device_time") val deviceTime: Long?,
    @SerializedName("spm") val spm: String?,
    @SerializedName("page_open_id") val pageOpenId: String?,
    @SerializedName("pvid") val pvid: Long?,
    @SerializedName("from_pvid") val fromPvid: Long?,
    @SerializedName("seq") val seq: Long?,
    @SerializedName("event_duration") val eventDuration: Long?,
    @SerializedName("leave_type") val leaveType: LeaveTypeEnum?,
    @SerializedName("viewport_height") val viewportHeight: Long?,
    @SerializedName("viewport_position") val viewportPosition: String?,
    @SerializedName("viewport_width") val viewportWidth: Long?,
    @SerializedName("navigation_type") val navigationType: NavigationTypeEnum?,
    @SerializedName("page_data") val pageData: String?,
    @SerializedName("page_data_schema") val pageDataSchema: String?,
    @SerializedName("page_refer_spm") val pageReferSpm: String?
) {
    /**
     * Mutable collector for the event fields, and the only way to create a WebPageLeaveEvent from
     * outside the class.
     */
    class Builder {
        /**
         * Each backing field starts as null, so a field left unset reaches build() and the
         * finished event as null.
         */
        private var uniqueEventId: String? = null
        private var eventTime: Long? = null
        private var eventName: String? = null
        private var deviceTime: Long? = null
        private var spm: String? = null
        private var pageOpenId: String? = null
        private var pvid: Long? = null
        private var fromPvid: Long? = null
        private var seq: Long? = null
        private var eventDuration: Long? = null
        private var leaveType: LeaveTypeEnum? = null
        private var viewportHeight: Long? = null
        private var viewportPosition: String? = null
        private var viewportWidth: Long? = null
        private var navigationType: NavigationTypeEnum? = null
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var pageReferSpm: String? = null

        /**
         * Each setter stores its argument, null included, and returns this same builder through
         * also, so calls can be chained; setting a field twice keeps the last value.
         */
        fun uniqueEventId(uniqueEventId: String?) = also { this.uniqueEventId = uniqueEventId }
        fun eventTime(eventTime: Long?) = also { this.eventTime = eventTime }
        fun eventName(eventName: String?) = also { this.eventName = eventName }
        fun deviceTime(deviceTime: Long?) = also { this.deviceTime = deviceTime }
        fun spm(spm: String?) = also { this.spm = spm }
        fun pageOpenId(pageOpenId: String?) = also { this.pageOpenId = pageOpenId }
        fun pvid(pvid: Long?) = also { this.pvid = pvid }
        fun fromPvid(fromPvid: Long?) = also { this.fromPvid = fromPvid }
        fun seq(seq: Long?) = also { this.seq = seq }
        fun eventDuration(eventDuration: Long?) = also { this.eventDuration = eventDuration }
        fun leaveType(leaveType: LeaveTypeEnum?) = also { this.leaveType = leaveType }
        fun viewportHeight(viewportHeight: Long?) = also { this.viewportHeight = viewportHeight }
        fun viewportPosition(viewportPosition: String?) = also { this.viewportPosition = viewportPosition }
        fun viewportWidth(viewportWidth: Long?) = also { this.viewportWidth = viewportWidth }
        fun navigationType(navigationType: NavigationTypeEnum?) = also { this.navigationType = navigationType }
        fun pageData(pageData: String?) = also { this.pageData = pageData }
        fun pageDataSchema(pageDataSchema: String?) = also { this.pageDataSchema = pageDataSchema }
        fun pageReferSpm(pageReferSpm: String?) = also { this.pageReferSpm = pageReferSpm }

        /**
         * Creates a new event from the current field values each time it is called, so one builder
         * can produce several events, and later setter calls leave events already built unchanged.
         */
        fun build() = WebPageLeaveEvent(
            uniqueEventId = uniqueEventId,
            eventTime = eventTime,
            eventName = eventName,
            deviceTime = deviceTime,
            spm = spm,
            pageOpenId = pageOpenId,
            pvid = pvid,
            fromPvid = fromPvid,
            seq = seq,
            eventDuration = eventDuration,
            leaveType = leaveType,
            viewportHeight = viewportHeight,
            viewportPosition = viewportPosition,
            viewportWidth = viewportWidth,
            navigationType = navigationType,
            pageData = pageData,
            pageDataSchema = pageDataSchema,
            pageReferSpm = pageReferSpm
        )
    }
}
