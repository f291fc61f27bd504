/*
 * Fills the row's five views from the stored item and two flags on each bind and puts the click
 * listener on the row itself, removing it again on unbind. Its setters store values without
 * onMutation, and equality covers the item and both flags but not the click listener, so a new
 * listener instance alone is no change to the diff.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.XSellAvailableItem

/**
 * One stay of the x-sell sheet (model_hotel_xsell_item): the destination, the check-in window the
 * offer holds for and its text; the stay matching the user's search shows the selection mark, the
 * last row has no divider. A tap goes to [clickListener] (the sheet opens the hotel list for it).
 */
class HotelXSellItemModel_ : EpoxyModel<View>() {

    /**
     * Stays null until the setter runs; bind then returns before touching any view.
     */
    private var xsellAvailableItem: XSellAvailableItem? = null
    private var showSelection: Boolean = false
    private var lastItem: Boolean = false
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): HotelXSellItemModel_ = apply { super.id(key) }

    fun xsellAvailableItem(xsellAvailableItem: XSellAvailableItem): HotelXSellItemModel_ = apply { this.xsellAvailableItem = xsellAvailableItem }

    fun showSelection(showSelection: Boolean): HotelXSellItemModel_ = apply { this.showSelection = showSelection }

    fun lastItem(lastItem: Boolean): HotelXSellItemModel_ = apply { this.lastItem = lastItem }

    fun clickListener(clickListener: View.OnClickListener?): HotelXSellItemModel_ = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_xsell_item

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        // Without an item nothing below runs, so a recycled row keeps its earlier texts and
        // visibility, and no click listener is set.
        val item = xsellAvailableItem ?: return
        view.findViewById<TextView>(R.id.xsell_item_city).text = item.searchAssociateInfo.getHistroyTitle().orEmpty()
        view.findViewById<TextView>(R.id.xsell_item_date).text =
            CommonUtil.formatTimeYMD(item.checkInStart, context) + " - " + CommonUtil.formatTimeYMD(item.checkInEnd, context)
        view.findViewById<TextView>(R.id.xsell_item_desc).apply {
            text = item.desc
            // A blank description hides its view instead of leaving an empty line.
            visibility = if (item.desc.isBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<View>(R.id.xsell_item_selected).visibility = if (showSelection) View.VISIBLE else View.GONE
        // Only the last row drops its divider; with lastItem false the divider is shown again on a
        // recycled view.
        view.findViewById<View>(R.id.xsell_item_divider).visibility = if (lastItem) View.GONE else View.VISIBLE
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        // Clearing the listener stops a recycled row from still reaching this model's listener.
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is HotelXSellItemModel_ && super.equals(other) &&
        xsellAvailableItem == other.xsellAvailableItem && showSelection == other.showSelection && lastItem == other.lastItem

    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + (xsellAvailableItem?.hashCode() ?: 0)) + showSelection.hashCode()) + lastItem.hashCode()
}
