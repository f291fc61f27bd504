/*
 * Holds one popup view event as an immutable record, whose properties Gson reads and writes under
 * the snake_case keys named in each @SerializedName. The constructor is private, so code outside
 * the class gets instances only through the nested Builder. Callers chain its setters for
 * whichever fields they have, then call build, which copies the builder's current values into a
 * new event. All seventeen properties are nullable and nothing is checked, so an event built
 * without calling any setter has every field null. PopupViewMessage takes such an event as its
 * event field.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class PopupViewEvent private constructor(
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
    @SerializedName("popup_type")
    val popupType: PopupTypeEnum?,
    @SerializedName("popup_style")
    val popupStyle: PopupStyleEnum?,
    @SerializedName("page_data")
    val pageData: String?,
    @SerializedName("page_data_schema")
    val pageDataSchema: String?,
    @SerializedName("popup_open_id")
    val popupOpenId: String?,
    @SerializedName("page_refer_spm")
    val pageReferSpm: String?
) {
    /**
     * Keeps values between setter calls, and build does not reset them. The same builder can
     * therefore produce several events, each with whatever had been set when its build call ran.
     */
    class Builder {
        /**
         * Every slot starts as null, so any field whose setter is never called stays null in the
         * built event. With Gson's default settings such fields are left out of the JSON.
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
        private var popupType: PopupTypeEnum? = null
        private var popupStyle: PopupStyleEnum? = null
        private var pageData: String? = null
        private var pageDataSchema: String? = null
        private var popupOpenId: String? = null
        private var pageReferSpm: String? = null

        /**
         * Each setter stores its argument, overwriting any earlier value, and passing null clears
         * it. It returns this builder so calls can be chained, e.g.
         * Builder().eventName(name).pvid(3).build().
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
        fun navigationType(navigationType: NavigationTypeEnum?): Builder {
            this.navigationType = navigationType
            return this
        }
        fun popupType(popupType: PopupTypeEnum?): Builder {
            this.popupType = popupType
            return this
        }
        fun popupStyle(popupStyle: PopupStyleEnum?): Builder {
            this.popupStyle = popupStyle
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
        fun popupOpenId(popupOpenId: String?): Builder {
            this.popupOpenId = popupOpenId
            return this
        }
        fun pageReferSpm(pageReferSpm: String?): Builder {
            this.pageReferSpm = pageReferSpm
            return this
        }

        /**
         * Creates a new event from the current slot values without validating them. Setter calls
         * made later do not affect events already built.
         */
        fun build(): PopupViewEvent {
            // Arguments are passed by position in constructor order. Many neighbouring parameters
            // share the type String? or Long?, so swapping two of them would still compile but
            // write values under the wrong JSON keys.
            return PopupViewEvent(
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
                navigationType,
                popupType,
                popupStyle,
                pageData,
                pageDataSchema,
                popupOpenId,
                pageReferSpm
            )
        }
    }
}
