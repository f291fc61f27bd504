/*
 * Gson model for structured extra info; every field is nullable, so a missing JSON key leaves
 * null.
 */
package com.ralvonex.modules.shopping_cart.external.bean

import com.google.gson.annotations.SerializedName

data class StructuredOtherInfo(
    @SerializedName("extra_info") val extraInfo: List<Any>?,
    @SerializedName("preposition_other_info") val prepositionOtherInfo: List<PrepositionOtherInfo>?,
    @SerializedName("traveler_extra_info") val travelerExtraInfo: TravelerExtraInfo?,
    @SerializedName("section_other_infos") val sectionOtherInfos: List<Any>?,
) {
    data class PrepositionOtherInfo(
        @SerializedName("name") val name: String?,
        @SerializedName("content") val content: String?,
    )

    /**
     * booking and units are List<Any>, so Gson fills them with generic maps, lists, strings and
     * numbers.
     */
    data class TravelerExtraInfo(
        @SerializedName("booking") val booking: List<Any>?,
        @SerializedName("units") val units: List<Any>?,
    )
}
