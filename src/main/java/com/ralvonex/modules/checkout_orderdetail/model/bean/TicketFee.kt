/*
 * Holds the fee summary of a ticket checkout: date, route and ticket type, coupon, credit and
 * combo discounts, subtotal, totals, wallet money and currencies, with several amounts given both
 * raw and as a display_ string. It also carries the checkout-time amount and symbol, plus a list
 * of TicketFeeDetail lines.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * Every property except coupon_id is nullable, and amounts are strings, so callers must null-check
 * and parse them before doing arithmetic. As a data class, its equals, hashCode, copy and toString
 * use all these constructor properties, including the detail list.
 */
data class TicketFee (
        val checkout_date: String?,
        val checkout_route: String?,
        val checkout_ticket_type: String?,
        val coupon_code: String?,
        val coupon_discount: String?,
        /**
         * 优惠券id
         */
        val coupon_id: Int,
        /**
         * 折扣信息
         */
        val credit_discount: String?,
        val currency: String?,
        val display_coupon_discount: String?,
        val display_credit_discount: String?,
        val display_prefer_combo_discount: String?,
        val display_total_pay_price: String?,
        val display_total_wallet_money: String?,
        val display_user_total_pay_price: String?,
        val prefer_combo_discount: String?,
        /**
         * 小计
         */
        val sub_total: String?,

        /**
         * 货币标识
         */
        val symbol: String?,
        val ticket_fee_detail: List<TicketFeeDetail>?,
        /**
         * 价格信息
         */
        val total_pay_price: String?,
        val total_wallet_money: String?,
        /**
         * 货币代码
         */
        val user_pay_currency: String?,
        val user_total_pay_price: String?,
        /**
         * 结算时的显示价格
         */
        val checkout_display_amount: String?,
        /**
         * 结算时的实际支付价格
         */
        val checkout_amount: String?,
        /**
         * 结算时的货币标识
         */
        val checkout_symbol: String?
)
