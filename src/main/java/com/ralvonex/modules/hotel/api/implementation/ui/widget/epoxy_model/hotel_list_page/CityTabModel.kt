/*
 * Binds one city tab on the country tab layout. It shows the name, in the orange resource colour
 * when select and the fixed colour otherwise, with an 8 dp end margin except on the last tab. The
 * click listener goes on the name view, not the root, and unbind clears it.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil

/**
 * One city tab of the x-sell section: the city's name, in the selected colour when [select], with
 * a gap after it unless it is the [last] tab (the package tabs' layout and look).
 */
class CityTabModel : EpoxyModel<View>() {

    /**
     * Non-null with an empty default, so a tab whose name was never set shows no text.
     */
    private var cityName: String = ""
    private var last: Boolean = false
    private var select: Boolean = false
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): CityTabModel = apply { super.id(key) }

    fun cityName(cityName: String): CityTabModel = apply { this.cityName = cityName }

    fun last(last: Boolean): CityTabModel = apply { this.last = last }

    fun select(select: Boolean): CityTabModel = apply { this.select = select }

    fun clickListener(clickListener: View.OnClickListener?): CityTabModel = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_white_label_country

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.country_name).apply {
            text = cityName
            setTextColor(if (select) ContextCompat.getColor(context, R.color.orange) else Color.parseColor("#8a000000"))
            (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = if (last) 0 else CommonUtil.dip2px(context, 8f)
            setOnClickListener(clickListener)
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.findViewById<TextView>(R.id.country_name).setOnClickListener(null)
    }
}
