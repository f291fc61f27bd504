/*
 * Holds one scroll-tracking record whose properties are written and read under the snake_case JSON
 * keys set by Gson's @SerializedName, so renaming a Kotlin property leaves the wire format
 * unchanged. The constructor is private, so outside code gets instances through the nested
 * Builder, which gathers values one setter at a time and passes them all to the constructor in
 * build(). Every property is nullable and fixed once built.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * With this annotation the generated copy() takes the constructor's private visibility, so outside
 * code cannot use copy() to get around the Builder.
 */
@ConsistentCopyVisibility
data class ScrollEvent private constructor
(
@SerializedName("unique_event_id")
val uniqueEventId: String?,
@SerializedName("event_time")
val eventTime: Long?,
@SerializedName("event_name")
val eventName: String?,
@SerializedName("device_time")
val deviceTime: Long?,
@SerializedName("spm")
val spm: String?,
@SerializedName("page_open_id")
val pageOpenId: String?,
@SerializedName("pvid")
val pvid: Long?,
@SerializedName("from_pvid")
val fromPvid: Long?,
@SerializedName("seq")
val seq: Long?,

/**
 * App information.
 */
@SerializedName(value = "app_open")
val appOpen: AppOpenEnum?,

/**
 * Navigation type
 */
@SerializedName("navigation_type")
val navigationType: NavigationTypeEnum?,

@SerializedName(value = "event_data")
val eventData: String?,
@SerializedName("event_data_schema")
val eventDataSchema: String?,

@SerializedName(value = "component_name")
val componentName: String?,

@SerializedName(value = "page_data")
val pageData: String?,
@SerializedName("page_data_schema")
val pageDataSchema: String?,
@SerializedName(value = "scroll_position")
val scrollPosition: Double?,
@SerializedName("viewport_extent")
val viewportExtent: Double?,
@SerializedName("scroll_direction")
val scrollDirection: ScrollDirectionEnum?,
@SerializedName("scroll_screen_number")
val scrollScreenNumber: Double?,
@SerializedName("page_refer_spm")
val pageReferSpm: String?,
) {
    // A Builder is not tied to one result: after build() it can be changed and built again, and
    // each build() makes a new ScrollEvent from the values set so far.
    class Builder {
        /**
         * Every builder field starts as null, so any value never set reaches the event as null;
         * with Gson's default settings such a property is left out of the serialized JSON.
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
        private var appOpen: AppOpenEnum? = null
        private var navigationType: NavigationTypeEnum? = null
        private var eventData: String? = null
        private var eventDataSchema: String? = null
        private var componentName: String? = null
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var scrollPosition: Double? = null
        private var viewportExtent: Double? = null
        private var scrollDirection: ScrollDirectionEnum? = null
        private var scrollScreenNumber: Double? = null
        private var pageReferSpm: String? = null

        /**
         * Each setter stores its argument and returns this same Builder through apply, so calls
         * can be chained; passing null clears an earlier value, and setting twice keeps the last
         * one.
         */
        fun uniqueEventId(uniqueEventId: String?) = apply{ this.uniqueEventId = uniqueEventId }

        fun eventTime(eventTime: Long?) = apply{ this.eventTime = eventTime }

        fun eventName(eventName: String?) = apply{ this.eventName = eventName }

        fun deviceTime(deviceTime: Long?) = apply{ this.deviceTime = deviceTime }

        fun spm(spm: String?) = apply{ this.spm = spm }

        fun pageOpenId(pageOpenId: String?) = apply{ this.pageOpenId = pageOpenId }

        fun pvid(pvid: Long?) = apply{ this.pvid = pvid }

        fun fromPvid(fromPvid: Long?) = apply{ this.fromPvid = fromPvid }

        fun seq(seq: Long?) = apply{ this.seq = seq }

        fun appOpen(appOpen: AppOpenEnum?) = apply{ this.appOpen = appOpen }

        fun navigationType(navigationType: NavigationTypeEnum?) = apply{ this.navigationType = navigationType }

        fun eventData(eventData: String?) = apply{ this.eventData = eventData }

        fun eventDataSchema(eventDataSchema: String?) = apply{ this.eventDataSchema = eventDataSchema }

        fun componentName(componentName: String?) = apply{ this.componentName = componentName }

        fun pageData(pageData: String?) = apply{ this.pageData = pageData }

        fun pageDataSchema(pageDataSchema: String?) = apply{ this.pageDataSchema = pageDataSchema }

        fun scrollPosition(scrollPosition: Double?) = apply{ this.scrollPosition = scrollPosition }

        fun viewportExtent(viewportExtent: Double?) = apply{ this.viewportExtent = viewportExtent }

        fun scrollDirection(scrollDirection: ScrollDirectionEnum?) = apply{ this.scrollDirection = scrollDirection }

        fun scrollScreenNumber(scrollScreenNumber: Double?) = apply{ this.scrollScreenNumber = scrollScreenNumber }

        fun pageReferSpm(pageReferSpm: String?) = apply{ this.pageReferSpm = pageReferSpm }

        /**
         * Arguments are positional and must follow the constructor's declaration order; neighbours
         * such as eventTime and deviceTime (both Long?) or scrollPosition and viewportExtent (both
         * Double?) share a type, so a swap would still compile but put values under the wrong JSON
         * keys.
         */
        fun build() = ScrollEvent(uniqueEventId, eventTime, eventName, deviceTime, spm, pageOpenId, pvid, fromPvid, seq, appOpen, navigationType, eventData, eventDataSchema, componentName, pageData, pageDataSchema, scrollPosition, viewportExtent, scrollDirection, scrollScreenNumber, pageReferSpm)
    }
}
