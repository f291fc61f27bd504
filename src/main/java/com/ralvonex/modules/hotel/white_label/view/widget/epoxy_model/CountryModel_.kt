package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import com.dravoro.R
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean

/**
 * Counterpart of the class Epoxy's processor generates for [CountryModel] (this build runs no
 * annotation processing): layout, holder and the chained attribute setters.
 */
class CountryModel_ : CountryModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_white_label_country

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    override fun id(vararg ids: Number?): CountryModel_ = apply { super.id(*ids) }

    fun country(country: PackageSaleBean.CountryInfo?): CountryModel_ = apply { onMutation(); this.country = country }

    fun last(last: Boolean): CountryModel_ = apply { onMutation(); this.last = last }

    fun clickListener(clickListener: View.OnClickListener?): CountryModel_ = apply { onMutation(); this.clickListener = clickListener }
}
