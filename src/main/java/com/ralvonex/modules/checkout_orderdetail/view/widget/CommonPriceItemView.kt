/*
 * Single discount line that shows a name, a price and a sign symbol, filled from a
 * CashierPriceBean.DiscountPriceItem.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dravoro.base_platform.util.dp
import com.ralvonex.databinding.ViewCommonDiscountPriceItemBinding
import com.ralvonex.modules.checkout_orderdetail.model.bean.CashierPriceBean

class CommonPriceItemView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated into this layout as a property initializer, which Kotlin runs before the init block
     * below.
     */
    val binding = ViewCommonDiscountPriceItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(0, 12.dp, 0, 0)
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setDiscountPriceData(cashierPriceBean: CashierPriceBean.DiscountPriceItem) {
        binding.priceNameTv.text = cashierPriceBean.content ?: ""
        binding.priceView.setPrice(cashierPriceBean.amount ?: "", cashierPriceBean.currency ?: "")
        // A null or blank symbol, such as " ", shows "-"; a null content, amount or currency falls
        // back to an empty string.
        binding.priceDesc.text = if (cashierPriceBean.symbol.isNullOrBlank()) "-"
        else cashierPriceBean.symbol
    }
}
