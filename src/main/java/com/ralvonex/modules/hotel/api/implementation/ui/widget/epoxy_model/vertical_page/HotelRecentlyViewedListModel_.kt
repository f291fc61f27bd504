package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.view.ViewParent
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelSimpleInfo

/**
 * Counterpart of the class Epoxy's processor generates for [HotelRecentlyViewedListModel] (this
 * build runs no annotation processing): layout, holder, the chained attribute setters and equality
 * over the hotel list (the click listener is DoNotHash).
 */
class HotelRecentlyViewedListModel_ : HotelRecentlyViewedListModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_recently_viewed

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun id(key: CharSequence?): HotelRecentlyViewedListModel_ = apply { super.id(key) }

    fun hotelList(hotelList: List<HotelSimpleInfo>): HotelRecentlyViewedListModel_ = apply { onMutation(); this.hotelList = hotelList }

    fun itemClickListener(itemClickListener: (HotelSimpleInfo) -> Unit): HotelRecentlyViewedListModel_ =
        apply { onMutation(); this.itemClickListener = itemClickListener }

    override fun equals(other: Any?): Boolean =
        other is HotelRecentlyViewedListModel_ && super.equals(other) && hotelList == other.hotelList

    override fun hashCode(): Int = 31 * super.hashCode() + hotelList.hashCode()
}
