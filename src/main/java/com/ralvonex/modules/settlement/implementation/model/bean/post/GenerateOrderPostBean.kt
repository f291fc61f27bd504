/*
 * Holds the data for an order-generation post entity as a tree of immutable data classes under
 * GenerateOrderPostBean, which extends BasePostEntity. Price, cart, shipping and extra-field
 * groups are nested types, so values are fixed at construction and change only through copy.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

import com.dravoro.network.http.bean.BasePostEntity
import com.ralvonex.modules.pay.model.RailTravelerInfo
import com.ralvonex.modules.settlement.external.bean.InsuranceInfo
import com.ralvonex.modules.settlement.external.bean.TravellerInfo

/**
 * shipping_info and shoppingcart_info_list are the only nullable top-level fields, and none has a
 * default, so every argument must be passed.
 */
data class GenerateOrderPostBean(
    val currency: String,
    val feature_version: String,
    val other_field_map: OtherFields,
    val price_info: PriceInfo,
    val settlement_type: Int,
    val shipping_info: ShippingInfo?,
    val shoppingcart_guid: String,
    val shoppingcart_info_list: List<ShoppingCartInfo>?,
    val traveller_info: TravellerInfo
) : BasePostEntity() {


    /**
     * sku_promotion_info defaults to null, so a caller that omits it passes no promotion list
     * rather than an empty one.
     */
    data class ShoppingCartInfo(
        val insurance_info: InsuranceInfo?,
        val otherinfo_list: List<OtherInfo>?,
        val shoppingcart_guid: String,
        val sku_promotion_info: List<SkuPromotionInfo>? = null
    ) {

        data class OtherInfo(
            val content: String,
            val otherinfo_id: Int,
            val otherinfo_type_id: Int,
            val traveller_no: Int,
            val version: Int
        )

        /**
         * Both ids are nullable, so an entry can hold an event id without a SKU id, or the
         * reverse.
         */
        data class SkuPromotionInfo(
            val event_id: Int?,
            val sku_id: Long?
        )
    }

    data class PriceInfo(
        val amount: String,
        val ins_upgraded_guid: List<String>,
        val settlement_discount: SettlementDiscount
    ) {

        /**
         * payment_gateway may be null, while the other three fields must always be given.
         */
        data class SettlementDiscount(
            val coupon_code: String,
            val giftcard_guid: String,
            val payment_gateway: List<String>?,
            val use_credit: Int
        )
    }


    /**
     * aid_extra defaults to an empty string, while aid has no default and may be null.
     */
    data class OtherFields(
        val aid: String?,
        val rail_europe: OtherFieldRailEurope?,
        val airport_transfer: AirportTransferBean?,
        val aid_extra : String = ""
    ) {

        data class OtherFieldRailEurope(
            val printing_option: String,
            val seat_preference: String,
            val pax_info: List<RailTravelerInfo>? = null
        )

        /**
         * phone_service defaults to true, so it stays set unless a caller passes false.
         */
        data class AirportTransferBean(
            val country_code: String,
            val customer_special_instructions: String,
            val phone_number: String,
            val result_id: String,
            val search_id: String,
            val phone_service: Boolean = true
        )
    }

    /**
     * Every field defaults to zero or an empty string, so ShippingInfo() builds an instance with
     * no address data.
     */
    data class ShippingInfo(
        val city_id: Int = 0,
        val city_name: String = "",
        val country_code: String = "",
        val country_id: Int = 0,
        val country_name: String = "",
        val first_name: String = "",
        val last_name: String = "",
        val phone_number: String = "",
        val postal_code: String = "",
        val state_or_province: String = "",
        val street_address: String = "",
        val title: String = ""
    )
}
