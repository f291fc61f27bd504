/*
 * Collects the traveller's mobile, the current total price, the currency, the shopping cart id and
 * the selected promo codes, then routes to the coupon page with them and the list and redeem
 * endpoint paths. The trailing callback applies the coupon code that the page returns and calls
 * querySettlementInfo.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils

/**
 * Opens the coupon list page and applies the coupon code it sends back.
 */
internal class CouponListLauncher(private val settlementSummaryView: SettlementSummaryView, private val activity: HotelBookingPlaceOrderPageActivity) : () -> Unit {
	private val context = settlementSummaryView.context
	override fun invoke() {
		val travellerInfoView = activity.findViewById<AccountInfosView>(R.id.traveller_info_view)
		val accountInfos = travellerInfoView.accountInfos
		// Missing account info or price info leaves mobile or amount empty, so those route params
		// are never null.
		var mobile: String? = ""
		if (accountInfos != null) {
			mobile = accountInfos.mobile
		}
		var amount: String? = ""
		val pricesInfo: HotelRoomPricesInfo? = activity.viewModel.currentPricesInfo.value
		if (pricesInfo != null) {
			amount = pricesInfo.totalPrice
		}
		val currency = activity.viewModel.currency
		val scartList = activity.viewModel.shoppingCartId
		val couponListApi = "/v2/hotelapiserv/coupon/list"
		val couponRedeemApi = "/v2/hotelapiserv/coupon/redeem"
		RouterUtils.jumpToPage(context, "dravoro-flutter://experience/coupon",
				mapOf("currency" to currency,
						"phone_number" to (mobile ?: ""),
						"amount" to (amount ?: ""),
						"settlement_type" to 1,
						"select_coupon_code_list" to activity.viewModel.promoCodeList,
						"custom_info" to mapOf(
								"extra_param" to mapOf("shoppingcart_guid_list" to listOf(scartList ?: "")),
								"coupon_list_api" to couponListApi,
								"coupon_redeem_api" to couponRedeemApi
						)
				)
		) { data ->
			if (data is Map<*, *>) {
				LogUtil.d("receiveData", "arguments: $data")

				val couponCode = data["coupon_code"] as? String
				// A coupon_code that is absent, not a String or blank clears the flag, leaves the
				// popup open and still overwrites promoCode. For example, {} stores null and
				// queries again without a code, while {"coupon_code": "A1"} dismisses the popup
				// and queries again with "A1".
				activity.viewModel.needShowPromoCodeRestrict = !couponCode.isNullOrBlank()
				if (!couponCode.isNullOrBlank()) activity.popupWindow?.dismiss()
				activity.viewModel.promoCode = couponCode
				// The current srvPromoCode is passed along unchanged.
				activity.viewModel.querySettlementInfo(promoCode = couponCode, srvPromoCode = activity.viewModel.srvPromoCode)
			}
		}

	}
}
