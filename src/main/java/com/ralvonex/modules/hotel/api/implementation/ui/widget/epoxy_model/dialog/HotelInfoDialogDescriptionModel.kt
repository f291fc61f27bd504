/*
 * Shows one policy's free text by inflating tv_hotel_api_order_desc and writing describe into its
 * content_desc view. equals and hashCode add describe to the base comparison, so a model whose
 * text has changed is not equal to the old one.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/** The free-text description of one policy in the hotel policy sheet. */
class HotelInfoDialogDescriptionModel : EpoxyModel<View>() {

    private var describe: String? = null

    fun describe(describe: String?): HotelInfoDialogDescriptionModel = apply { this.describe = describe }

    override fun id(id: CharSequence?): HotelInfoDialogDescriptionModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.tv_hotel_api_order_desc

    override fun bind(view: View) {
        super.bind(view)
        // A null describe shows as empty text; the view stays visible rather than being hidden.
        view.findViewById<TextView>(R.id.content_desc).text = describe.orEmpty()
    }

    override fun equals(other: Any?): Boolean = other is HotelInfoDialogDescriptionModel && super.equals(other) && describe == other.describe

    override fun hashCode(): Int = 31 * super.hashCode() + (describe?.hashCode() ?: 0)
}
