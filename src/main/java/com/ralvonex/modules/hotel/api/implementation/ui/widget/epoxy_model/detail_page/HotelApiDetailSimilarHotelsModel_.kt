package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.view.ViewParent
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelSimpleInfo

/**
 * The concrete model of [HotelApiDetailSimilarHotelsModel], as Epoxy's processor makes it: its layout, a fresh holder, the
 * hotelList / itemClickListener setters and equality over hotelList (the listener is DoNotHash).
 */
class HotelApiDetailSimilarHotelsModel_ : HotelApiDetailSimilarHotelsModel() {

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_detail_similar_hotels

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    private var hotelList_: List<HotelSimpleInfo>? = null

    fun hotelList(hotelList: List<HotelSimpleInfo>): HotelApiDetailSimilarHotelsModel_ = apply {
        onMutation()
        this.hotelList = hotelList
        hotelList_ = hotelList
    }

    fun itemClickListener(itemClickListener: (HotelSimpleInfo) -> Unit): HotelApiDetailSimilarHotelsModel_ = apply {
        onMutation()
        this.itemClickListener = itemClickListener
    }

    override fun id(id: CharSequence?): HotelApiDetailSimilarHotelsModel_ = apply { super.id(id) }

    override fun equals(other: Any?): Boolean =
            other is HotelApiDetailSimilarHotelsModel_ && super.equals(other) && hotelList_ == other.hotelList_

    override fun hashCode(): Int = 31 * super.hashCode() + (hotelList_?.hashCode() ?: 0)
}
