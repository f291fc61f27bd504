/*
 * Overrides run to map certain settlement error codes to hotel booking dialogs, returning true for
 * each code it handles itself. Any other code falls through to SettlementErrorHandler.run, whose
 * result is returned as is.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.R
import com.ralvonex.modules.settlement.external.SettlementErrorHandler

/**
 * Settlement error handling of the hotel booking page; unknown codes go to the default handling.
 */
class ErrorCodeHandler(private val activity: HotelBookingPlaceOrderPageActivity,
											  errorListener: SettlementErrorHandler.SettlementErrorListener?
) : SettlementErrorHandler(activity, errorListener) {

	override fun run(errorCode: String, errorMsg: String): Boolean {
		return when (errorCode) {
			"0271B90000" -> {
				// Both coupon error codes share this shape. The first callback clears promoCode
				// and the trailing one clears srvPromoCode, and each then calls
				// querySettlementInfo so the quote is recomputed without that code.
				activity.showConfirmDialog(errorMsg, activity.getString(R.string._28087), activity.getString(R.string._28088), {
					activity.viewModel.promoCode = null
					activity.viewModel.querySettlementInfo()
				}) {
					activity.viewModel.srvPromoCode = null
					activity.viewModel.querySettlementInfo()
				}
				true
			}
			"0271B90001" -> {
				activity.showConfirmDialog(errorMsg, activity.getString(R.string._28090), activity.getString(R.string._28091), {
					activity.viewModel.promoCode = null
					activity.viewModel.querySettlementInfo()
				}) {
					activity.viewModel.srvPromoCode = null
					activity.viewModel.querySettlementInfo()
				}
				true
			}
			"2811" -> {
				activity.showPriceChangedDialogWithContent(errorMsg)
				true
			}
			"28012" -> {
				activity.showPriceChangedDialog(errorMsg)
				true
			}
			else -> super.run(errorCode, errorMsg)
		}
	}
}
