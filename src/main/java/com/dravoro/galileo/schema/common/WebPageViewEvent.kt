package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Gson-serialisable event with a private constructor, so code builds it through Builder; all
 * fields are nullable and none is checked.
 */
data class WebPageViewEvent private constructor(
    // A unique event identifier
    @SerializedName("unique_event_id")
    val uniqueEventId: String?,
    // The event time in local timezone and unix timestamp format
    @SerializedName("event_time")
    val eventTime: Long?,
    // The event name.
    @SerializedName("event_name")
    val eventName: String?,
    /**
     * The local device time in unix timestamp format. Used to validate 'event_time'.
     */
    @SerializedName("device_time")
    val deviceTime: Long?,
    @SerializedName("spm")
    val spm: String?,
    /**
     * One page open is defined as: from page enter to leave.
     * Used to identify specific visit data when the user enters the same page too quickly.
     *
     * Pseudocode in the 'enter page' lifecycle:
     * page_open_id = math.random()
     *
     * Pseudocode in the 'leave page' lifecycle:
     * get page_open_id from memory
     */
    @SerializedName("page_open_id")
    val pageOpenId: String?,
    // The id of the current page navigation behavior. Auto-increment.
    @SerializedName("pvid")
    val pvid: Long?,
    // The id of the previous page navigation behavior.
    @SerializedName("from_pvid")
    val fromPvid: Long?,
    // The click sequence on the current page. Auto-increment.
    @SerializedName("seq")
    val seq: Long?,
    @SerializedName("view_type")
    val viewType: ViewTypeEnum?,
    @SerializedName("navigation_type")
    val navigationType: NavigationTypeEnum?,
    // Page data
    @SerializedName("page_data")
    val pageData: String?,
    // The schema of the page_data field
    @SerializedName("page_data_schema")
    val pageDataSchema: String?,
    /**
     * The page_refer_spm value in page data
     * When the page refer or refresh_id changes, it will trigger a page change.
     */
    @SerializedName("page_refer_spm")
    val pageReferSpm: String?,
) {
    /**
     * Each setter stores its value and returns this Builder, so calls chain; a later call for the
     * same field overwrites the earlier one, and null clears it.
     */
    class Builder {
        private var uniqueEventId: String? = null
        private var eventTime: Long? = null
        private var eventName: String? = null
        private var deviceTime: Long? = null
        private var spm: String? = null
        /**
         * No random id is generated here; the caller must reuse the same value from page enter to
         * page leave so both records match.
         */
        private var pageOpenId: String? = null
        /**
         * The builder does not increment this; the caller supplies each pvid, and fromPvid should
         * hold the pvid of the previous page.
         */
        private var pvid: Long? = null
        private var fromPvid: Long? = null
        /**
         * Not incremented here either; the caller tracks the click count for the current page.
         */
        private var seq: Long? = null
        private var viewType: ViewTypeEnum? = null
        private var navigationType: NavigationTypeEnum? = null
        /**
         * Kept as an already-serialised string, so Gson writes it as a JSON string value, not a
         * nested object; pageDataSchema names its format.
         */
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var pageReferSpm: String? = null

        /**
         * A unique event identifier
         */
        fun uniqueEventId(uniqueEventId: String?) = apply {
            this.uniqueEventId = uniqueEventId
        }

        /**
         * The event time in local timezone and unix timestamp format
         */
        fun eventTime(eventTime: Long?) = apply {
            this.eventTime = eventTime
        }

        /**
         * The event name.
         */
        fun eventName(eventName: String?) = apply {
            this.eventName = eventName
        }

        /**
         * The local device time in unix timestamp format. Used to validate 'event_time'.
         */
        fun deviceTime(deviceTime: Long?) = apply {
            this.deviceTime = deviceTime
        }

        fun spm(spm: String?) = apply {
            this.spm = spm
        }

        /**
         * One page open is defined as: from page enter to leave.
         * Used to identify specific visit data when the user enters the same page too quickly.
         *
         * Pseudocode in the 'enter page' lifecycle:
         * page_open_id = math.random()
         *
         * Pseudocode in the 'leave page' lifecycle:
         * get page_open_id from memory
         */
        fun pageOpenId(pageOpenId: String?) = apply {
            this.pageOpenId = pageOpenId
        }

        /**
         * The id of the current page navigation behavior. Auto-increment.
         */
        fun pvid(pvid: Long?) = apply {
            this.pvid = pvid
        }

        /**
         * The id of the previous page navigation behavior.
         */
        fun fromPvid(fromPvid: Long?) = apply {
            this.fromPvid = fromPvid
        }

        /**
         * The click sequence on the current page. Auto-increment.
         */
        fun seq(seq: Long?) = apply {
            this.seq = seq
        }

        fun viewType(viewType: ViewTypeEnum?) = apply {
            this.viewType = viewType
        }

        fun navigationType(navigationType: NavigationTypeEnum?) = apply {
            this.navigationType = navigationType
        }

        /**
         * Page data
         */
        fun pageData(pageData: String?) = apply {
            this.pageData = pageData
        }

        /**
         * The schema of the page_data field
         */
        fun pageDataSchema(pageDataSchema: String?) = apply {
            this.pageDataSchema = pageDataSchema
        }

        /**
         * The page_refer_spm value in page data
         * When the page refer or refresh_id changes, it will trigger a page change.
         */
        fun pageReferSpm(pageReferSpm: String?) = apply {
            this.pageReferSpm = pageReferSpm
        }

        /**
         * Arguments follow the constructor's parameter order; reordering fields in either place
         * without the other would swap same-typed values such as pvid and fromPvid, or eventTime
         * and deviceTime, with no compile error.
         */
        fun build() = WebPageViewEvent(
            uniqueEventId,
            eventTime,
            eventName,
            deviceTime,
            spm,
            pageOpenId,
            pvid,
            fromPvid,
            seq,
            viewType,
            navigationType,
            pageData,
            pageDataSchema,
            pageReferSpm,
        )
    }

}
