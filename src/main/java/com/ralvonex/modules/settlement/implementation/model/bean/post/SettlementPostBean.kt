/*
 * Carries the settlement page's post data: cart guid, settlement type, currency, and nested price,
 * user and mailing groups. Only mailing_info defaults to null, so it is the one field callers may
 * leave out.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

import com.dravoro.network.http.bean.BasePostEntity

/**
 * 支付页面 post数据
 *
 */
data class SettlementPostBean(
        val currency: String?,
        val mailing_info: MailingInfo? = null,
        val price_info: PriceInfo,
        val settlement_type: Int,
        val shoppingcart_guid: String,
        val user_info: UserInfo?
): BasePostEntity() {

    /**
     * Pairs the upgraded ins guids with the discount inputs, and neither may be null.
     */
    data class PriceInfo(
            val ins_upgraded_guid: MutableList<String>,
            val settlement_discount: SettlementDiscount
    ) {
        /**
         * Money amounts are strings while credit values are Ints, and payment_gateway is the only
         * nullable field.
         */
        data class SettlementDiscount(
                val coupon_code: String,
                val giftcard_guid: String,
                val last_use_coupon_discount: String,
                val last_use_credit: Int,
                val last_use_giftcard_amount: String,
                val payment_gateway: MutableList<String>?,
                val use_credit: Int
        )
    }

    data class UserInfo(val mobile: String, val region_code: String)

    data class MailingInfo(val city_id: Int, val country_id: Int)
}
