/*
 * Reacts to settlement error callbacks on the booking page. An invalid phone marks an error on the
 * traveller info view, an unverified phone starts code verification, and re-settlement resets
 * discounts before querying again. Each callback looks its view up by id, so the activity's layout
 * must contain it.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import com.ralvonex.modules.settlement.external.SettlementErrorHandler

class SettlementCallbacks(private val activity: HotelBookingPlaceOrderPageActivity) : SettlementErrorHandler.SettlementErrorListener {
	override fun onPhoneInvalid() {
		val accountInfosView = activity.findViewById<AccountInfosView>(R.id.traveller_info_view)
		accountInfosView.setPhoneErrorNotice()
	}

	override fun onPhoneNotVerified() {
		val accountInfosView = activity.findViewById<AccountInfosView>(R.id.traveller_info_view)
		accountInfosView.askVerifyCodeForPhoneCode(activity, activity, false)
	}

	/**
	 * Credits, gift card and the last discount are all reset before the new querySettlementInfo
	 * call.
	 */
	override fun onReSettlement() {
		activity.findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelCredits()
		activity.findViewById<SettlementSummaryView>(R.id.settlement_summary_view).cancelGiftCard()
		activity.viewModel.clearLastDiscount()
		activity.viewModel.querySettlementInfo(false, null, null, false)
	}
}
