/*
 * Epoxy model for one coupon card that spans two grid columns. bind fills the discount, special
 * and terms texts, opens a dialog with the full terms, follows a deep link for the campaign, and
 * sets the card's bottom spacing. After the terms text is laid out, a posted check decides whether
 * the show-more control appears.
 */
package com.ralvonex.adapter.PaymentResult

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.util.DisplayUtils
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ModelPaymentResultCouponItemBinding
import com.ralvonex.net.netbeans.PaymentCouponResult
import com.ralvonex.utils.deeplink.DeepLinkManager

@EpoxyModelClass
abstract class PaymentCouponItemModel : EpoxyModelWithHolder<BaseEpoxyHolder2>() {
    /**
     * When true the card gets no bottom margin; otherwise 12dp separates it from the next card.
     */
    var lastItem: Boolean = false

    @EpoxyAttribute
    lateinit var couponInfo: PaymentCouponResult.Result.CouponInfo

    override fun getDefaultLayout() = R.layout.model_payment_result_coupon_item

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        with(ModelPaymentResultCouponItemBinding.bind(holder.containerView)) {
            discountDes.text = couponInfo.discountDes
            specialDes.apply {
                if (couponInfo.specialDes.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = couponInfo.specialDes
                }
            }
            tnc.text = couponInfo.tnc
            // Posted so the check runs after the TextView has measured and laid out the new text,
            // since before that its layout may be null.
            tnc.post {
                updateTncExpandVisibility(this)
            }
            showMoreTnc.setOnClickListener {
                // Needs the holder's context to be an AppCompatActivity; any other context makes
                // this cast throw.
                CouponTncDialogFragment.newInstance(couponInfo.tnc)
                    .show((holder.containerView.context as AppCompatActivity).supportFragmentManager, "coupon_tnc_dialog")
            }
            exploreMore.setOnClickListener {
                DeepLinkManager.newInstance(holder.containerView.context).linkTo(couponInfo.url)
                PaymentResultEventTacker.GA.trackCouponCampaignClick(couponInfo.batchId, couponInfo.url)
            }
            (holder.containerView.layoutParams as GridLayoutManager.LayoutParams ).bottomMargin = if (lastItem) 0 else DisplayUtils.getDp(12)
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 2

    private fun updateTncExpandVisibility(binding: ModelPaymentResultCouponItemBinding) {
        with(binding) {
            // Checks only the last visible line: if any of its characters are ellipsized, the text
            // was cut off and the show-more group is shown. A missing layout also counts as cut
            // off, so the control stays visible.
            val line = tnc.lineCount - 1
            val isEllipsis = tnc.layout?.let { layout ->
                (layout.getEllipsisCount(line)) > 0
            } ?: true
            showMoreTncGroup.visibility = if (isEllipsis) View.VISIBLE else View.GONE
        }
    }
}
