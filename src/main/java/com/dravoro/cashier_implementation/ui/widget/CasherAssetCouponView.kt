/*
 * Shows the payment-coupon entry row of the cashier from a checkout payment info. setData hides
 * the row when payment coupons are disabled. Otherwise it fills the label and the tips icon from
 * the available type whose name matches the payment-coupon type. It shows a price and a
 * primary-colored chevron only when getAssetListPaymentCoupon returns a value. The binding is
 * inflated once in init and is not cleared in this class.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.common.constant.AssetVoucher
import com.dravoro.cashier_implementation.databinding.ViewCasherAssetCouponBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.ui.activity.CashierActivity
import com.dravoro.cashier_implementation.viewmodel.getAssetListPaymentCoupon

/**
 *
 * description：通兑券入口 view
 *
 */

class CasherAssetCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    private var _binding: ViewCasherAssetCouponBinding? = null

    private val binding get() = _binding!!

    init {
        _binding = ViewCasherAssetCouponBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    fun setData(paymentInfo: CheckoutResultBean.PaymentInfoBean?) {
        // Only an explicit true hides the row; a null paymentInfo still shows it, with the
        // fallback label and no price.
        if (paymentInfo?.disablePaymentCoupon == true) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val assetDataOriginal = paymentInfo?.assetVoucherInfo
        val assetVoucherInfo = assetDataOriginal?.availableTypes?.find {
            it.name == AssetVoucher.PAYMENT_COUPON.type
        }
        // With no matching type or a null reason, the label falls back to the string resource.
        binding.mAssetCouponText.text = assetVoucherInfo?.reason ?: resources.getString(R.string._73213)
        binding.mTipsIcon.isVisible = (assetVoucherInfo?.tips?.isNotEmpty()== true)
        binding.mTipsIcon.setOnClickListener {
            // The tap does nothing when the view's context is not a CashierActivity.
            val activity = context as? CashierActivity ?: return@setOnClickListener
            activity.showTipsDialog(
                assetVoucherInfo?.tips,
                context.getString(R.string._30857),
            )
        }
        // A null result hides the price and switches the chevron to the smaller gray icon.
        val assetCoupon = assetDataOriginal.getAssetListPaymentCoupon()
        if (assetCoupon != null) {
            binding.mAssetCouponPrice.setSubPrice(assetCoupon.currency, assetCoupon.amount)
            binding.mAssetCouponPrice.visibility = VISIBLE
            binding.mAssetCouponRightIcon.setImageResource(R.drawable.icon_navigation_chevron_right_xs_color_primary_500)
        } else {
            binding.mAssetCouponPrice.visibility = GONE
            binding.mAssetCouponRightIcon.setImageResource(R.drawable.icon_navigation_chevron_right_xxs_color_gray_800)
        }
    }

}
