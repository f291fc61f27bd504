/*
 * Binds the campaign banner. The title is always shown (empty when null), the subtitle is hidden
 * when null or blank, and the whole banner gets clickListener, which unbind clears. equals and
 * hashCode cover title and subTitle, so a changed listener alone is not treated as a model change.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/**
 * The vertical page's campaign banner (model_hotel_vertical_activity_banner): title and subtitle
 * of the running hotel campaign; a tap opens it ([clickListener]).
 */
class ActivityBannerModel : EpoxyModel<View>() {

    private var title: String? = null
    private var subTitle: String? = null
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): ActivityBannerModel = apply { super.id(key) }

    fun title(title: String?): ActivityBannerModel = apply { this.title = title }

    fun subTitle(subTitle: String?): ActivityBannerModel = apply { this.subTitle = subTitle }

    fun clickListener(clickListener: View.OnClickListener?): ActivityBannerModel = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_vertical_activity_banner

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.activity_banner_title).text = title.orEmpty()
        view.findViewById<TextView>(R.id.activity_banner_sub_title).apply {
            text = subTitle.orEmpty()
            // Blank text, such as all spaces, hides the line as well, not just null.
            visibility = if (subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean =
        other is ActivityBannerModel && super.equals(other) && title == other.title && subTitle == other.subTitle

    /**
     * Uses the same 31-based fold as the other models: 31 * (31 * base + title hash) + subtitle
     * hash, with nulls counting as 0.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (title?.hashCode() ?: 0)) + (subTitle?.hashCode() ?: 0)
}
