/*
 * Shows one fee line, such as a night's price or a tax, using the shared fee row layout and
 * helpers. bind fills the row in normal weight, rounds only the top corners and only when asked,
 * and applies the chosen top padding. equals and hashCode cover all five fields, so changing any
 * one of them makes the model unequal.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/** One line of the booking fee sheet: a night's room price or one tax, with its second line and amount. */
class FeeDetailModel : EpoxyModel<View>() {

    private var mainDescription: String? = null
    private var subDescription: String? = null
    private var price: String? = null
    /**
     * Top padding in dp, passed to setPaddingDp; the bottom padding is always 0.
     */
    private var paddingTop: Int = 0
    /**
     * True only for the first line of a group; it rounds the card's top corners.
     */
    private var showTopCorner: Boolean = false

    fun mainDescription(mainDescription: String?): FeeDetailModel = apply { this.mainDescription = mainDescription }

    fun subDescription(subDescription: String?): FeeDetailModel = apply { this.subDescription = subDescription }

    fun price(price: String?): FeeDetailModel = apply { this.price = price }

    fun paddingTop(paddingTop: Int): FeeDetailModel = apply { this.paddingTop = paddingTop }

    fun showTopCorner(showTopCorner: Boolean): FeeDetailModel = apply { this.showTopCorner = showTopCorner }

    override fun id(id: CharSequence?): FeeDetailModel = apply { super.id(id) }

    /**
     * Both id overrides return this class, so chained setters still work after id.
     */
    override fun id(id: CharSequence?, vararg otherIds: CharSequence?): FeeDetailModel = apply { super.id(id, *otherIds) }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_booking_fee_item

    override fun bind(view: View) {
        super.bind(view)
        // The text is never bold here, unlike a total row.
        bindFeeRow(view, mainDescription, subDescription, price, false)
        // The bottom corners are never rounded by this model.
        feeCard(view, showTopCorner, false)
        // The sides get 16 dp from setPaddingDp, the top gets paddingTop dp and the bottom gets 0.
        view.setPaddingDp(paddingTop, 0)
    }

    override fun equals(other: Any?): Boolean = other is FeeDetailModel && super.equals(other) &&
            mainDescription == other.mainDescription && subDescription == other.subDescription && price == other.price &&
            paddingTop == other.paddingTop && showTopCorner == other.showTopCorner

    /**
     * The same fields as equals are combined with the multiplier 31; paddingTop is added as its
     * plain Int value.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (mainDescription?.hashCode() ?: 0)
        result = 31 * result + (subDescription?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + paddingTop
        result = 31 * result + showTopCorner.hashCode()
        return result
    }
}
