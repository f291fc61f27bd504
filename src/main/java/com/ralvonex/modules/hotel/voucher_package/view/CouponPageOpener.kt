/*
 * Opens the coupon selection page when invoked. Its parameters come from the view model and the
 * traveller info view. It registers a CouponResultCallback so that the chosen code is written back
 * to the view model and starts a new settlement query.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import android.content.Context
import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils

internal class CouponPageOpener(
    private val summaryView: SettlementSummaryView,
    private val activity: HotelVoucherBookingPlaceOrderActivity
) : () -> Unit {

    override operator fun invoke() {
        val context: Context = summaryView.context
        val promoCodes = activity.vm.promoCode
        val currency = activity.vm.currency
        // If the account info or the mobile number is missing, an empty string is used instead of
        // null.
        val mobile = activity.findViewById<AccountInfosView>(R.id.traveller_info_view)
            .accountInfos?.mobile ?: ""
        // The amount sent is the total from the price info, or an empty string when no price info
        // is loaded yet.
        val discountAmount = activity.vm.priceInfo?.total_amount ?: ""
        val param = mapOf(
            "select_coupon_code_list" to listOf(promoCodes ?: ""),
            "currency" to currency,
            "phone_number" to mobile,
            "amount" to discountAmount,
            "is_using_srv" to false,
            "settlement_type" to 1,
            "custom_info" to mapOf(
                "extra_param" to mapOf(
                    "shoppingcart_guid_list" to listOf(activity.vm.shoppingCartId)
                ),
                "coupon_list_api" to "/v2/hotelapiserv/coupon/list",
                "coupon_redeem_api" to "/v2/hotelapiserv/coupon/redeem"
            )
        )
        RouterUtils.jumpToPage(
            context,
            "dravoro-flutter://experience/coupon",
            param,
            null,
            null,
            CouponResultCallback(activity)
        )
    }
}
