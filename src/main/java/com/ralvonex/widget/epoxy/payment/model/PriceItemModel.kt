package com.ralvonex.widget.epoxy.payment.model

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.widget.price.PriceView

/**
 * One price line of a payment breakdown: the item's name on the left, its (already formatted) price
 * on the right. Row layout of the payment summary (view_payment_summary_price_item).
 */
class PriceItemModel : EpoxyModel<View>() {

    private var itemName: CharSequence? = null
    private var itemPrice: CharSequence? = null

    fun itemName(itemName: CharSequence?): PriceItemModel = apply { this.itemName = itemName }

    fun itemPrice(itemPrice: CharSequence?): PriceItemModel = apply { this.itemPrice = itemPrice }

    override fun getDefaultLayout(): Int = R.layout.view_payment_summary_price_item

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.mItemName).apply {
            text = itemName
            // Title rows share this layout (and recycled views) and make the name bold.
            typeface = Typeface.create(typeface, Typeface.NORMAL)
        }
        view.findViewById<View>(R.id.mItemTips).visibility = View.GONE
        view.findViewById<View>(R.id.mItemTipsPrice).visibility = View.GONE
        view.findViewById<View>(R.id.mItemPriceGroup).visibility = View.GONE
        view.findViewById<PriceView>(R.id.mItemPrice).apply {
            visibility = View.VISIBLE
            setText(itemPrice ?: "")
        }
    }
}
