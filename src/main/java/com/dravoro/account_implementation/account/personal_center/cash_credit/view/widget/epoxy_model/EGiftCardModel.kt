/*
 * Epoxy model for the e-gift card row, which inflates model_e_gift_card. When bound, a tap on its
 * buy button hands the stored buy link to the BuyListener. Epoxy generates EGiftCardModel_ from
 * this abstract class and turns the annotated fields into settable attributes.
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
abstract class EGiftCardModel : EpoxyModelWithHolder<EGiftCardModel.ViewHolder>() {

    /**
     * If left null, the button still gets a click listener, but a tap does nothing.
     */
    @EpoxyAttribute
    var buyNow: CashCreditAdapter.BuyListener? = null

    /**
     * Passed as it is to onBuy, so a model built without a link sends this default.
     */
    @EpoxyAttribute
    var buyLink = ""

    override fun getDefaultLayout(): Int = R.layout.model_e_gift_card

    class ViewHolder : BaseEpoxyHolder() {
        val buyNowClick by bind<TextView>(R.id.buy_now_click)
    }
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Each bind sets a new listener, which replaces any listener left on a recycled view by an
        // earlier model.
        holder.buyNowClick.setOnClickListener {
            buyNow?.onBuy(buyLink)
        }
    }
}
