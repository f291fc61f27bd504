/*
 * Holds one screen-view event, each property bound to a snake_case JSON key by Gson's
 * SerializedName. Outside code builds it only through the nested Builder: chained setters store
 * values in any order, and build() copies them into a new instance. Nothing is validated, so unset
 * fields stay null.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Keeps copy() private like the constructor, so an instance cannot be derived outside the class
 * without going back through the Builder.
 */
@ConsistentCopyVisibility
data class AppScreenViewEvent private constructor(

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

    @SerializedName("view_type")
    val viewType: ViewTypeEnum?,

    @SerializedName("page_data")
    val pageData: String?,

    @SerializedName("page_data_schema")
    val pageDataSchema: String?,

    @SerializedName("page_refer_spm")
    val pageReferSpm: String?
) {
  

    class Builder {

        /**
         * Unlike the page-leave Builder, no field here has a default, so a Builder used with no
         * setter calls builds an event whose fields are all null.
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
        private var viewType: ViewTypeEnum? = null
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var pageReferSpm: String? = null

      

        /**
         * Each setter uses apply so it returns this Builder, letting calls chain; calling one
         * twice keeps only the last value.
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

        fun appOpen(appOpen: AppOpenEnum?) = apply { this.appOpen = appOpen }

        fun viewType(viewType: ViewTypeEnum?) = apply { this.viewType = viewType }

        fun pageData(pageData: String?) = apply { this.pageData = pageData }

        fun pageDataSchema(pageDataSchema: String?) = apply { this.pageDataSchema = pageDataSchema }

        fun pageReferSpm(pageReferSpm: String?) = apply { this.pageReferSpm = pageReferSpm }
      
        /**
         * Arguments are positional, so this list must follow the constructor's parameter order;
         * swapping two same-typed entries such as pvid and fromPvid would compile yet store each
         * value in the other field.
         */
        fun build(): AppScreenViewEvent = AppScreenViewEvent(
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
            viewType, 
            pageData, 
            pageDataSchema, 
            pageReferSpm, 
        )
    }
}
