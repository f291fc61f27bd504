/*
 * Epoxy model for the coupon list header, spanning two grid columns. bind picks a title string by
 * the coupon count, and highlightCouponCount colors the count's digits in the brand primary color
 * before the text is set.
 */
package com.ralvonex.adapter.PaymentResult

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.ui.color.KUIColors
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ModelPaymentResultCouponTitleBinding

@EpoxyModelClass
abstract class PaymentCouponTitleModel: EpoxyModelWithHolder<BaseEpoxyHolder2>() {
    var couponCount: Int = 0

    override fun getDefaultLayout() = R.layout.model_payment_result_coupon_title

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        // A count of exactly 1 uses a fixed string and highlights from its first '1'. Any other
        // count, including 0, fills the template's "0" placeholder and highlights from where '{'
        // stood.
        val couponTitle = if(couponCount==1) {
            val resTitle = holder.containerView.context.getString(R.string.payment_result_coupon_title_2)
            highlightCouponCount(holder, resTitle,
            resTitle.indexOf('1'))
        } else {
            val resTitle = holder.containerView.context.getString(R.string.payment_result_coupon_title_1)
            // The index is taken from the unfilled template, so it marks where the count begins
            // only if the count text starts at the placeholder's spot. For a count of 12 with '{'
            // at index 8, the span covers indices 8 to 10.
            val couponCountIndex = resTitle.indexOf('{')
            highlightCouponCount(holder, StringUtils.getStringByPlaceHolder(resTitle,arrayOf("0"),arrayOf(couponCount)),
                couponCountIndex)
        }
        ModelPaymentResultCouponTitleBinding.bind(holder.containerView).couponTitle.text = couponTitle
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 2

    private fun highlightCouponCount(holder: BaseEpoxyHolder2, title: String, startIndex: Int): SpannableString{
        return SpannableString(title).apply {
            val countColor = KUIColors.getColor(
                holder.containerView.context,
                R.attr.color_brand_primary
            )
            setSpan(
                ForegroundColorSpan(countColor),
                startIndex,
                startIndex + couponCount.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
