package com.ralvonex.widget.epoxy.payment.model

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.widget.price.PriceView

/**
 * Title line of a payment price group: the group's title, its price and the price in the other
 * currency (equalPrice; hidden when empty). Row layout of the payment summary
 * (view_payment_summary_price_item), using its two-price group.
 */
class PriceTitleModel : EpoxyModel<View>() {

    private var title: CharSequence? = null
    private var price: CharSequence? = null
    private var equalPrice: CharSequence? = null

    fun title(title: CharSequence?): PriceTitleModel = apply { this.title = title }

    fun price(price: CharSequence?): PriceTitleModel = apply { this.price = price }

    fun equalPrice(equalPrice: CharSequence?): PriceTitleModel = apply { this.equalPrice = equalPrice }

    override fun getDefaultLayout(): Int = R.layout.view_payment_summary_price_item

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.mItemName).apply {
            text = title
            setTypeface(typeface, Typeface.BOLD)
        }
        view.findViewById<View>(R.id.mItemTips).visibility = View.GONE
        view.findViewById<View>(R.id.mItemTipsPrice).visibility = View.GONE
        view.findViewById<View>(R.id.mItemPrice).visibility = View.GONE
        view.findViewById<View>(R.id.mItemPriceGroup).visibility = View.VISIBLE
        view.findViewById<PriceView>(R.id.mItemPrice1).setText(price ?: "")
        view.findViewById<PriceView>(R.id.mItemPrice2).apply {
            visibility = if (equalPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
            setText(equalPrice ?: "")
        }
    }
}
