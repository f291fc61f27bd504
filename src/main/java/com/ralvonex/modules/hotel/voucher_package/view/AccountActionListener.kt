/*
 * Handles settlement error callbacks for the voucher booking page through the activity that the
 * factory holds. Phone errors go to the traveller info view. A re-settlement request clears
 * applied credits, the gift card and the last discount, then queries settlement again.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView
import com.ralvonex.business.settlement.handler.SettlementErrorHandler.SettlementErrorListener

class AccountActionListener internal constructor(private val factory: ErrorHandlerFactory) : SettlementErrorListener {
    override fun onNoLogin() {
        super.onNoLogin()
    }

    override fun onPhoneInvalid() {
        factory.activity.findViewById<AccountInfosView>(R.id.traveller_info_view)
            .setPhoneErrorNotice()
    }

    override fun onPhoneNotVerified() {
        factory.activity.findViewById<AccountInfosView>(R.id.traveller_info_view)
            .askVerifyCodeForPhoneCode(factory.activity, factory.activity, false)
    }

    /**
     * The credits, gift card and stored discount are cleared before the query so that the new
     * settlement does not use a stale discount. Null is passed where a coupon code would go.
     */
    override fun onReSettlement() {
        factory.activity.findViewById<SettlementSummaryView>(R.id.settlement_summary_view)
            .cancelCredits()
        factory.activity.findViewById<SettlementSummaryView>(R.id.settlement_summary_view)
            .cancelGiftCard()
        factory.activity.vm.clearLastDiscount()
        factory.activity.vm.querySettlementInfo(false, null, false)
    }
}
