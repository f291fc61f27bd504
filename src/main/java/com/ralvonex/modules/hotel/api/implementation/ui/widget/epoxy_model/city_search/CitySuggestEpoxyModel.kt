package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.CitySuggest

/** One destination the keyword search suggests (city, hotel or place); a tap picks it. */
class CitySuggestEpoxyModel : EpoxyModel<View>() {

    private var searchCity: CitySuggest? = null
    private var callback: View.OnClickListener? = null

    fun searchCity(searchCity: CitySuggest?): CitySuggestEpoxyModel = apply { this.searchCity = searchCity }

    fun callback(callback: View.OnClickListener?): CitySuggestEpoxyModel = apply { this.callback = callback }

    override fun id(id: CharSequence?): CitySuggestEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.item_search_city

    override fun bind(view: View) {
        super.bind(view)
        val info = searchCity?.searchAssociateInfo
        bindCityRow(view, info?.rowName(), info?.rowSubTitle(), info?.iconUrl)
        view.setOnClickListener(callback)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is CitySuggestEpoxyModel && super.equals(other) && searchCity == other.searchCity

    override fun hashCode(): Int = 31 * super.hashCode() + (searchCity?.hashCode() ?: 0)
}
