/*
 * Immutable record of one exposure event. It holds the event's identity and timing, page
 * identifiers (page open id, pvid, from_pvid, seq), app-open and navigation markers, and page and
 * event extension data kept as JSON strings beside the name of their schema. Gson maps each
 * property to the snake_case key in its @SerializedName. The constructor is private, so records
 * are made only through Builder: chain setters in any order, then call build(). Unlike
 * ClickUniversalMessage, no field has a default, so every property left unset is null.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class ExposureEvent private constructor(

    /**
     * 曝光事件ID
     */
    @SerializedName("unique_event_id")
    val uniqueEventId: String?,

    /**
     * 事件时间
     */
    @SerializedName("event_time")
    val eventTime: Long?,

    /**
     * 事件名称
     */
    @SerializedName("event_name")
    val eventName: String?,

    /**
     * 设备时间
     */
    @SerializedName("device_time")
    val deviceTime: Long?,

    /**
     * 事件触发位置的spm
     */
    @SerializedName("spm")
    val spm: String?,

    /**
     * 设备打开页面的唯一ID
     */
    @SerializedName("page_open_id")
    val pageOpenId: String?,

    /**
     * 页面的唯一ID
     */
    @SerializedName("pvid")
    val pvid: Long?,

    /**
     * 当前页面上一个页面的唯一ID
     */
    @SerializedName("from_pvid")
    val fromPvid: Long?,

    /**
     * PV(page view)序号
     */
    @SerializedName("seq")
    val seq: Long?,

    /**
     * APP本次打开标记
     */
    @SerializedName("app_open")
    val appOpen: AppOpenEnum?,

    /**
     * 翻页方向
     */
    @SerializedName("navigation_type")
    val navigationType: NavigationTypeEnum?,

    /**
     * 事件扩展参数，字符串形式的JSON
     */
    @SerializedName("event_data")
    val eventData: String?,

    /**
     * 事件扩展参数对应的schema
     */
    @SerializedName("event_data_schema")
    val eventDataSchema: String?,

    /**
     * 页面参数，字符串形式的JSON
     */
    @SerializedName("page_data")
    val pageData: String?,

    /**
     * 页面参数对应的schema
     */
    @SerializedName("page_data_schema")
    val pageDataSchema: String?,

    /**
     * 页面来源spm
     */
    @SerializedName("page_refer_spm")
    val pageReferSpm: String?,
) {

    /**
     * Holds sixteen nullable fields that match the constructor parameters one for one. Each setter
     * stores its argument as given, null included, and returns the same builder. The builder is
     * not synchronized and may be reused. A record built earlier keeps the values it had at its
     * own build() call.
     */
    class Builder {

        /**
         * 曝光事件ID
         */
        private var uniqueEventId: String? = null
        /**
         * Kept separate from deviceTime. The builder never derives one time from the other, so
         * callers set each one they need.
         */
        private var eventTime: Long? = null
        /**
         * 事件名称
         */
        private var eventName: String? = null
        private var deviceTime: Long? = null
        private var spm: String? = null
        private var pageOpenId: String? = null
        /**
         * pvid, fromPvid and seq are independent Long values with no link kept between them. For
         * example, nothing fills fromPvid from a previous record's pvid or increments seq.
         */
        private var pvid: Long? = null
        private var fromPvid: Long? = null
        private var seq: Long? = null
        private var appOpen: AppOpenEnum? = null
        private var navigationType: NavigationTypeEnum? = null
        /**
         * eventData and pageData hold JSON that is already serialized, so Gson writes them as
         * quoted string values rather than nested objects. Nothing here checks that they parse, or
         * that the matching schema field is set.
         */
        private var eventData: String? = null
        private var eventDataSchema: String? = null
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var pageReferSpm: String? = null

        /**
         * APP本次打开标记
         */
        fun appOpen(appOpen: AppOpenEnum?): Builder {
            // Setters are laid out alphabetically rather than in property order. Call order has no
            // effect on the built record, because build() reads only the final field values.
            this.appOpen = appOpen
            return this
        }

        /**
         * Named arguments tie each builder field to the constructor parameter of the same name.
         * Several parameters share a type (pvid, fromPvid and seq are all Long?; most others are
         * String?), so positional arguments could swap values without any compile error.
         */
        fun build(): ExposureEvent {
            // @formatter:off
            return ExposureEvent(
                uniqueEventId    = uniqueEventId,
                eventTime        = eventTime,
                eventName        = eventName,
                deviceTime       = deviceTime,
                spm              = spm,
                pageOpenId       = pageOpenId,
                pvid             = pvid,
                fromPvid         = fromPvid,
                seq              = seq,
                appOpen          = appOpen,
                navigationType   = navigationType,
                eventData        = eventData,
                eventDataSchema  = eventDataSchema,
                pageData         = pageData,
                pageDataSchema   = pageDataSchema,
                pageReferSpm     = pageReferSpm,
            )
            // @formatter:on
        }

        /**
         * 设备时间
         */
        fun deviceTime(deviceTime: Long?): Builder {
            this.deviceTime = deviceTime
            return this
        }

        /**
         * 事件扩展参数，字符串形式的JSON
         */
        fun eventData(eventData: String?): Builder {
            this.eventData = eventData
            return this
        }

        /**
         * 事件扩展参数对应的schema
         */
        fun eventDataSchema(eventDataSchema: String?): Builder {
            this.eventDataSchema = eventDataSchema
            return this
        }

        /**
         * 事件名称
         */
        fun eventName(eventName: String?): Builder {
            this.eventName = eventName
            return this
        }

        /**
         * 事件时间
         */
        fun eventTime(eventTime: Long?): Builder {
            this.eventTime = eventTime
            return this
        }

        /**
         * 当前页面上一个页面的唯一ID
         */
        fun fromPvid(fromPvid: Long?): Builder {
            this.fromPvid = fromPvid
            return this
        }

        /**
         * 翻页方向
         */
        fun navigationType(navigationType: NavigationTypeEnum?): Builder {
            this.navigationType = navigationType
            return this
        }

        /**
         * 页面参数，字符串形式的JSON
         */
        fun pageData(pageData: String?): Builder {
            this.pageData = pageData
            return this
        }

        /**
         * 页面参数对应的schema
         */
        fun pageDataSchema(pageDataSchema: String?): Builder {
            this.pageDataSchema = pageDataSchema
            return this
        }

        /**
         * 设备打开页面的唯一ID
         */
        fun pageOpenId(pageOpenId: String?): Builder {
            this.pageOpenId = pageOpenId
            return this
        }

        /**
         * 页面来源spm
         */
        fun pageReferSpm(pageReferSpm: String?): Builder {
            this.pageReferSpm = pageReferSpm
            return this
        }

        /**
         * 页面的唯一ID
         */
        fun pvid(pvid: Long?): Builder {
            this.pvid = pvid
            return this
        }

        /**
         * PV(page view)序号
         */
        fun seq(seq: Long?): Builder {
            this.seq = seq
            return this
        }

        /**
         * 事件触发位置的spm
         */
        fun spm(spm: String?): Builder {
            this.spm = spm
            return this
        }

        /**
         * 曝光事件ID
         */
        fun uniqueEventId(uniqueEventId: String?): Builder {
            // Stored verbatim with no uniqueness or format check, so two records built with the
            // same id carry duplicate values.
            this.uniqueEventId = uniqueEventId
            return this
        }

    }
}
