/*
 * Shows the asset-deduction handle only when the payment info lists an available type whose name
 * passes isZx. When the handle shows, it also shows the asset voucher price if price_info carries
 * one.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravoro.cashier_implementation.databinding.ViewCasherAssetVoucherBinding
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import com.dravoro.cashier_implementation.viewmodel.isZx

/**
 *
 * description： 资产抵扣 把手
 *
 */

class CasherAssetVoucherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private var _binding: ViewCasherAssetVoucherBinding? = null

    private val binding get() = _binding!!

    init {
        _binding = ViewCasherAssetVoucherBinding.inflate(LayoutInflater.from(context), this, true)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once the binding is cleared, any later setData that reaches binding throws, since
        // binding asserts non-null and nothing inflates it again on reattach.
        _binding = null
    }

    fun setData(paymentInfo: CheckoutResultBean.PaymentInfoBean?) {
        val assetVoucherInfo = paymentInfo?.assetVoucherInfo?.availableTypes?.find {  it.name.isZx()}
        if(assetVoucherInfo==null){
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // The run block ends in an assignment and so yields Unit, so the elvis branch runs only
        // when paymentInfo, price_info or assetVoucherPrice is null.
        paymentInfo?.price_info?.assetVoucherPrice?.run {
            binding.mAssetVoucherPrice.setSubPrice(currency, amount)
            binding.mAssetVoucherPrice.visibility = VISIBLE
        } ?: kotlin.run {
            binding.mAssetVoucherPrice.visibility = GONE
        }


    }

}
