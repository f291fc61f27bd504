/*
 * Each invocation builds an SrvEntrance from the minor-SKU flag and the SRV SKU list. Its callback
 * receives the chosen SRV code, turns on needShowPromoCodeRestrict, stores the code as
 * srvPromoCode and only then calls querySettlementInfo with no arguments.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemSrvPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.srv.SrvBottomSheetDialogFragment

internal class SrvBottomSheetProvider(private val activity: HotelBookingPlaceOrderPageActivity,
							   private val hasMinorSku: Boolean,
							   private val srvSkuList: List<RedeemSrvPromoCodePostBean.Sku>
) : () -> SrvBottomSheetDialogFragment.SrvEntrance {

	override fun invoke() = SrvBottomSheetDialogFragment.SrvEntrance(hasMinorSku, srvSkuList) { srvCode ->
		activity.viewModel.apply {
			needShowPromoCodeRestrict = true
			srvPromoCode = srvCode
			querySettlementInfo()
		}
	}
}
