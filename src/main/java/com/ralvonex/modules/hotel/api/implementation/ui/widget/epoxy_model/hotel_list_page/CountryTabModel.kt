package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelCountryInfo

/**
 * One country tab of the vertical page's package / voucher section: the country's name, in the
 * selected colour when [select] (as the white-label package tabs draw it, on the same tab layout).
 */
class CountryTabModel : EpoxyModel<View>() {

    private var country: HotelCountryInfo? = null
    private var select: Boolean = false
    private var clickListener: View.OnClickListener? = null

    override fun id(vararg ids: Number?): CountryTabModel = apply { super.id(*ids) }

    fun country(country: HotelCountryInfo): CountryTabModel = apply { this.country = country }

    fun select(select: Boolean): CountryTabModel = apply { this.select = select }

    fun clickListener(clickListener: View.OnClickListener?): CountryTabModel = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_white_label_country

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.country_name).apply {
            text = country?.countryName
            setTextColor(if (select) ContextCompat.getColor(context, R.color.orange) else Color.parseColor("#8a000000"))
            setOnClickListener(clickListener)
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.findViewById<TextView>(R.id.country_name).setOnClickListener(null)
    }
}
