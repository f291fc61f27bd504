/*
 * Defines an immutable, JSON-mappable page-leave event whose constructor is private, so code
 * outside the class creates it through the nested Builder. Each Builder setter stores one value
 * and returns the same Builder, so calls can be chained in any order before build(), which copies
 * the twelve current values into a new instance. Every property is nullable and starts as null in
 * the Builder, so unset fields stay null, and Gson with default settings leaves null properties
 * out of the JSON. The @SerializedName annotations fix the snake_case JSON keys, so renaming a
 * Kotlin property keeps the wire format but editing an annotation changes it.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode compare all twelve properties, so two events built from
 * identical Builder values are equal.
 */
data class MPPageLeaveEvent private constructor(
    /** @type string
     * */
    @SerializedName("unique_event_id")
    val uniqueEventId: String?,
    /** @type int64
     * */
    @SerializedName("event_time")
    val eventTime: Long?,
    /** @type string
     * */
    @SerializedName("event_name")
    val eventName: String?,
    /** @type int64
     * */
    @SerializedName("device_time")
    val deviceTime: Long?,
    /**
     * @type string
     * */
    @SerializedName("spm")
    val spm: String?,
    /**
     * @type string
     * */
    @SerializedName("page_open_id")
    val pageOpenId: String?,
    /**
     * @type int64
     * */
    @SerializedName("pvid")
    val pvid: Long?,
    /**
     * @type int64
     * */
    @SerializedName("from_pvid")
    val fromPvid: Long?,
    /** @type int64
     * */
    @SerializedName("seq")
    val seq: Long?,
    /** @type int64
     * */
    @SerializedName("event_duration")
    val eventDuration: Long?,
    @SerializedName("leave_type")
    val leaveType: LeaveTypeEnum?,
    /**
     * @type string
     * */
    @SerializedName("page_refer_spm")
    val pageReferSpm: String?
) {
    /**
     * One Builder can build several events; a later setter call does not alter an event already
     * built, because build() hands the values current at that moment to a new immutable object.
     */
    class Builder {
        /**
         * All fields start null, so calling build() with no setter gives an event whose properties
         * are all null.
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
        private var pageReferSpm: String? = null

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

        /**
         * The duration and time fields take Long, matching the int64 noted on their properties;
         * nothing checks that they are non-negative or in order.
         */
        fun eventDuration(eventDuration: Long?): Builder {
            this.eventDuration = eventDuration
            return this
        }

        fun leaveType(leaveType: LeaveTypeEnum?): Builder {
            this.leaveType = leaveType
            return this
        }

        fun pageReferSpm(pageReferSpm: String?): Builder {
            this.pageReferSpm = pageReferSpm
            return this
        }

        /**
         * Named arguments map each Builder field to the property of the same name, so adding a
         * property needs a new field, setter and argument here; leaving out an argument fails to
         * compile, since the constructor has no defaults.
         */
        fun build(): MPPageLeaveEvent {
            return MPPageLeaveEvent(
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
                pageReferSpm = pageReferSpm
            )
        }
    }
}
