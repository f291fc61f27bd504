package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base_library.utils.StringUtils

/** "No result found: <keyword>" row shown when a keyword search gives no destination. */
class NoMatchEpoxyModel : EpoxyModel<View>() {

    private var keyWord: String? = null

    fun keyWord(keyWord: String?): NoMatchEpoxyModel = apply { this.keyWord = keyWord }

    override fun id(id: CharSequence?): NoMatchEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.view_search_no_result

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.search_no_result_tv).text =
                StringUtils.getStringByPlaceHolder(view.context, R.string.hotel_api_vertical_no_result_found, "search term", keyWord.orEmpty())
    }

    override fun equals(other: Any?): Boolean = other is NoMatchEpoxyModel && super.equals(other) && keyWord == other.keyWord

    override fun hashCode(): Int = 31 * super.hashCode() + (keyWord?.hashCode() ?: 0)
}
