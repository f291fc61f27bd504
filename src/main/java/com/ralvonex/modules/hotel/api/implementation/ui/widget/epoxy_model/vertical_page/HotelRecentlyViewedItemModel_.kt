package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.bindHotelCard

/**
 * One hotel of the vertical page's horizontal hotel rows (recently viewed / nearby / popular), on
 * the app's hotel card: picture, name, score and price; a tap goes to [clickListener].
 */
class HotelRecentlyViewedItemModel_ : EpoxyModel<View>() {

    private var hotel: HotelSimpleInfo? = null
    private var clickListener: View.OnClickListener? = null

    fun hotel(hotel: HotelSimpleInfo): HotelRecentlyViewedItemModel_ = apply { this.hotel = hotel }

    fun clickListener(clickListener: View.OnClickListener?): HotelRecentlyViewedItemModel_ = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_map_card

    override fun bind(view: View) {
        super.bind(view)
        hotel?.let { bindHotelCard(view, it) }
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is HotelRecentlyViewedItemModel_ && super.equals(other) && hotel == other.hotel

    override fun hashCode(): Int = 31 * super.hashCode() + (hotel?.hashCode() ?: 0)
}
