/*
 * Holds a car rental settlement request as immutable data classes, nesting discount choices and
 * optional contact details inside the top-level bean.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean

data class CarRentalSettlementPostBean(
    val currency: String?,
    val settlement_discount: SettlementDiscount,
    val cache_id: String,
    val driver_age: Int?,
    val contact_info: ContactInfo?,
    val page_first_request: Boolean
) {

    /**
     * Only payment_gateway is nullable here; every other discount field must be supplied on
     * construction.
     */
    data class SettlementDiscount(
        val coupon_code: String,
        val giftcard_guid: String,
        val payment_gateway: List<String>?,
        val last_use_coupon_discount: String,
        val last_use_credit: Int,
        val last_use_giftcard_amount: String,
        val use_credit: Int
    )

    /**
     * Both phone parts are nullable, so either may be absent.
     */
    data class ContactInfo(
        val phone_prefix: String?,
        val phone_number: String?
    )
}
