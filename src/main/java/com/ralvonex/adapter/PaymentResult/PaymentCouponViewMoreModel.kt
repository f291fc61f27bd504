/*
 * Epoxy row for the payment-result "view more" coupon link: bind wraps the holder's view in its
 * view binding and forwards taps on viewMore to the caller's listener.
 */
package com.ralvonex.adapter.PaymentResult

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ModelPaymentResultCouponViewMoreBinding

@EpoxyModelClass
abstract class PaymentCouponViewMoreModel : EpoxyModelWithHolder<BaseEpoxyHolder2>() {
    /**
     * Left out of the model hash, so a new listener instance alone does not mark the row as
     * changed; being lateinit, it must be set before bind runs.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: View.OnClickListener

    override fun getDefaultLayout(): Int = R.layout.model_payment_result_coupon_view_more

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        ModelPaymentResultCouponViewMoreBinding.bind(holder.containerView).run {
            viewMore.setOnClickListener(clickListener)
        }
    }

    /**
     * Fixed at 2 spans whatever the total span count.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 2
}
