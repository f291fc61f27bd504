/*
 * Holds eight optional creator-related strings as an immutable event payload. It can only be
 * created through the nested Builder, because the constructor is private and
 * @ConsistentCopyVisibility keeps copy() private as well. Callers set fields on a Builder in any
 * order, call build(), then read schema for the versioned type label and toJson() for the body,
 * where each property appears under its @SerializedName key.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

// 创作者相关业务数据
@ConsistentCopyVisibility
data class KreatorData private constructor(
    // kreator_aid":存储“affiliate ID”
    @SerializedName("kreator_aid")
    val kreatorAid: String?,
    // "destination_id":存储目的地ID
    @SerializedName("destination_id")
    val destinationId: String?,
    // "current_page":存储当前页面url,移动无
    @SerializedName("current_page")
    val currentPage: String?,
    // "landing_url":存储落地页url
    @SerializedName("landing_url")
    val landingUrl: String?,
    // "media_type":存储媒体类型
    @SerializedName("media_type")
    val mediaType: String?,
    // "kreator_code":存储“kreator code picker”
    @SerializedName("kreator_code")
    val kreatorCode: String?,
    // "affiliate_aid":存储“affiliate ID”
    @SerializedName("affiliate_aid")
    val affiliateAid: String?,
    // "view_mode":存储“浏览模式”
    @SerializedName("view_mode")
    val viewMode: String?,
) : Serializable {
    /**
     * Returns a fixed label of class name and version after the colon, the same for every instance
     * whatever the field values.
     */
    override val schema: String
        get() = "com.dravoro.galileo.KreatorData:1.2.0"

    /**
     * Delegates wholly to toJsonDisableHtmlEscaping, so the output format, including how null
     * fields are written, is decided there rather than in this class.
     */
    override fun toJson(): String {
        return this.toJsonDisableHtmlEscaping()
    }

    /**
     * Mutable accumulator whose fields all start null, so any setter never called yields a null
     * property in the built object.
     */
    class Builder {
        private var affiliateAid: String? = null
        private var currentPage: String? = null
        private var destinationId: String? = null
        private var kreatorAid: String? = null
        private var kreatorCode: String? = null
        private var landingUrl: String? = null
        private var mediaType: String? = null
        private var viewMode: String? = null

        /**
         * Named arguments make the Builder's field order irrelevant here. Each call makes a new
         * instance from the current values, so one Builder can produce several objects.
         */
        fun build(): KreatorData {
            return KreatorData(
                kreatorAid = kreatorAid,
                destinationId = destinationId,
                currentPage = currentPage,
                landingUrl = landingUrl,
                mediaType = mediaType,
                kreatorCode = kreatorCode,
                affiliateAid = affiliateAid,
                viewMode = viewMode,
            )
        }

        // kreator_aid":存储“affiliate ID”
        fun kreatorAid(kreatorAid: String?): Builder {
            // Overwrites any earlier value and returns the same Builder for chaining; for example
            // kreatorAid("a").kreatorAid(null).build() leaves kreatorAid null.
            this.kreatorAid = kreatorAid
            return this
        }

        // "destination_id":存储目的地ID
        fun destinationId(destinationId: String?): Builder {
            this.destinationId = destinationId
            return this
        }

        // "current_page":存储当前页面url,移动无
        fun currentPage(currentPage: String?): Builder {
            this.currentPage = currentPage
            return this
        }

        // "landing_url":存储落地页url
        fun landingUrl(landingUrl: String?): Builder {
            this.landingUrl = landingUrl
            return this
        }

        // "media_type":存储媒体类型
        fun mediaType(mediaType: String?): Builder {
            this.mediaType = mediaType
            return this
        }

        // "kreator_code":存储“kreator code picker”
        fun kreatorCode(kreatorCode: String?): Builder {
            this.kreatorCode = kreatorCode
            return this
        }

        // "affiliate_aid":存储“affiliate ID”
        fun affiliateAid(affiliateAid: String?): Builder {
            this.affiliateAid = affiliateAid
            return this
        }

        // "view_mode":存储“浏览模式”
        fun viewMode(viewMode: String?): Builder {
            this.viewMode = viewMode
            return this
        }
    }
}
