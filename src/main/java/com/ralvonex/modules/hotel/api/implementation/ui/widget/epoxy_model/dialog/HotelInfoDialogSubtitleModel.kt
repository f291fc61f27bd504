package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/** Title of one policy (check-in, breakfast, pets, fees ...) inside the hotel policy sheet. */
class HotelInfoDialogSubtitleModel : EpoxyModel<View>() {

    private var title: String? = null

    fun title(title: String?): HotelInfoDialogSubtitleModel = apply { this.title = title }

    override fun id(id: CharSequence?): HotelInfoDialogSubtitleModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_dialog_hotel_api_detail_classify_title

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title_tv).apply {
            text = title.orEmpty()
            // one step below the sheet's 16sp section title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    override fun equals(other: Any?): Boolean = other is HotelInfoDialogSubtitleModel && super.equals(other) && title == other.title

    override fun hashCode(): Int = 31 * super.hashCode() + (title?.hashCode() ?: 0)
}
