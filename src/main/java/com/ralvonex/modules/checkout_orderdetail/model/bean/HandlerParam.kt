package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * What each ICheckoutOrderDetailHandler gets: the order detail from the backend and, when the
 * cashier passed one, its own price summary (null when the page was opened without price_info).
 */
data class HandlerParam(
    val result: CheckoutOrderDetailBean.Result,
    val cashierPriceBean: CashierPriceBean?
)
