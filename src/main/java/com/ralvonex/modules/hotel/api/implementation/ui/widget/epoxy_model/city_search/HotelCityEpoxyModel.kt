package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.SearchAssociateInfo

/** The user's current city at the top of the destination search; a tap picks it. */
class HotelCityEpoxyModel : EpoxyModel<View>() {

    private var hotelCity: SearchAssociateInfo? = null
    private var callback: View.OnClickListener? = null

    fun hotelCity(hotelCity: SearchAssociateInfo?): HotelCityEpoxyModel = apply { this.hotelCity = hotelCity }

    fun callback(callback: View.OnClickListener?): HotelCityEpoxyModel = apply { this.callback = callback }

    override fun id(id: CharSequence?): HotelCityEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.item_search_city

    override fun bind(view: View) {
        super.bind(view)
        bindCityRow(view, hotelCity?.name, hotelCity?.countryName)
        view.setOnClickListener(callback)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    // the click callback is left out, as Epoxy leaves out DoNotHash attributes
    override fun equals(other: Any?): Boolean = other is HotelCityEpoxyModel && super.equals(other) && hotelCity == other.hotelCity

    override fun hashCode(): Int = 31 * super.hashCode() + (hotelCity?.hashCode() ?: 0)
}
