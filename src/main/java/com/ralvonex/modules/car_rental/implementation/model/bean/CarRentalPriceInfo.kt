/*
 * Holds a car rental price breakdown as mutable data, with money figures kept as strings, optional
 * coupon, credit and gift card blocks, and an optional list of settlement price items.
 */
package com.ralvonex.modules.car_rental.implementation.model.bean

import com.ralvonex.modules.settlement.external.bean.PriceInfo

/**
 * The string amounts are not parsed or checked here.
 */
data class CarRentalPriceInfo(
    var coupon_info: CouponInfo?,
    var credit_info: CreditInfo?,
    var actual_amount: String,
    var amount: String,
    var currency: String,
    var discount: String,
    var giftcard_info: GiftCardInfo?,
    var marketPrice: String,
    var saving_amount: String,
    var settlement_sub_price_items: List<PriceInfo.PriceItem>?,
    var sub_total: String
) {
    data class CouponInfo(
        var coupon_code: String,
        var coupon_discount: String,
        var message: String,
        var message_code: String,
        var payment_restrict_desc: String
    )

    /**
     * The credit counts are Int and credit_discount is a String, while is_enable is an Int rather
     * than a Boolean.
     */
    data class CreditInfo(
        var applicable_credits: Int,
        var credit_add_amount: Int,
        var credit_discount: String,
        var credit_use_amount: Int,
        var dialog_desc: String,
        var hint_desc: String?,
        var is_enable: Int,
        var total_credits: Int
    )

    /**
     * Only hint_desc may be null.
     */
    data class GiftCardInfo(
        var amount: String,
        var current_amount: String,
        var dialog_desc: String,
        var giftcard_guid: String,
        var hint_desc: String?,
        var is_enable: Int,
        var usable_amount: String
    )
}
