/*
 * Builds the hotel vertical page as an Epoxy list from an ordered list of HotelVerticalVariant
 * items, turning each variant into zero, one or two models in the same order. The host calls init
 * with the data, which stores it and requests a build; buildModels then hands each variant to an
 * add method that skips missing or empty data. User actions inside the models go out through the
 * nullable listener properties, which are read at click time, or open filter pages through KRouter
 * with the host fragment as the starting point. selectedXSellPosition, packageActivityData and
 * voucherActivityData are read only during buildModels, so changes to them show only after another
 * build is requested.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.dravoro.hotel_external.bean.Schedule
import com.ralvonex.modules.hotel.api.external.param.HotelApiCitySearchParams
import com.ralvonex.modules.hotel.api.external.param.HotelApiDateFilterStartParams
import com.ralvonex.modules.hotel.api.external.param.HotelApiPersonAndRoomFilterStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelTncViewAllFragment
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.ActivityBannerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelPackageVoucherCommonModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelPackageVoucherCommonModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.TitledCardModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelSellListModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.FaqListModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.TermsConditionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.TravelScheduleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.VerticalBannerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.WhyBookingModel
import android.content.Context
import android.view.View
import com.dravoro.hotel_external.bean.HotelActivityBannerInfo
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.XSellCityDate
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.HotelRecentlyViewedListModel_

class HotelVerticalController(val fragment: Fragment) : EpoxyController() {

    /**
     * Set only by init; a build that runs before init throws because this lateinit property is
     * still unassigned.
     */
    private lateinit var hotelVerticalInfo: List<HotelVerticalVariant>
    /**
     * All listener properties are nullable and called with ?.invoke, so an unset listener turns
     * the matching action into a no-op rather than an error. Because the models' lambdas read
     * these properties when clicked, not when built, assigning a listener after a build still
     * takes effect.
     */
    var itemClickListener: ((hotel: HotelSimpleInfo, moduleName: String?) -> Unit)? = null
    var xsellItemClickListener: ((hotel: HotelSimpleInfo, scheduleInput: Schedule?, moduleName: String?) -> Unit)? =
        null
    var searchClickListener: ((schedule: Schedule, moduleName: String?) -> Unit)? = null
    var saveSearchHistoryListener: ((schedule: Schedule) -> Unit)? = null
    var businessTravelListener: ((businessTravel: Boolean) -> Unit)? = null
    var xsellListener: (() -> Unit)? = null
    var discountPromotionListener: ((url: String) -> Unit)? = null
    var xsellTabSelectListener: ((position: Int) -> Unit)? = null
    /**
     * Handed straight to the package model and the voucher model as their callback; the controller
     * never calls these two itself.
     */
    var packageModelListener: HotelPackageVoucherCommonModel.HotelPackageVoucherCallback? = null
    var voucherModelListener: HotelPackageVoucherCommonModel.HotelPackageVoucherCallback? = null
    /**
     * Supplies the selected country, activity list and loading state for the package model; while
     * null, the model gets a null list and state and a selected position of -1 unless some
     * country's id is null.
     */
    var packageActivityData: ActivityData? = null
    var voucherActivityData: ActivityData? = null
    /**
     * Index into the x-sell city tabs, used both to pick which recommend list is shown and which
     * tab is highlighted. The controller never changes it itself: the tab listener only forwards
     * the index, so the host must update this value and rebuild for the shown list to follow the
     * tab.
     */
    var selectedXSellPosition = 0
    var activityBannerClickListener: ((url: String) -> Unit)? = null

    /**
     * Replaces the whole data list and schedules a rebuild; the page order is exactly the order of
     * this list.
     */
    fun init(hotelVerticalData: List<HotelVerticalVariant>) {
        hotelVerticalInfo = hotelVerticalData
        requestModelBuild()
    }

    /**
     * Each variant adds its models in list order. Ids are fixed strings per variant type, which
     * keeps the same model identity across rebuilds so Epoxy can diff instead of recreating rows.
     */
    override fun buildModels() {
        hotelVerticalInfo.forEach { info ->
            when (info) {
                is HotelVerticalVariant.HotelVerticalBannerInfo -> {
                    addBannerInfo(info)
                }
                is HotelVerticalVariant.ScheduleInput -> {
                    addTravelSchedule(info)
                }
                is HotelVerticalVariant.HotelActivityBanner -> {
                    addActivityBannerInfo(info)
                }
                is HotelVerticalVariant.XSellRecommendList -> {
                    addXSellRecommend(info)
                }
                is HotelVerticalVariant.RecentlyViewedHotelList -> {
                    addRecentlyViewed(info)
                }
                is HotelVerticalVariant.HotelNearRecommend -> {
                    addNearRecommend(info)
                }
                is HotelVerticalVariant.HotelPackageActivities -> {
                    addPackageActivityModel(info)
                }
                is HotelVerticalVariant.HotelVoucherActivities -> {
                    addVoucherActivityModel(info)
                }
                is HotelVerticalVariant.HotelTermsCondition -> {
                    addTermsConditions(info)
                }
                is HotelVerticalVariant.HotelWhyBooking -> {
                    addWhyBooking(info)
                }
                is HotelVerticalVariant.HotelFaqList -> {
                    addFaqInfo(info)
                }
            }
        }
    }

    /**
     * Skips the section when there is no city list or no context. It assumes selectedXSellPosition
     * is a valid index into xsellList; for example, with three cities a value of 3 would throw
     * when reading the recommend list.
     */
    private fun addXSellRecommend(xsellRecommend: HotelVerticalVariant.XSellRecommendList) {
        if (xsellRecommend.xsellList.isNullOrEmpty()) {
            return
        }
        fragment.context?.let { context ->
            HotelSellListModel_().apply {
                id("hotelSellList")
                headTitle(context.getString(R.string.hotel_xsell_recommend_city_title))
                headDesc(context.getString(R.string.hotel_xsell_recommend_city_desc))
                xsellList(xsellRecommend.xsellList)
                // The hotel list shown is the recommend list of the currently selected city tab,
                // not a merged list of all cities.
                hotelList(xsellRecommend.xsellList[selectedXSellPosition].recommendList)
                selectedPosition(selectedXSellPosition)
                onSelectCity(XSellTabSelectListener(context, xsellRecommend))
                onItemListener(XSellItemClickListener(context, xsellRecommend))
                onViewAllListener(XSellSearchClickListener(context, xsellRecommend))
            }.also {
                add(it)
            }
        }
    }

    /**
     * Adds the search form for the schedule. The destination, date and person/room pages start
     * from the fragment with request codes 10, 11 and 12, one per page.
     */
    private fun addTravelSchedule(travelSchedule: HotelVerticalVariant.ScheduleInput) {
        TravelScheduleModel().apply {
            id("filters")
            travelSchedule(travelSchedule.schedule)
            background(R.drawable.bg_circle_corner_top_round_white)
            moduleName("HotelAPI_Vertical.SearchButton")
            // Search first reports the schedule with the vertical page label, then asks for it to
            // be saved to history, in that order.
            searchListener {
                searchClickListener?.invoke(travelSchedule.schedule, "From Vertical Page")
                saveSearchHistoryListener?.invoke(travelSchedule.schedule)
            }

            destinationListener {
                KRouter.get().startPage(
                    StartPageConfig.with(fragment, "hotel_city_search")
                        .startParam(HotelApiCitySearchParams(null, "Hotel Vertical Page"))
                        .requestCode(10)
                        .enterAnim(R.anim.login_open_enter_anim)
                        .exitAnim(R.anim.login_open_exit_anim)
                        .build()
                )
            }

            dateListener {
                KRouter.get().startPage(
                    StartPageConfig.with(fragment, "hotel_date_filter")
                        .startParam(
                            HotelApiDateFilterStartParams(
                                travelSchedule.schedule.filter.checkInTime,
                                travelSchedule.schedule.filter.checkOutTime,
                                28
                            )
                        )
                        .requestCode(11)
                        .enterAnim(R.anim.login_open_enter_anim)
                        .exitAnim(R.anim.login_open_exit_anim)
                        .build()
                )
            }

            personRoomListener {
                KRouter.get().startPage(
                    StartPageConfig.with(fragment, "hotel_person_and_room_filter")
                        .startParam(
                            HotelApiPersonAndRoomFilterStartParams(
                                travelSchedule.schedule.filter.roomNum,
                                travelSchedule.schedule.filter.adultNum,
                                travelSchedule.schedule.filter.childNum,
                                travelSchedule.schedule.filter.childAgeList
                            )
                        )
                        .requestCode(12)
                        .enterAnim(R.anim.login_open_enter_anim)
                        .exitAnim(R.anim.login_open_exit_anim)
                        .build()
                )
            }

            businessTravelListener {
                // The label qualifier is needed because inside apply the bare name would resolve
                // to the model's own businessTravelListener setter, not this controller's
                // property.
                this@HotelVerticalController.businessTravelListener?.invoke(it)
            }
        }.also {
            add(it)
        }
    }

    private fun addBannerInfo(bannerInfo: HotelVerticalVariant.HotelVerticalBannerInfo) {
        VerticalBannerModel().apply {
            id("banner")
            bannerInfo(bannerInfo)
            // Only two discount types act: Xsell fires xsellListener and ignores the URL,
            // DiscountFive passes the click URL to discountPromotionListener; every other type
            // does nothing.
            clickListener { discountTypes, clickUrl ->
                when (discountTypes) {
                    HotelDiscountsType.Xsell -> {
                        xsellListener?.invoke()
                    }
                    HotelDiscountsType.DiscountFive -> {
                        discountPromotionListener?.invoke(clickUrl)
                    }
                    else -> Unit
                }
            }
        }.also {
            add(it)
        }
    }

    /**
     * Adds nothing when the variant carries no banner; otherwise the banner's title and subtitle
     * fill the model.
     */
    private fun addActivityBannerInfo(activityBannerInfo: HotelVerticalVariant.HotelActivityBanner) {
        activityBannerInfo.activityBanner?.let {
            ActivityBannerModel().apply {
                id("activity banner")
                title(it.title)
                subTitle(it.subTitle)
                // The click listener keeps the banner info and this controller, so the URL passed
                // out is the one from this build and the callback is looked up at click time.
                clickListener(BannerClickListener(it, this@HotelVerticalController))
            }.also {
                add(it)
            }
        }
    }

    /**
     * Skips the section on a null or empty list, or when the fragment has no context, and
     * otherwise adds a titled card followed by a hotel list.
     */
    private fun addNearRecommend(nearRecommendList: HotelVerticalVariant.HotelNearRecommend) {
        if (nearRecommendList.nearRecommendList.isNullOrEmpty()) {
            return
        }
        fragment.context?.let {
            // Type 1 selects the nearby title and the "Hotels Nearby" source label; any other
            // value, such as 0 or 2, falls to the hot-search title and "Popular Stays".
            val sectionName = if (nearRecommendList.type == 1) {
                it.getString(R.string.hotel_api_vertical_nearby_hotels)
            } else {
                it.getString(R.string.hotel_api_vertical_hot_search_hotel)
            }
            val item = if (nearRecommendList.type == 1) {
                "Vertical Page - Hotels Nearby"
            } else {
                "Vertical Page - Popular Stays"
            }
            addCardViewScope(title = sectionName, addContent = NearRecommendBuilder(item, nearRecommendList))
        }
    }

    /**
     * Adds the FAQ list only when it has at least one entry.
     */
    private fun addFaqInfo(faqList: HotelVerticalVariant.HotelFaqList) {
        if (faqList.faqList.isNullOrEmpty()) {
            return
        }
        FaqListModel().apply {
            id("faqInfoList")
            faqList(faqList.faqList)
        }.also {
            add(it)
        }
    }

    /**
     * Adds the booking reasons only when the list has at least one entry.
     */
    private fun addWhyBooking(whyBookingList: HotelVerticalVariant.HotelWhyBooking) {
        if (whyBookingList.bookingList.isNullOrEmpty()) {
            return
        }
        WhyBookingModel().apply {
            id("whyBooking")
            itemBookingList(whyBookingList.bookingList)
        }.also {
            add(it)
        }
    }

    /**
     * Adds the terms block only when it has markdown entries, since the view-all dialog shows that
     * same list.
     */
    private fun addTermsConditions(termsCondition: HotelVerticalVariant.HotelTermsCondition) {
        if (termsCondition.markdownList.isNullOrEmpty()) {
            return
        }
        TermsConditionModel().apply {
            id("termConditionList")
            hotelTermsCondition(termsCondition)
            viewAllClickListener {
                // The dialog is shown only while the fragment is attached to an activity;
                // otherwise the tap is ignored.
                fragment.activity?.supportFragmentManager?.let {
                    HotelTncViewAllFragment.newInstance(termsCondition.markdownList).show(it, "")
                }
            }
        }.also {
            add(it)
        }
    }

    /**
     * Same titled-card pattern as the nearby section, with a fixed source label for clicks.
     */
    private fun addRecentlyViewed(recentlyViewedHotelList: HotelVerticalVariant.RecentlyViewedHotelList) {
        if (recentlyViewedHotelList.recentlyViewedHotelList.isNullOrEmpty()) {
            return
        }
        fragment.context?.let {
            addCardViewScope(title = it.getString(R.string.hotel_api_vertical_recently_added), addContent = RecentlyViewedBuilder(recentlyViewedHotelList))
        }
    }

    /**
     * Combines fixed template data from the variant with live data from packageActivityData, so
     * the model changes as the host updates that field and rebuilds.
     */
    private fun addPackageActivityModel(packageActivity: HotelVerticalVariant.HotelPackageActivities) {
        val activityModelInfo = packageActivity.activityModelInfo
        HotelPackageVoucherCommonModel_().apply {
            id("packageSale")
            headTitle(activityModelInfo.templateName)
            headDesc(activityModelInfo.templateDesc)
            countryList(activityModelInfo.countryInfoList)
            // indexOfFirst gives the position of the country whose id matches the selected one, or
            // -1 when none does; the value is passed on unchanged.
            selectedPosition(activityModelInfo.countryInfoList.indexOfFirst { it.countryId == packageActivityData?.selectCountryId })
            templateId(activityModelInfo.templateId)
            tagId(activityModelInfo.tagId)
            packageSaleUrl(packageActivity.activityBannerUrl)
            activityList(packageActivityData?.activityInfoList)
            loadingState(packageActivityData?.loadingState)
            onModelListener(packageModelListener)
        }.also {
            add(it)
        }
    }

    /**
     * Mirrors the package model, but reads voucherActivityData and voucherModelListener and uses
     * its own id so both can appear on one page.
     */
    private fun addVoucherActivityModel(voucherActivity: HotelVerticalVariant.HotelVoucherActivities) {
        val activityModelInfo = voucherActivity.activityModelInfo
        HotelPackageVoucherCommonModel_().apply {
            id("voucher activity")
            headTitle(activityModelInfo.templateName)
            headDesc(activityModelInfo.templateDesc)
            countryList(activityModelInfo.countryInfoList)
            selectedPosition(activityModelInfo.countryInfoList.indexOfFirst { it.countryId == voucherActivityData?.selectCountryId })
            templateId(activityModelInfo.templateId)
            tagId(activityModelInfo.tagId)
            packageSaleUrl(voucherActivity.activityBannerUrl)
            activityList(voucherActivityData?.activityInfoList)
            loadingState(voucherActivityData?.loadingState)
            onModelListener(voucherModelListener)
        }.also {
            add(it)
        }
    }

    /**
     * The header id is built from the title, so cards with different titles get distinct ids.
     * addContent runs right after the header is added, which places its models directly below that
     * header.
     */
    private fun addCardViewScope(
        title: String,
        showTitle: Boolean = true,
        showDivider: Boolean = true,
        addContent: () -> Unit
    ) {
        TitledCardModel().apply {
            id("title", title)
            name(title)
        }.also { add(it) }
        addContent()
    }


    /**
     * Inner class so it can call the controller's add and read itemClickListener. It passes
     * fromSource as the module name, so taps report either the nearby or the popular label chosen
     * in addNearRecommend.
     */
    inner class NearRecommendBuilder(private val fromSource: String, private val recommend: HotelVerticalVariant.HotelNearRecommend) : () -> Unit {

        override fun invoke() {
            val model = HotelRecentlyViewedListModel_()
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
     * Works like NearRecommendBuilder, but always reports clicks with the recently-viewed label.
     */
    inner class RecentlyViewedBuilder(private val recommend: HotelVerticalVariant.RecentlyViewedHotelList) : () -> Unit {

        override fun invoke() {
            val model = HotelRecentlyViewedListModel_()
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
     * Only forwards the tapped index outward; it does not update selectedXSellPosition or rebuild.
     */
    inner class XSellTabSelectListener(private val context: Context, private val xsellRecommend: HotelVerticalVariant.XSellRecommendList) : Function1<Int, Unit> {

        override fun invoke(index: Int) {
            xsellTabSelectListener?.invoke(index)
        }

    }

    inner class XSellItemClickListener(private val context: Context, private val xsellRecommend: HotelVerticalVariant.XSellRecommendList) : Function2<HotelSimpleInfo, XSellCityDate?, Unit> {

        /**
         * A Schedule is built only when both cityDate and its hotel are present; otherwise the tap
         * is dropped. The positional room filter matches the named form below: check-in and
         * check-out from the city date, 1 room, 2 adults, 0 children, with business travel off.
         */
        override fun invoke(info: HotelSimpleInfo, cityDate: XSellCityDate?) {
            val schedule = cityDate?.hotel?.let {
                Schedule(it,false, HotelRoomFilter(cityDate.checkIn, cityDate.checkOut,1, 2,0))
            }
            schedule?.let {
                xsellItemClickListener?.invoke(info, it,"Vertical Page - Exclusive Privilege (X-sell)")
            }
        }

    }

    inner class XSellSearchClickListener(private val context: Context, private val xsellRecommend: HotelVerticalVariant.XSellRecommendList) : Function1<XSellCityDate?, Unit> {

        /**
         * Builds the same default schedule as the item click (1 room, 2 adults, 0 children, no
         * business travel) and sends it to searchClickListener with the x-sell label; a missing
         * city date or hotel sends nothing.
         */
        override fun invoke(cityDate: XSellCityDate?) {
            val schedule = cityDate?.hotel?.let {
                Schedule(
                    searchAssociate = it,
                    isBusinessTravel = false,
                    roomFilter = HotelRoomFilter(
                        checkInTime = cityDate.checkIn, checkOutTime = cityDate.checkOut, roomNum = 1, adultNum = 2, childNum = 0)
                )
            }
            schedule?.let {
                searchClickListener?.invoke(it, "From Vertical Page - Exclusive Privilege (X-sell)")
            }
        }

    }

    /**
     * A nested, not inner, class, so it takes the controller explicitly and reads
     * activityBannerClickListener from it at click time.
     */
    class BannerClickListener(private val info: HotelActivityBannerInfo, private val controller: HotelVerticalController) : View.OnClickListener {

        override fun onClick(view: View?) {
            controller.activityBannerClickListener?.invoke(info.url)
        }

    }


    companion object {
        private const val TAG = "HotelIndexController"
    }
}
