/*
 * Defines a vertical entry card event payload that can only be created through its nested Builder,
 * because the primary constructor is private. Callers chain Builder setters, each storing one
 * nullable value and returning the same Builder, then call build to get an immutable instance. The
 * instance reports a fixed schema identifier and produces its JSON through
 * toJsonDisableHtmlEscaping. The SerializedName annotations map each property to a snake_case key
 * for Gson, and any field left unset stays null.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * With ConsistentCopyVisibility, the generated copy function takes the private visibility of the
 * constructor, so code outside the class cannot use copy to make instances that bypass Builder.
 */
@ConsistentCopyVisibility
data class VerticalEntryCardData private constructor(
    @SerializedName("sr_data")
    val srData: String?,
    @SerializedName("tag_text_id_list")
    val tagTextIdList: String?,
    @SerializedName("card_source_type")
    val cardSourceType: String?,
    @SerializedName("card_content_id")
    val cardContentId: String?,
    @SerializedName("product_participant_count")
    val productParticipantCount: Long?,
    @SerializedName("review_count")
    val reviewCount: Long?,
    @SerializedName("review_rating")
    val reviewRating: Double?,
    @SerializedName("display_price")
    val displayPrice: Double?,
    @SerializedName("original_price")
    val originalPrice: Double?,
    @SerializedName("card_index")
    val cardIndex: Long?,
    @SerializedName("card_length")
    val cardLength: Long?,
    @SerializedName("is_favorite")
    val isFavorite: String?,
    @SerializedName("interest_text_id")
    val interestTextId: String?,
    @SerializedName("refresh_type")
    val refreshType: String?,
    @SerializedName("gps_status")
    val gpsStatus: String?,
    @SerializedName("is_playable")
    val isPlayable: String?,
    @SerializedName("is_played")
    val isPlayed: String?,
) : Serializable {

    /**
     * This is a getter with a constant value, so it has no backing field and is not one of the
     * constructor-held properties. The text after the colon is the version part of the identifier.
     */
    override val schema: String get() = "com.dravoro.galileo.VerticalEntryCardData:1.1.0"

    /**
     * All serialization is delegated to toJsonDisableHtmlEscaping, so output format and null
     * handling are decided there rather than in this class.
     */
    override fun toJson(): String = toJsonDisableHtmlEscaping()


    /**
     * Builder holds plain mutable vars with no synchronization. Setters may be called in any order
     * and more than once, and the last call wins. Each build call creates a new instance from the
     * values currently held.
     */
    class Builder {
        // Each private var mirrors one constructor parameter and starts as null. Passing null to
        // its setter resets it.
        private var srData: String? = null

        private var tagTextIdList: String? = null

        private var cardSourceType: String? = null

        private var cardContentId: String? = null

        private var productParticipantCount: Long? = null

        private var reviewCount: Long? = null

        private var reviewRating: Double? = null

        private var displayPrice: Double? = null

        private var originalPrice: Double? = null

        private var cardIndex: Long? = null

        private var cardLength: Long? = null

        // isFavorite, isPlayable and isPlayed are strings rather than booleans, so their values
        // pass through as whatever text the caller supplies.
        private var isFavorite: String? = null

        private var interestTextId: String? = null

        private var refreshType: String? = null

        private var gpsStatus: String? = null

        private var isPlayable: String? = null

        private var isPlayed: String? = null
        /**
         * sr_data.
         *
         *
         */
        fun srData(srData: String?) = apply { this.srData = srData }

        /**
         * tag_text_id_list.
         *
         *
         */
        fun tagTextIdList(tagTextIdList: String?) = apply { this.tagTextIdList = tagTextIdList }

        /**
         * card_source_type.
         *
         *
         */
        fun cardSourceType(cardSourceType: String?) = apply { this.cardSourceType = cardSourceType }

        /**
         * card_content_id.
         *
         *
         */
        fun cardContentId(cardContentId: String?) = apply { this.cardContentId = cardContentId }

        /**
         * product_participant_count.
         *
         *
         */
        fun productParticipantCount(productParticipantCount: Long?) = apply { this.productParticipantCount = productParticipantCount }

        /**
         * review_count.
         *
         *
         */
        fun reviewCount(reviewCount: Long?) = apply { this.reviewCount = reviewCount }

        /**
         * review_rating.
         *
         *
         */
        fun reviewRating(reviewRating: Double?) = apply { this.reviewRating = reviewRating }

        /**
         * display_price.
         *
         *
         */
        fun displayPrice(displayPrice: Double?) = apply { this.displayPrice = displayPrice }

        /**
         * original_price.
         *
         *
         */
        fun originalPrice(originalPrice: Double?) = apply { this.originalPrice = originalPrice }

        /**
         * card_index.
         *
         *
         */
        fun cardIndex(cardIndex: Long?) = apply { this.cardIndex = cardIndex }

        /**
         * card_length.
         *
         *
         */
        fun cardLength(cardLength: Long?) = apply { this.cardLength = cardLength }

        /**
         * is_favorite.
         *
         *
         */
        fun isFavorite(isFavorite: String?) = apply { this.isFavorite = isFavorite }

        /**
         * interest_text_id.
         *
         *
         */
        fun interestTextId(interestTextId: String?) = apply { this.interestTextId = interestTextId }

        /**
         * refresh_type.
         *
         *
         */
        fun refreshType(refreshType: String?) = apply { this.refreshType = refreshType }

        /**
         * gps_status.
         *
         *
         */
        fun gpsStatus(gpsStatus: String?) = apply { this.gpsStatus = gpsStatus }

        /**
         * is_playable.
         *
         *
         */
        fun isPlayable(isPlayable: String?) = apply { this.isPlayable = isPlayable }

        /**
         * is_played.
         *
         *
         */
        fun isPlayed(isPlayed: String?) = apply { this.isPlayed = isPlayed }


        // Arguments are passed by position in the constructor's parameter order. Many neighbours
        // share a type, such as srData and tagTextIdList (both String?) or cardIndex and
        // cardLength (both Long?). Swapping two of them would still compile but put values under
        // the wrong keys, so keep this order in step when adding or moving fields.
        fun build() = VerticalEntryCardData(srData, tagTextIdList, cardSourceType, cardContentId, productParticipantCount, reviewCount, reviewRating, displayPrice, originalPrice, cardIndex, cardLength, isFavorite, interestTextId, refreshType, gpsStatus, isPlayable, isPlayed)
    }
}
