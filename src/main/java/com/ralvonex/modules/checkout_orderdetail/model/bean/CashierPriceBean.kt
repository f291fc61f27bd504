package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * The cashier's price summary, handed to the order detail page as the JSON start parameter
 * "price_info". Gson fills it, so a missing "list" leaves the list null despite its type.
 */
data class CashierPriceBean(
    val order_price: PriceItem?,
    val payment_amount: PriceItem?,
    val pay_price: PriceItem?,
    val total_saving: PriceItem?,
    val list: List<DiscountPriceItem>
) {
    /** An amount with its currency code. */
    data class PriceItem(
        val amount: String?,
        val currency: String?
    )

    /** One discount row: its label, amount, currency and sign (e.g. "-"). */
    data class DiscountPriceItem(
        val content: String?,
        val amount: String?,
        val currency: String?,
        val symbol: String?
    )
}
