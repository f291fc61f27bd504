/*
 * Epoxy model for the redeem button row, which inflates model_redeem_gift_card_button. Bind
 * attaches a click listener that calls onRedeem on the RedeemListener supplied as an attribute.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.account_implementation.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashCreditAdapter

@EpoxyModelClass
abstract class RedeemGiftCardButtonModel : EpoxyModelWithHolder<RedeemGiftCardButtonModel.ViewHolder>() {

    /**
     * If left null, taps are accepted but do nothing.
     */
    @EpoxyAttribute
    var onRedeem: CashCreditAdapter.RedeemListener? = null

    override fun getDefaultLayout(): Int = R.layout.model_redeem_gift_card_button

    class ViewHolder : BaseEpoxyHolder() {
        val redeem by bind<TextView>(R.id.redeem_cash_credit_click)
    }
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Setting the listener on every bind replaces any listener left by an earlier model on a
        // recycled view.
        holder.redeem.setOnClickListener {
            onRedeem?.onRedeem()
        }
    }
}
