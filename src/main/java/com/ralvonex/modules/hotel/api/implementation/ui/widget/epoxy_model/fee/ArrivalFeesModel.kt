/*
 * Shows the fees paid at the hotel as one card in the booking fee sheet. The card has a fixed
 * title, then one inflated fee row per fee, filled by bindFeeRow and shaped by feeCard and
 * setPaddingDp. equals and hashCode add the fee list to the base comparison.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.ralvonex.modules.hotel.api.external.model.HotelTaxesFee

/** The fees paid at the hotel on arrival (not in the online payment): a title and one row per fee. */
class ArrivalFeesModel : EpoxyModel<View>() {

    private var fees: List<HotelTaxesFee>? = null

    fun fees(fees: List<HotelTaxesFee>?): ArrivalFeesModel = apply { this.fees = fees }

    override fun id(id: CharSequence?): ArrivalFeesModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.ll_hotel_api_order_title_anchor

    override fun bind(view: View) {
        super.bind(view)
        // The title is always the fixed "pay at hotel" string resource; the model holds no title
        // of its own.
        view.findViewById<TextView>(R.id.tv_title).text = view.context.getString(R.string.hotel_api_booking_fee_detail_pay_at_hotel)
        val rows = view.findViewById<LinearLayout>(R.id.root_layout)
        // a recycled view still holds the previous list's rows
        rows.removeAllViews()
        // A null list counts as empty, so the card shows only its title.
        val list = fees.orEmpty()
        list.forEachIndexed { index, fee ->
            val row = LayoutInflater.from(view.context).inflate(R.layout.model_hotel_api_booking_fee_item, rows, false)
            // Fee rows are never bold here.
            bindFeeRow(row, fee.name, fee.subName, fee.amountText, false)
            // The first row rounds the card's top corners and the last row its bottom corners; a
            // single fee rounds all four. With three fees, row 0 gets the top corners and row 2
            // the bottom ones.
            feeCard(row, index == 0, index == list.lastIndex)
            // Every row gets 16 dp of top padding; only the last row also gets 16 dp at the
            // bottom, and the sides get 16 dp from setPaddingDp.
            row.setPaddingDp(16, if (index == list.lastIndex) 16 else 0)
            rows.addView(row)
        }
    }

    override fun equals(other: Any?): Boolean = other is ArrivalFeesModel && super.equals(other) && fees == other.fees

    override fun hashCode(): Int = 31 * super.hashCode() + (fees?.hashCode() ?: 0)
}
