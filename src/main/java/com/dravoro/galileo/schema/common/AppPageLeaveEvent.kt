/*
 * Holds one page-leave analytics record: timing, page and view identifiers, sequence, how the app
 * was opened, leave type and page payload, each mapped by Gson to a snake_case JSON key. The
 * constructor is private, so records come from the nested Builder: callers set any subset of
 * fields through chained setters, then call build() to copy the current values into an immutable
 * instance. Every field is nullable and none is checked, so an empty builder yields a record of
 * all nulls, which a default Gson instance leaves out of its output.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * This is a event implementation buried point
 */
data class AppPageLeaveEvent private constructor(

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
        @SerializedName("event_duration")
        val eventDuration: Long?,

        @SerializedName("leave_type")
        val leaveType: LeaveTypeEnum?,

        @SerializedName("page_data")
        val pageData: String?,

        @SerializedName("page_data_schema")
        val pageDataSchema: String?,

        @SerializedName("page_refer_spm")
        val pageReferSpm: String?

) {

    /**
     * Mutable staging area for one record; setters may be called in any order, and calling one
     * twice keeps the last value. build() can be called repeatedly, and each call snapshots the
     * values at that moment, so later setter calls do not change records already built.
     */
    class Builder {
        /**
         * Every staged value starts as null, so any field whose setter is never called reaches the
         * record as null.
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
        private var eventDuration: Long? = null
        private var leaveType: LeaveTypeEnum? = null
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var pageReferSpm: String? = null


        /**
         * Each setter stores its argument and returns this same Builder, which lets calls chain;
         * passing null clears a value set earlier.
         */
        fun uniqueEventId(uniqueEventId: String?): Builder {
            this.uniqueEventId = uniqueEventId
            return this
        }

        fun eventTime(eventTime: Long?): Builder {
            this.eventTime = eventTime
            return this
        }

        fun eventName(eventName: String?): Builder {
            this.eventName = eventName
            return this
        }

        fun deviceTime(deviceTime: Long?): Builder {
            this.deviceTime = deviceTime
            return this
        }

        fun spm(spm: String?): Builder {
            this.spm = spm
            return this
        }

        fun pageOpenId(pageOpenId: String?): Builder {
            this.pageOpenId = pageOpenId
            return this
        }

        fun pvid(pvid: Long?): Builder {
            this.pvid = pvid
            return this
        }

        fun fromPvid(fromPvid: Long?): Builder {
            this.fromPvid = fromPvid
            return this
        }

        fun seq(seq: Long?): Builder {
            this.seq = seq
            return this
        }

        fun appOpen(appOpen: AppOpenEnum?): Builder {
            this.appOpen = appOpen
            return this
        }
        fun eventDuration(eventDuration: Long?): Builder {
            this.eventDuration = eventDuration
            return this
        }

        fun leaveType(leaveType: LeaveTypeEnum?): Builder {
            this.leaveType = leaveType
            return this
        }

        fun pageData(pageData: String?): Builder {
            this.pageData = pageData
            return this
        }

        fun pageDataSchema(pageDataSchema: String?): Builder {
            this.pageDataSchema = pageDataSchema
            return this
        }

        fun pageReferSpm(pageReferSpm: String?): Builder {
            this.pageReferSpm = pageReferSpm
            return this
        }



        /**
         * Arguments are passed by position, so their order must match the constructor exactly. Six
         * neighbouring parameters are Long? and five are String?, so swapping two of the same type
         * would still compile but fill the wrong JSON keys.
         */
        fun build() = AppPageLeaveEvent(
                uniqueEventId,
                eventTime,
                eventName,
                deviceTime,
                spm,
                pageOpenId,
                pvid,
                fromPvid,
                seq,
                appOpen,
                eventDuration,
                leaveType,
                pageData,
                pageDataSchema,
                pageReferSpm
        )
    }
}
