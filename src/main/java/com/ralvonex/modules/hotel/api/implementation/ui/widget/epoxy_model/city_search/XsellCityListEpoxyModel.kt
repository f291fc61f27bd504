package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.XSellCityDate

/**
 * Cities with exclusive prices for the dates of the user's other bookings (cross-sell); each row
 * shows the city and those dates, and a tap picks both.
 */
class XsellCityListEpoxyModel : EpoxyModel<View>() {

    private var xsellCityList: List<XSellCityDate>? = null
    private var itemClickListener: ((XSellCityDate) -> Unit)? = null

    fun xsellCityList(xsellCityList: List<XSellCityDate>?): XsellCityListEpoxyModel = apply { this.xsellCityList = xsellCityList }

    fun itemClickListener(itemClickListener: (XSellCityDate) -> Unit): XsellCityListEpoxyModel = apply { this.itemClickListener = itemClickListener }

    override fun id(id: CharSequence?): XsellCityListEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_search_city_section

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val box = bindSection(view, context.getString(R.string.hotel_api_search_city_exclusive_price), null)
        xsellCityList?.forEach { cityDate ->
            box.addCityRow(cityDate.hotel?.rowName(), stayDates(context, cityDate.checkIn, cityDate.checkOut)) {
                itemClickListener?.invoke(cityDate)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
            other is XsellCityListEpoxyModel && super.equals(other) && xsellCityList == other.xsellCityList

    override fun hashCode(): Int = 31 * super.hashCode() + (xsellCityList?.hashCode() ?: 0)
}
