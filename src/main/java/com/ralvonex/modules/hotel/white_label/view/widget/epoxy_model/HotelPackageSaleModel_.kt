package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.view.ViewParent
import com.dravoro.R

/**
 * Counterpart of the class Epoxy's processor generates for [HotelPackageSaleModel] (this build runs
 * no annotation processing): the model's layout and holder. Attributes are set through the model's
 * own properties.
 */
class HotelPackageSaleModel_ : HotelPackageSaleModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_package_sale

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()
}
