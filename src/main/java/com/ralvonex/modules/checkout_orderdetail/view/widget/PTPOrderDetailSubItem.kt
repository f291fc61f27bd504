/*
 * Shows one label and, optionally, a price with its currency unit in a single row, filled once
 * through setData after inflation.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.widget.price.PriceView
import com.ralvonex.R

/**
 *  OrderDetail中的一行：子标题和价格
 */
class PTPOrderDetailSubItem @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr)
{
    lateinit var mSubTitle : TextView
    lateinit var mPriceView : PriceView

    init {
        LayoutInflater.from(context).inflate(R.layout.model_ptp_order_detail_sub_item, this, true)
        gravity = Gravity.CENTER_VERTICAL
        initViews()
    }

    fun initViews() {
        mSubTitle = findViewById(R.id.sub_title_1)
        mPriceView = findViewById(R.id.price_1)
    }

    fun setData(title : String?, price : String?, unit : String?) {
        mSubTitle.text = title ?: ""
        // A null or empty price skips setPrice and leaves the price view as the layout defines it,
        // which is how text-only rows are built. A null unit becomes an empty string.
        if (price != null && price.isNotEmpty()) {
            mPriceView.setPrice(price, unit ?: "")
        }
    }
}
