package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dravoro.hotel_external.bean.HotelActivityBannerInfo
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.XSellCityDate
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.VerticalHotelListModel

class HotelVerticalController : EpoxyController() {
    var xsellTabSelectListener: ((Int) -> Unit)? = null
    var searchClickListener: ((Schedule, String) -> Unit)? = null
    var xsellItemClickListener: ((HotelSimpleInfo, Schedule, String) -> Unit)? = null
    var itemClickListener: ((HotelSimpleInfo, String) -> Unit)? = null
    var activityBannerClickListener: ((String) -> Unit)? = null

    override fun buildModels() {
    }

    /**
     * Adds one list model when invoked, so it must run inside buildModels, where add() is
     * permitted. The id is constant, so invoking it twice in one build gives duplicate ids.
     */
    inner class NearRecommendBuilder(private val fromSource: String, private val recommend: HotelVerticalVariant.HotelNearRecommend) : () -> Unit {

        override fun invoke() {
            val model = VerticalHotelListModel()
            model
                    .id("addNearRecommend")
                    .hotelList(recommend.nearRecommendList)
                    .itemClickListener { hotelCity ->
                        itemClickListener?.invoke(hotelCity, fromSource)
                    }
            add(model)
        }

    }

    /**
     * Same rules as NearRecommendBuilder: call only during buildModels, at most once per build.
     */
    inner class RecentlyViewedBuilder(private val recommend: HotelVerticalVariant.RecentlyViewedHotelList) : () -> Unit {

        override fun invoke() {
            val model = VerticalHotelListModel()
            model
                    .id("addRecentlyViewed")
                    .hotelList(recommend.recentlyViewedHotelList)
                    .itemClickListener { hotelCity ->
                        itemClickListener?.invoke(hotelCity, "Vertical Page - Recently View")
                    }
            add(model)
        }

    }

    /**
     * Only forwards the index; context and xsellRecommend are kept but not read here.
     */
    inner class XSellTabSelectListener(private val context: Context, private val xsellRecommend: HotelVerticalVariant.XSellRecommendList) : Function1<Int, Unit> {

        override fun invoke(index: Int) {
            xsellTabSelectListener?.invoke(index)
        }

    }

    inner class XSellItemClickListener(private val context: Context, private val xsellRecommend: HotelVerticalVariant.XSellRecommendList) : Function2<HotelSimpleInfo, XSellCityDate, Unit> {

        override fun invoke(info: HotelSimpleInfo, cityDate: XSellCityDate) {
            val schedule = cityDate.hotel?.let {
                // Only reached when cityDate.hotel is non-null. The search filter is fixed at 1
                // room, 2 adults and childAge 0, whatever the card shows.
                Schedule(it,false, HotelRoomFilter(cityDate.checkIn, cityDate.checkOut,1, 2,0))
            }
            // With no hotel on the city date, no Schedule is built and the click is silently
            // dropped.
            schedule?.let {
                xsellItemClickListener?.invoke(info, it,"Vertical Page - Exclusive Privilege (X-sell)")
            }
        }

    }

    inner class XSellSearchClickListener(private val context: Context, private val xsellRecommend: HotelVerticalVariant.XSellRecommendList) : Function1<XSellCityDate, Unit> {

        override fun invoke(cityDate: XSellCityDate) {
            // Same fixed filter as the item click (1 room, 2 adults, childAge 0). Both listeners
            // must be changed together to stay consistent.
            val schedule = cityDate.hotel?.let {
                Schedule(
                    hotel = it,
                    isFromSeach = false,
                    hotelRoomFilter = HotelRoomFilter(
                        checkInTime = cityDate.checkIn, checkOutTime = cityDate.checkOut, roomNum = 1, adultNum = 2, childAge = 0)
                )
            }
            // Dropped without a hotel on the city date; the source label differs from the
            // item-click label.
            schedule?.let {
                searchClickListener?.invoke(it, "From Vertical Page - Exclusive Privilege (X-sell)")
            }
        }

    }

    /**
     * Nested rather than inner, so it takes the controller explicitly and reads the listener at
     * click time, not at construction.
     */
    class BannerClickListener(private val info: HotelActivityBannerInfo, private val controller: HotelVerticalController) : View.OnClickListener {

        override fun onClick(view: View?) {
            controller.activityBannerClickListener?.invoke(info.url)
        }

    }
}
