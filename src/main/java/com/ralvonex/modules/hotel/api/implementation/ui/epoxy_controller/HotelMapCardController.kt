/*
 * Renders map-page hotel cards from a stored list and selected index. updateHotelList replaces
 * both and requests a rebuild. buildModels then adds one card per hotel, highlights the card at
 * the selected index, and passes clicks to the listeners with the hotel and its index.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.app.Activity
import com.airbnb.epoxy.EpoxyController
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_map_page.HotelMapCardEpoxyModel

/**
 * 酒店地图页的酒店卡片
 */
class HotelMapCardController(val activity: Activity) : EpoxyController() {

    companion object {
        private const val TAG = "HotelMapCardController"
    }

    private var hotelList: List<HotelSimpleInfo>? = null

    /**
     * Null highlights no card; an index outside the list matches none.
     */
    private var selectPosition: Int? = null

    // 当有新的酒店数据源时的操作
    fun updateHotelList(hotelList: List<HotelSimpleInfo>?, selectPosition: Int?) {
        this.hotelList = hotelList
        this.selectPosition = selectPosition
        // Without this request Epoxy would not call buildModels, so the cards would not refresh.
        requestModelBuild()
    }

    // 点击卡片与进入详情时的回调
    var selectedListener: ((HotelSimpleInfo, Int) -> Unit)? = null
    var enterDetailListener: ((HotelSimpleInfo, Int) -> Unit)? = null

    override fun buildModels() {
        hotelList?.forEachIndexed { position, hotelSimpleInfo ->
            HotelMapCardEpoxyModel().also {
                // The id joins hotel id and position with a separator, so hotel 1 at position 12
                // and hotel 11 at position 2 give distinct ids.
                it.id("${hotelSimpleInfo.hotelId}_$position")
                it.simpleInfo(hotelSimpleInfo)
                it.select(selectPosition?.let { selectPos -> position == selectPos }
                        ?: false)
                // Listeners are read at click time, so they can be set after the cards are built.
                it.itemClickListener {
                    selectedListener?.invoke(hotelSimpleInfo, position)
                }
                it.detailListener {
                    enterDetailListener?.invoke(hotelSimpleInfo, position)
                }
            }.let { add(it) }
        }
    }

}
