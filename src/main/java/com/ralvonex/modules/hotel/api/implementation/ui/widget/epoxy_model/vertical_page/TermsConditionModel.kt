/*
 * Binds a terms card with a fixed title. The content is capped at three lines, and the link
 * forwards taps to the listener. The lambda reads the listener when the link is tapped, not when
 * the card is bound, so a tap before any listener is set does nothing. Equality covers only the
 * terms object, so changing the listener alone does not make Epoxy rebind.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelVerticalVariant

/**
 * The vertical page's terms card (model_hotel_vertical_terms_condition): the "T&C" title, the
 * terms' short text ([HotelVerticalVariant.HotelTermsCondition.content], a few lines) and a
 * "view more" link that opens the full terms ([viewAllClickListener]).
 */
class TermsConditionModel : EpoxyModel<View>() {

    private var hotelTermsCondition: HotelVerticalVariant.HotelTermsCondition? = null
    private var viewAllClickListener: (() -> Unit)? = null

    override fun id(key: CharSequence?): TermsConditionModel = apply { super.id(key) }

    fun hotelTermsCondition(hotelTermsCondition: HotelVerticalVariant.HotelTermsCondition): TermsConditionModel =
        apply { this.hotelTermsCondition = hotelTermsCondition }

    fun viewAllClickListener(viewAllClickListener: () -> Unit): TermsConditionModel = apply { this.viewAllClickListener = viewAllClickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_vertical_terms_condition

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.terms_title).setText(R.string.srv_tnc)
        view.findViewById<TextView>(R.id.terms_content).apply {
            // A null terms object shows an empty text rather than the previous binding's content.
            text = hotelTermsCondition?.content.orEmpty()
            // Set on every bind, so the three-line cap holds whatever the layout declares.
            maxLines = 3
        }
        view.findViewById<TextView>(R.id.terms_view_all).apply {
            setText(R.string.hotel_api_vertical_view_more)
            setOnClickListener { viewAllClickListener?.invoke() }
        }
    }

    override fun unbind(view: View) {
        // Clears the one listener that bind sets, so the recycled view no longer holds a lambda
        // that refers to this model.
        super.unbind(view)
        view.findViewById<TextView>(R.id.terms_view_all).setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean =
        other is TermsConditionModel && super.equals(other) && hotelTermsCondition == other.hotelTermsCondition

    override fun hashCode(): Int = 31 * super.hashCode() + (hotelTermsCondition?.hashCode() ?: 0)
}
