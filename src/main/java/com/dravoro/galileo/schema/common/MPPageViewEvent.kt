/*
 * Carries the fields of one page-view event and maps each to a snake_case JSON key through Gson's
 * @SerializedName. The constructor is private, so new events come from the nested Builder. Its
 * setters fill private copies of the fields in any order, and build() hands those values to the
 * constructor. Each setter returns the same Builder, so calls chain into one expression.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class MPPageViewEvent private constructor(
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
    @SerializedName("view_type")
    val viewType: ViewTypeEnum?,
    @SerializedName("page_refer_spm")
    val pageReferSpm: String?,
) {
    /**
     * Calling build() again after more setter calls yields a new event, while events already built
     * keep the values they were given.
     */
    class Builder {
        /**
         * Every field starts as null and stays null unless its setter is called; with Gson's
         * default settings, null fields are left out of the JSON.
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
        private var viewType: ViewTypeEnum? = null
        private var pageReferSpm: String? = null

        /**
         * apply runs the assignment and returns this Builder; calling a setter twice keeps the
         * last value, and passing null clears a value set earlier.
         */
        fun uniqueEventId(uniqueEventId: String?) = apply { this.uniqueEventId = uniqueEventId }

        fun eventTime(eventTime: Long?) = apply { this.eventTime = eventTime }

        fun eventName(eventName: String?) = apply { this.eventName = eventName }

        fun deviceTime(deviceTime: Long?) = apply { this.deviceTime = deviceTime }

        fun spm(spm: String?) = apply { this.spm = spm }

        fun pageOpenId(pageOpenId: String?) = apply { this.pageOpenId = pageOpenId }

        fun pvid(pvid: Long?) = apply { this.pvid = pvid }

        fun fromPvid(fromPvid: Long?) = apply { this.fromPvid = fromPvid }

        fun seq(seq: Long?) = apply { this.seq = seq }

        fun viewType(viewType: ViewTypeEnum?) = apply { this.viewType = viewType }

        fun pageReferSpm(pageReferSpm: String?) = apply { this.pageReferSpm = pageReferSpm }

        /**
         * Passes named arguments and checks nothing, so an event with every field null still
         * builds.
         */
        fun build() = MPPageViewEvent(
            uniqueEventId = uniqueEventId,
            eventTime = eventTime,
            eventName = eventName,
            deviceTime = deviceTime,
            spm = spm,
            pageOpenId = pageOpenId,
            pvid = pvid,
            fromPvid = fromPvid,
            seq = seq,
            viewType = viewType,
            pageReferSpm = pageReferSpm,
        )
    }
}
