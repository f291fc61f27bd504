/*
 * Holds one page-load analytics event as an immutable, nullable-field record whose JSON keys come
 * from the Gson `@SerializedName` annotations. Because the constructor is private, callers fill a
 * `Builder` through chained setters, each returning the same builder, and then call `build()`,
 * which copies the builder's current values into a new instance. Any field never set stays null,
 * and the builder can keep being changed and built again without affecting events it already
 * produced.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class PageLoadEvent private constructor(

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

    @SerializedName("app_open")
    val appOpen: AppOpenEnum?,

    @SerializedName("navigation_type")
    val navigationType: NavigationTypeEnum?,

    @SerializedName("page_data")
    val pageData: String?,

    @SerializedName("page_data_schema")
    val pageDataSchema: String?,

    @SerializedName("page_refer_spm")
    val pageReferSpm: String?

) {
    /**
     * Every field starts as null, and setters may be called in any order or more than once, the
     * last call winning; passing null clears a field.
     */
    class Builder {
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
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var pageReferSpm:String? = null

        fun appOpen(appOpen: AppOpenEnum?) = apply { this.appOpen = appOpen }
        /**
         * Arguments are positional and must follow the constructor's order. Neighbouring
         * parameters share types (`pvid`, `fromPvid` and `seq` are all `Long?`), so a swapped pair
         * would still compile but land in the wrong JSON keys.
         */
        fun build() = PageLoadEvent(
            uniqueEventId, eventTime, eventName, deviceTime, spm, pageOpenId, pvid, fromPvid, seq, appOpen,
            navigationType, pageData, pageDataSchema,pageReferSpm
        )
        fun deviceTime(deviceTime: Long?) = apply { this.deviceTime = deviceTime }
        fun eventName(eventName: String?) = apply { this.eventName = eventName }
        fun eventTime(eventTime: Long?) = apply { this.eventTime = eventTime }
        fun fromPvid(fromPvid: Long?) = apply { this.fromPvid = fromPvid }
        fun navigationType(navigationType: NavigationTypeEnum?) = apply { this.navigationType = navigationType }
        fun pageData(pageData: String?) = apply { this.pageData = pageData }
        fun pageDataSchema(pageDataSchema: String?) = apply { this.pageDataSchema = pageDataSchema }
        fun pageOpenId(pageOpenId: String?) = apply { this.pageOpenId = pageOpenId }
        fun pageReferSpm(pageReferSpm: String?) = apply { this.pageReferSpm = pageReferSpm }
        fun pvid(pvid: Long?) = apply { this.pvid = pvid }
        fun seq(seq: Long?) = apply { this.seq = seq }
        fun spm(spm: String?) = apply { this.spm = spm }
        fun uniqueEventId(uniqueEventId: String?) = apply { this.uniqueEventId = uniqueEventId }
    }
}
