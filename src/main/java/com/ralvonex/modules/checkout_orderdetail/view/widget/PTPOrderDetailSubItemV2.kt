/*
 * One label/price row of an order-detail card, inflated from its own layout and filled through
 * setData; PTPOrderDetailItemV2 creates these rows.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvonex.R

class PTPOrderDetailSubItemV2 @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var mSubTitle : TextView
    lateinit var mPriceView : TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.model_ptp_order_detail_sub_item_v2, this, true)
        gravity = Gravity.CENTER_VERTICAL
        initViews()
    }
    fun initViews() {
        mSubTitle = this.findViewById(R.id.sub_title_1)
        mPriceView = this.findViewById(R.id.price_1)
    }

    /**
     * A null name shows as empty text, but a null or empty price leaves the price view untouched,
     * keeping whatever text the layout or an earlier call gave it.
     */
    fun setData (name : String?, price: String?) {
        mSubTitle.text = name?:""
        if(!price.isNullOrEmpty()) {
            mPriceView.text = price
        }
    }
}
