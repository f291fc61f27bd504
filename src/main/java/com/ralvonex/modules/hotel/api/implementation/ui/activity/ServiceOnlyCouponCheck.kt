package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.R

/**
 * Clears the SRV promo code, asking for confirmation first when the applied coupon is SRV-only.
 */
internal class ServiceOnlyCouponCheck(private val activity: HotelBookingPlaceOrderPageActivity) : () -> Unit {
	override fun invoke() {
		// A null price info or coupon info counts as not SRV-only and takes the else branch.
		if (activity.viewModel.priceInfo.value?.coupon_info?.srvOnly == true) {
			// When SRV-only, both codes are cleared only after the user confirms; declining leaves
			// them unchanged.
			activity.showConfirmDialog(activity.getString(R.string._28098), activity.getString(R.string._28099), activity.getString(R.string._28100), {
				activity.viewModel.srvPromoCode = null
				activity.viewModel.promoCode = null
				activity.viewModel.querySettlementInfo()
			})
		} else {
			activity.viewModel.srvPromoCode = null
			activity.viewModel.querySettlementInfo()
		}

	}
}
