/*
 * Describes one banner card for an event as five nullable strings, each under a JSON key set by
 * Gson SerializedName, and reports a versioned schema identifier. Values are gathered through a
 * Builder whose setters return itself for chaining; build turns them into an instance, and toJson
 * delegates to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * All fields are plain strings. Nothing here checks that landingUrl is a URL or that the two type
 * fields hold particular values.
 */
data class BannerCardData private constructor(
    @SerializedName("card_source_type")
    val cardSourceType: String?,

    @SerializedName("card_biz_type")
    val cardBizType: String?,

    @SerializedName("banner_id")
    val bannerId: String?,

    @SerializedName("landing_url")
    val landingUrl: String?,

    @SerializedName("sr_data")
    val srData: String?
) : Serializable {
    override val schema: String get() {
        return "com.dravoro.galileo.BannerCardData:1.1.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    class Builder {
        private var cardSourceType: String? = null

        private var cardBizType: String? = null

        private var bannerId: String? = null

        private var landingUrl: String? = null

        private var srData: String? = null

        fun cardSourceType(cardSourceType: String?): Builder {
            this.cardSourceType = cardSourceType
            return this
        }

        fun cardBizType(cardBizType: String?): Builder {
            this.cardBizType = cardBizType
            return this
        }

        fun bannerId(bannerId: String?): Builder {
            this.bannerId = bannerId
            return this
        }

        fun landingUrl(landingUrl: String?): Builder {
            this.landingUrl = landingUrl
            return this
        }

        fun srData(srData: String?): Builder {
            this.srData = srData
            return this
        }

        /**
         * Values go in constructor order. Since all five are String?, a reordering would compile
         * but mislabel fields in the JSON.
         */
        fun build(): BannerCardData {
            return BannerCardData(cardSourceType, cardBizType, bannerId, landingUrl, srData)
        }
    }
}
