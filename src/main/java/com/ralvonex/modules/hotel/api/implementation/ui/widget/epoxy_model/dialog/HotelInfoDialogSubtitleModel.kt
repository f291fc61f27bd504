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
    private var textSize: Float = 14f

    fun title(title: String?): HotelInfoDialogSubtitleModel = apply { this.title = title }

    /** Text size in sp (14 unless the caller asks for another, e.g. a room name as the sheet's heading). */
    fun textSize(textSize: Float): HotelInfoDialogSubtitleModel = apply { this.textSize = textSize }

    override fun id(id: CharSequence?): HotelInfoDialogSubtitleModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_dialog_hotel_api_detail_classify_title

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title_tv).apply {
            text = title.orEmpty()
            // one step below the sheet's 16sp section title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    override fun equals(other: Any?): Boolean = other is HotelInfoDialogSubtitleModel && super.equals(other) && title == other.title && textSize == other.textSize

    override fun hashCode(): Int = 31 * super.hashCode() + (title?.hashCode() ?: 0) + 17 * textSize.hashCode()
}
