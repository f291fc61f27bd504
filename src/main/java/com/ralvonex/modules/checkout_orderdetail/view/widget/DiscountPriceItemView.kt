/*
 * Discount line that inflates view_discount_price_item into itself and finds its name and price
 * views. It fills them from a CheckoutOrderDetailBean.DiscountPriceItem, using a currency supplied
 * by the caller.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.base_platform.util.dp
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean

class DiscountPriceItemView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var mPriceNameTv: TextView
    lateinit var mPriceView: PriceView

    fun bindViews() {
        mPriceNameTv = findViewById(R.id.price_name_tv)
        mPriceView = findViewById(R.id.price_view)
    }

    init {
        // Inflation must come before bindViews, which looks up the child views in the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_discount_price_item, this, true)
        setPadding(0, 11.dp, 0, 11.dp)
        gravity = Gravity.CENTER_VERTICAL
        bindViews()
    }

    /**
     * Works only after init has run bindViews; the currency comes from the caller, not from the
     * item.
     */
    fun setPriceData(item: CheckoutOrderDetailBean.DiscountPriceItem, currency: String) {
        mPriceNameTv.text = item.priceName
        mPriceView.setSubPrice(currency, item.price)
    }
}
