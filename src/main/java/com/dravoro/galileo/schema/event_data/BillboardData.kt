/*
 * Models a billboard card as an immutable event payload of thirteen nullable fields that
 * serializes to JSON under a fixed schema identifier. Callers chain Builder setters, call build(),
 * then use schema and toJson() through Serializable. Because the constructor is private, the
 * Builder is how code outside the class creates instances, and any field left unset stays null.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class BillboardData private constructor(
    @field:SerializedName("billboard_id")
    val billboardId: String?,
    @field:SerializedName("billboard_name")
    val billboardName: String?,
    @field:SerializedName("billboard_type")
    val billboardType: String?,
    @field:SerializedName("landing_url")
    val landingUrl: String?,
    @field:SerializedName("card_length")
    val cardLength: Long?,
    @field:SerializedName("card_index")
    val cardIndex: Long?,
    @field:SerializedName("destination_id")
    val destinationId: String?,
    @field:SerializedName("tab_name")
    val tabName: String?,
    @field:SerializedName("dim_text_id")
    val dimTextId: String?,
    @field:SerializedName("category_text_id")
    val categoryTextId: String?,
    @field:SerializedName("billboard_source")
    val billboardSource: String?,
    @field:SerializedName("click_aid_card")
    val clickAidCard: String?,
    @field:SerializedName("sr_data")
    val srData: String?,
) : Serializable {
    /**
     * Serializes the annotated fields as they are, with no change to any value first.
     */
    override fun toJson(): String = toJsonDisableHtmlEscaping()

    /**
     * A constant getter, so every instance reports the same schema string whichever fields are
     * set.
     */
    override val schema: String
        get() = "com.dravoro.galileo.BillboardData:1.3.0"

    /**
     * Each setter stores its argument as given, null included, and returns this Builder:
     * Builder().cardIndex(2).cardLength(5).build() yields cardIndex 2, cardLength 5 and null
     * elsewhere.
     */
    class Builder {
        private var billboardId: String? = null

        fun billboardId(billboardId: String?) = apply { this.billboardId = billboardId }

        private var billboardName: String? = null

        fun billboardName(billboardName: String?) = apply { this.billboardName = billboardName }

        private var billboardType: String? = null

        fun billboardType(billboardType: String?) = apply { this.billboardType = billboardType }

        private var landingUrl: String? = null

        fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }

        private var cardLength: Long? = null

        fun cardLength(cardLength: Long?) = apply { this.cardLength = cardLength }

        private var cardIndex: Long? = null

        fun cardIndex(cardIndex: Long?) = apply { this.cardIndex = cardIndex }

        private var destinationId: String? = null

        fun destinationId(destinationId: String?) = apply { this.destinationId = destinationId }

        private var tabName: String? = null

        fun tabName(tabName: String?) = apply { this.tabName = tabName }

        private var dimTextId: String? = null

        fun dimTextId(dimTextId: String?) = apply { this.dimTextId = dimTextId }

        private var categoryTextId: String? = null

        fun categoryTextId(categoryTextId: String?) = apply { this.categoryTextId = categoryTextId }

        private var billboardSource: String? = null

        fun billboardSource(billboardSource: String?) = apply { this.billboardSource = billboardSource }

        private var clickAidCard: String? = null

        fun clickAidCard(clickAidCard: String?) = apply { this.clickAidCard = clickAidCard }

        private var srData: String? = null

        fun srData(srData: String?) = apply { this.srData = srData }

        /**
         * Each call builds a new instance from the current values. Setter calls made afterwards do
         * not alter instances already built. Named arguments keep the many same-typed String
         * fields from being swapped.
         */
        fun build() =
            BillboardData(
                billboardId = billboardId,
                billboardName = billboardName,
                billboardType = billboardType,
                landingUrl = landingUrl,
                cardLength = cardLength,
                cardIndex = cardIndex,
                destinationId = destinationId,
                tabName = tabName,
                dimTextId = dimTextId,
                categoryTextId = categoryTextId,
                billboardSource = billboardSource,
                clickAidCard = clickAidCard,
                srData = srData,
            )
    }
}
