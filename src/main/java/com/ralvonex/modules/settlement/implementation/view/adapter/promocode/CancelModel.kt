/*
 * Adds a "not use" row to an Epoxy list; tapping its text runs onCancel. PromoCodeAdapter adds
 * this row only while a code is selected, and its callback reports null as the picked code.
 */
package com.ralvonex.modules.settlement.implementation.view.adapter.promocode

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R

/**
 * "Don't use a promo code": clears the selected code.
 */
@EpoxyModelClass
abstract class CancelModel : EpoxyModelWithHolder<CancelModel.Holder>() {

    /**
     * DoNotHash leaves the lambda out of equality checks, so a new lambda on each rebuild does not
     * count as a change when diffing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onCancel: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.item_coupon_not_use

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.textView.setOnClickListener { onCancel?.invoke() }
    }

    class Holder : EpoxyHolder() {
        lateinit var textView: TextView

        override fun bindView(itemView: View) {
            textView = itemView.findViewById(R.id.item_coupon_tv_not_use)
        }
    }
}
