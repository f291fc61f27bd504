/*
 * Epoxy row that shows a banner image loaded by Glide from bannerUrl and makes the whole row
 * clickable; like the other payment-result rows, it spans two grid columns.
 */
package com.ralvonex.adapter.PaymentResult

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ModelPaymentResultOrderEarnItemBinding

@EpoxyModelClass
abstract class PaymentOrderLotteryModel : EpoxyModelWithHolder<BaseEpoxyHolder2>(){
    @EpoxyAttribute(DoNotHash) lateinit var clickListener: View.OnClickListener
    /**
     * A plain property, not an EpoxyAttribute, so changing it leaves the model hash unchanged and
     * Epoxy's diffing will not rebind for it alone; it starts as an empty string.
     */
    var bannerUrl: String? = ""

    override fun getDefaultLayout(): Int {
        return R.layout.model_payment_result_order_earn_item
    }

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        ModelPaymentResultOrderEarnItemBinding.bind(holder.containerView).run {
            Glide.with(holder.containerView.context).load(bannerUrl).into(bannerImage)
            // The listener goes on the root container rather than on bannerImage, so a tap
            // anywhere in the row triggers it.
            holder.containerView.setOnClickListener(clickListener)
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return 2
    }
}
