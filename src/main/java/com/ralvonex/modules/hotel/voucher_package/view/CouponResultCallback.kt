package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base_platform.log.LogUtil

internal class CouponResultCallback(private val activity: HotelVoucherBookingPlaceOrderActivity) : (Any?) -> Unit {
    override operator fun invoke(arguments: Any?) {
        // Results that are not a map are ignored and trigger no settlement query.
        if (arguments is Map<*, *>) {
            LogUtil.d("receiveData", "arguments: $arguments")
            val couponCode = arguments["coupon_code"] as? String
            // The promo restriction is shown only for a non-blank code; a null code still
            // re-queries settlement.
            // Kept on the view model, as the page's own promo handler did, so the credit / gift-card
            // re-queries and the restriction notice use the chosen code.
            activity.vm.promoCode = couponCode
            activity.vm.needShowPromoCodeRestrict = (couponCode?.isNotBlank() == true)
            activity.vm.querySettlementInfo(false, couponCode, false)
        }
    }
}
