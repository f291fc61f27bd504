/*
 * Holds one click record as an immutable set of nullable fields that Gson maps to snake_case JSON
 * keys through the SerializedName annotations. Because the constructor is private, code outside
 * the class creates instances through the nested Builder. Callers chain setter calls that each
 * store one value and return the same builder, then call build, which copies the stored values
 * into a new ClickEvent. No field is required, so any field left unset is null in the result.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Click Event
 *
 * @property uniqueEventId Unique Event Id
 * @property eventTime Event Time
 * @property eventName Event Name
 * @property deviceTime Device Time
 * @property spm SPM
 * @property pageOpenId Page Open Id
 * @property pvid PVID
 * @property fromPvid From PVID
 * @property seq Sequence
 * @property appOpen App Open
 * @property navigationType Navigation Type
 * @property eventData Event Data
 * @property eventDataSchema Event Data Schema
 * @property componentName Component Name
 * @property pageData Page Data
 * @property pageDataSchema Page Data Schema
 * @property pageReferSpm Refer Page SPM
 */
data
/**
 * As a data class, its equality, hashCode and toString are derived from all seventeen constructor
 * properties, so two events compare equal only when every property matches, uniqueEventId
 * included. With Gson's default settings, null properties are left out of the output, so an unset
 * field produces a missing key rather than a null value.
 */
class ClickEvent private constructor(
    /*uniqueEventId=*/@SerializedName("unique_event_id") val uniqueEventId: String?,
    /*eventTime=*/@SerializedName("event_time") val eventTime: Long?,
    /*eventName=*/@SerializedName("event_name") val eventName: String?,
    /*deviceTime=*/@SerializedName("device_time") val deviceTime: Long?,
    /*spm=*/@SerializedName("spm") val spm: String?,
    /*pageOpenId=*/@SerializedName("page_open_id") val pageOpenId: String?,
    /*pvid=*/@SerializedName("pvid") val pvid: Long?,
    /*fromPvid=*/@SerializedName("from_pvid") val fromPvid: Long?,
    /*seq=*/@SerializedName("seq") val seq: Long?,
    /*appOpen=*/@SerializedName("app_open") val appOpen: AppOpenEnum?,
    /*navigationType=*/@SerializedName("navigation_type") val navigationType: NavigationTypeEnum?,
    /*eventData=*/@SerializedName("event_data") val eventData: String?,
    /*eventDataSchema=*/@SerializedName("event_data_schema") val eventDataSchema: String?,
    /*componentName=*/@SerializedName("component_name") val componentName: String?,
    /*pageData=*/@SerializedName("page_data") val pageData: String?,
    /*pageDataSchema=*/@SerializedName("page_data_schema") val pageDataSchema: String?,
    /*pageReferSpm=*/@SerializedName("page_refer_spm") val pageReferSpm: String?
) {
    
    /**
     * The builder is reusable because build reads its current state without resetting it: calling
     * build twice yields two equal but separate instances, and changes made after a build do not
     * affect events already built.
     */
    class Builder {
        /**
         * Each field starts as null and mirrors the constructor parameter of the same name; build
         * passes the fields through unchanged, with no validation or defaulting.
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
        private var pageReferSpm: String? = null

        /**
         * Every setter follows this pattern. It overwrites the stored value, so a repeated call
         * keeps only the last value and passing null clears an earlier one. It returns this so
         * that calls can be chained, for example Builder().eventName(x).seq(1L).build().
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

        /**
         * eventData and pageData are plain strings, so any text set here, even text that holds
         * JSON, is written by Gson as a quoted string value rather than as a nested object.
         */
        fun eventData(eventData: String?): Builder {
            this.eventData = eventData
            return this
        }

        fun eventDataSchema(eventDataSchema: String?): Builder {
            this.eventDataSchema = eventDataSchema
            return this
        }

        fun componentName(componentName: String?): Builder {
            this.componentName = componentName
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
         * Named arguments bind each builder field to its parameter by name, so reordering the
         * constructor's parameters cannot silently swap two values of the same type, such as
         * eventTime and deviceTime.
         */
        fun build(): ClickEvent {
            return ClickEvent(
                uniqueEventId = uniqueEventId,
                eventTime = eventTime,
                eventName = eventName,
                deviceTime = deviceTime,
                spm = spm,
                pageOpenId = pageOpenId,
                pvid = pvid,
                fromPvid = fromPvid,
                seq = seq,
                appOpen = appOpen,
                navigationType = navigationType,
                eventData = eventData,
                eventDataSchema = eventDataSchema,
                componentName = componentName,
                pageData = pageData,
                pageDataSchema = pageDataSchema,
                pageReferSpm = pageReferSpm
            )
        }
    }
}
