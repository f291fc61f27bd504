/*
 * Draws the closing total row of a fee group on the shared fee item layout. The fluent setters
 * store the values first; then bind fills the row from the two descriptions and the price through
 * bindFeeRow, styles it with feeCard and applies paddingBottom. equals and hashCode cover the same
 * four fields, so Epoxy rebinds the row whenever any of them changes.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/** The total line closing a group of the booking fee sheet (room price, taxes and fees), in bold. */
class FeeTotalModel : EpoxyModel<View>() {

    private var mainDescription: String? = null
    private var subDescription: String? = null
    private var price: String? = null
    /**
     * Passed as the second value to setPaddingDp, and 0 by default.
     */
    private var paddingBottom: Int = 0

    fun mainDescription(mainDescription: String?): FeeTotalModel = apply { this.mainDescription = mainDescription }

    fun subDescription(subDescription: String?): FeeTotalModel = apply { this.subDescription = subDescription }

    fun price(price: String?): FeeTotalModel = apply { this.price = price }

    fun paddingBottom(paddingBottom: Int): FeeTotalModel = apply { this.paddingBottom = paddingBottom }

    /**
     * Overridden only so that it returns FeeTotalModel and id can sit in the setter chain.
     */
    override fun id(id: CharSequence?): FeeTotalModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_booking_fee_item

    override fun bind(view: View) {
        super.bind(view)
        bindFeeRow(view, mainDescription, subDescription, price, true)
        feeCard(view, false, true)
        view.setPaddingDp(0, paddingBottom)
    }

    override fun equals(other: Any?): Boolean = other is FeeTotalModel && super.equals(other) &&
            mainDescription == other.mainDescription && subDescription == other.subDescription && price == other.price &&
            paddingBottom == other.paddingBottom

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (mainDescription?.hashCode() ?: 0)
        result = 31 * result + (subDescription?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + paddingBottom
        return result
    }
}
