/*
 * Binds four strings into the head views, loading the icon through ImageLoaderWrapper only when it
 * is not blank. Equality and hash cover all four strings, and the setters store values without
 * onMutation.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base_library.image.ImageLoaderWrapper

/**
 * Head of the x-sell (exclusive privilege) sheet (model_hotel_xsell_title): the offer's icon,
 * title and text, and the heading of the list of stays it is available for.
 */
class HotelXSellTitleModel_ : EpoxyModel<View>() {

    /**
     * Empty defaults mean an unset icon or available heading stays hidden, while title and
     * description show as empty text.
     */
    private var title: String = ""
    private var desc: String = ""
    private var icon: String = ""
    private var available: String = ""

    override fun id(key: CharSequence?): HotelXSellTitleModel_ = apply { super.id(key) }

    fun title(title: String): HotelXSellTitleModel_ = apply { this.title = title }

    fun desc(desc: String): HotelXSellTitleModel_ = apply { this.desc = desc }

    fun icon(icon: String): HotelXSellTitleModel_ = apply { this.icon = icon }

    fun available(available: String): HotelXSellTitleModel_ = apply { this.available = available }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_xsell_title

    override fun bind(view: View) {
        super.bind(view)
        val iconView = view.findViewById<ImageView>(R.id.xsell_icon)
        // A blank icon hides the image view and loads nothing; otherwise the view is made visible
        // again first, since a recycled view may have been hidden.
        if (icon.isBlank()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(icon, iconView)
        }
        view.findViewById<TextView>(R.id.xsell_title).text = title
        view.findViewById<TextView>(R.id.xsell_desc).text = desc
        view.findViewById<TextView>(R.id.xsell_available).apply {
            text = available
            // Blank available text hides the heading; title and description have no such check.
            visibility = if (available.isBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun equals(other: Any?): Boolean = other is HotelXSellTitleModel_ && super.equals(other) &&
        title == other.title && desc == other.desc && icon == other.icon && available == other.available

    /**
     * All four fields are non-null strings, so each adds its hashCode directly in the 31-fold.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * (31 * super.hashCode() + title.hashCode()) + desc.hashCode()) + icon.hashCode()) + available.hashCode()
}
