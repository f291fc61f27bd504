/*
 * Epoxy row for the DBS offset prompt with two buttons: bind attaches the close listener to
 * actionClose and the offset listener to actionOffset, and the row always takes two grid spans.
 */
package com.ralvonex.adapter.PaymentResult

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ModelPaymentResultDbsOffsetBinding

@EpoxyModelClass
abstract class PaymentDBSOffsetModel : EpoxyModelWithHolder<BaseEpoxyHolder2>() {

    /**
     * Both listeners skip hashing, so swapping them does not count as a change that triggers a
     * rebind; each must be assigned before bind, or the lateinit read throws.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var actionOffsetClickListener: View.OnClickListener

    @EpoxyAttribute(DoNotHash)
    lateinit var actionCloseClickListener: View.OnClickListener

    override fun getDefaultLayout(): Int = R.layout.model_payment_result_dbs_offset

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        ModelPaymentResultDbsOffsetBinding.bind(holder.containerView).run {
            actionClose.setOnClickListener(actionCloseClickListener)
            actionOffset.setOnClickListener(actionOffsetClickListener)
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 2
}
