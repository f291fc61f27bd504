/*
 * Shows one string resource, textRes, in the single text view of a list row.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R

/**
 * A one-line tip above the promo codes (e.g. why codes cannot be combined with a promotion).
 */
@EpoxyModelClass
abstract class PromoTipsModel : EpoxyModelWithHolder<PromoTipsModel.Holder>() {

    /**
     * Must be set to a real string resource. The default 0 names no string, and setText then
     * throws Resources.NotFoundException when the row is bound.
     */
    @EpoxyAttribute
    @JvmField
    @StringRes
    var textRes: Int = 0

    override fun getDefaultLayout(): Int = R.layout.item_coupon_not_use

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.textView.setText(textRes)
    }

    class Holder : EpoxyHolder() {
        lateinit var textView: TextView

        override fun bindView(itemView: View) {
            textView = itemView.findViewById(R.id.item_coupon_tv_not_use)
        }
    }
}
