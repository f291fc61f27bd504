/*
 * Draws the online payment row on the shared fee item layout, filled by bindFeeRow and styled by
 * feeCard with both flags on, unlike the total row. The main text is a fixed string, showTips is
 * the second line and price is the amount. equals and hashCode cover price and showTips only.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/** "Online payment" and the amount paid in the app, with the tax tips of the booking below when there are any. */
class OnlinePaymentModel : EpoxyModel<View>() {

    private var price: String? = null
    /**
     * Holds the tips text itself, not a flag; it takes the place the total row gives its
     * subDescription.
     */
    private var showTips: String? = null

    fun price(price: String?): OnlinePaymentModel = apply { this.price = price }

    fun showTips(showTips: String?): OnlinePaymentModel = apply { this.showTips = showTips }

    override fun id(id: CharSequence?): OnlinePaymentModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_booking_fee_item

    override fun bind(view: View) {
        super.bind(view)
        bindFeeRow(view, view.context.getString(R.string.hotel_api_booking_online_payment), showTips, price, true)
        feeCard(view, true, true)
        view.setPaddingDp(16, 16)
    }

    override fun equals(other: Any?): Boolean =
            other is OnlinePaymentModel && super.equals(other) && price == other.price && showTips == other.showTips

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (price?.hashCode() ?: 0)) + (showTips?.hashCode() ?: 0)
}
