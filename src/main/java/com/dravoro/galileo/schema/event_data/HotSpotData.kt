/*
 * Models a hotspot event payload as an immutable record of nine optional fields, each tied by
 * Gson's @SerializedName to a snake_case JSON key. Callers set values through the chained Builder
 * and call build(), which hands them to the private constructor, and toJson serializes the result
 * while schema returns a fixed identifier string.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class HotSpotData private constructor(
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("hotspot_index")
    val hotspotIndex: Long?,
    @SerializedName("hotspot_length")
    val hotspotLength: Long?,
    @SerializedName("tetris_section_id")
    val tetrisSectionId: String?,
    @SerializedName("hotspot_title")
    val hotspotTitle: String?,
    @SerializedName("target_anchor_id")
    val targetAnchorId: String?,
    @SerializedName("hotspot_type")
    val hotspotType: String?,
    @SerializedName("rsvp_type")
    val rsvpType: String?,
    @SerializedName("rsvp_status")
    val rsvpStatus: String?,
) : Serializable {

    override val schema: String get() {
        return "com.dravoro.galileo.HotSpotData:1.2.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    /**
     * Every field starts null, so any setter left uncalled gives a null property in the built
     * record.
     */
    class Builder {

        private var landingUrl: String? = null
        private var hotspotIndex: Long? = null
        private var hotspotLength: Long? = null
        private var tetrisSectionId: String? = null
        private var hotspotTitle: String? = null
        private var targetAnchorId: String? = null
        private var hotspotType: String? = null
        private var rsvpType: String? = null
        private var rsvpStatus: String? = null

        /**
         * Each setter returns this builder through apply so calls chain, and calling one twice
         * keeps only the last value.
         */
        fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }

        fun hotspotIndex(hotspotIndex: Long?) = apply { this.hotspotIndex = hotspotIndex }

        fun hotspotLength(hotspotLength: Long?) = apply { this.hotspotLength = hotspotLength }

        fun tetrisSectionId(tetrisSectionId: String?) =
            apply { this.tetrisSectionId = tetrisSectionId }

        fun hotspotTitle(hotspotTitle: String?) = apply { this.hotspotTitle = hotspotTitle }

        fun targetAnchorId(targetAnchorId: String?) = apply { this.targetAnchorId = targetAnchorId }

        fun hotspotType(hotspotType: String?) = apply { this.hotspotType = hotspotType }

        fun rsvpType(rsvpType: String?) = apply { this.rsvpType = rsvpType }

        fun rsvpStatus(rsvpStatus: String?) = apply { this.rsvpStatus = rsvpStatus }

        /**
         * Arguments go by position, so their order must match the constructor, and swapping two
         * String? values would still compile but put data under the wrong JSON key. Repeated calls
         * each give a new record from the current values.
         */
        fun build(): HotSpotData {

            return HotSpotData(
                landingUrl,
                hotspotIndex,
                hotspotLength,
                tetrisSectionId,
                hotspotTitle,
                targetAnchorId,
                hotspotType,
                rsvpType,
                rsvpStatus,
            )
        }
    }
}
