/*
 * Immutable value holders for a settlement price: currency and totals, optional coupon, credit and
 * gift-card blocks, and a list of line items that each hold up to two prices. Money amounts are
 * Strings, while counts and flags are Ints. None of these types holds logic, so any parsing,
 * arithmetic or formatting is left to callers.
 */
package com.ralvonex.modules.settlement.external.bean

/**
 * activityId and templateId default to an empty string, but the other optional text fields default
 * to null, so an absence check must handle both.
 */
data class PriceInfo(val coupon_info: CouponInfo?,
                     val credit_info: CreditInfo?,
                     val currency: String,
                     val giftcard_info: GiftCardInfo?,
                     val price_items: List<PriceItem>,
                     val total_amount: String,
                     val total_payment_value: String,
                     val srv_discount: String? = null,
                     val minor_discount: String? = null,
                     val srv_coupon_code: String? = null,
                     val srv_special_desc: String? = null,
                     val activityId: String? = "",
                     val templateId: String? = "",
                     val promotion_amount:String?= null,
                     val discount:String?=null) {

    data class CouponInfo(val coupon_code: String, val coupon_discount: String,
                          val message: String, val message_code: String,
                          val payment_restrict_desc: String, val coupon_type: Int?=null, val srvOnly:Boolean?=null)

    data class CreditInfo(val applicable_credits: Int, val credit_add_amount: Int,
                          val credit_discount: String, val credit_use_amount: Int,
                          val dialog_desc: String, val hint_desc: String?,
                          val is_enable: Int, val total_credits: Int)

    data class GiftCardInfo(val amount: String, val current_amount: String,
                            val dialog_desc: String, val giftcard_guid: String,
                            val hint_desc: String?, val is_enable: Int,
                            val usable_amount: String)

    /**
     * price_1 and price_2 are both nullable, so an item may carry neither price.
     */
    data class PriceItem(val desc: String?, val name: String, val price_1: Price?, val price_2: Price?) {

        /**
         * need_minus and need_strikethrough are plain Ints, not Booleans, and no range is enforced
         * here.
         */
        data class Price(
            val currency: String,
            val desc: String?,
            val need_minus: Int,
            val need_strikethrough: Int,
            val value: String)
    }
}
