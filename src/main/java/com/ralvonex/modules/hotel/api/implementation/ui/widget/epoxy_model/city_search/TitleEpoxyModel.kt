package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/** Title line above the keyword suggestions of the destination search (e.g. "Suggestions"). */
class TitleEpoxyModel : EpoxyModel<View>() {

    private var title: String? = null

    fun name(name: String?): TitleEpoxyModel = apply { title = name }

    override fun id(id: CharSequence?): TitleEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.view_search_title

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title_tv).text = title.orEmpty()
    }

    override fun equals(other: Any?): Boolean = other is TitleEpoxyModel && super.equals(other) && title == other.title

    override fun hashCode(): Int = 31 * super.hashCode() + (title?.hashCode() ?: 0)
}
