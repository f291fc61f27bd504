package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.SearchAssociateInfo

/** Popular destinations as tags under one title; a tap picks the destination. */
class PopularCityListEpoxyModel : EpoxyModel<View>() {

    private var popularCitys: List<SearchAssociateInfo>? = null
    private var itemClickListener: ((SearchAssociateInfo) -> Unit)? = null

    fun popularCitys(popularCitys: List<SearchAssociateInfo>?): PopularCityListEpoxyModel = apply { this.popularCitys = popularCitys }

    fun itemClickListener(itemClickListener: (SearchAssociateInfo) -> Unit): PopularCityListEpoxyModel = apply { this.itemClickListener = itemClickListener }

    override fun id(id: CharSequence?): PopularCityListEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_search_city_section

    override fun bind(view: View) {
        super.bind(view)
        val box = bindSection(view, view.context.getString(R.string.hotel_api_search_city_popular_destination), null)
        popularCitys?.forEach { city ->
            box.addTag(city.rowName()) { itemClickListener?.invoke(city) }
        }
    }

    override fun equals(other: Any?): Boolean =
            other is PopularCityListEpoxyModel && super.equals(other) && popularCitys == other.popularCitys

    override fun hashCode(): Int = 31 * super.hashCode() + (popularCitys?.hashCode() ?: 0)
}
