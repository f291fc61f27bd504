/*
 * Builds a hotel landing screen as one scrolling list of HotelVerticalVariant sections held in
 * verticalItems and drawn by an Epoxy controller. initData fills four fixed slots (0 banner, 1
 * schedule input, 2 activity banner, 3 cross-sell) before it starts the queries. The observers set
 * up in initBinding then overwrite those slots by index or insert sections after anchor sections,
 * and each change requests a model rebuild. Handlers attached in initView route clicks back to
 * fragment methods that open other pages with request codes. onActivityResult passes what those
 * pages return into the host activity's shared view model.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.AbsViewModelFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelActivityInfo
import com.dravoro.hotel_external.bean.HotelCountryInfo
import com.dravoro.hotel_external.bean.HotelDiscountPromotion
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.dravoro.hotel_external.bean.XSellCityDate
import com.dravoro.hotel_external.param.HotelDetailPageStartParams
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import com.ralvonex.data.DataCacheCenter
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.param.HotelFilterListStartParams
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelApiVerticalActivity
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.ActivityData
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelVerticalController
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelPackageVoucherCommonModel
import com.ralvonex.modules.hotel.voucher.view.HotelVoucherActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.utils.deeplink.DeepLinkManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@com.dravoro.tracker.external.page.KTrackerPage(name = "HotelAPI_Vertical")
class HotelVerticalFragment : AbsViewModelFragment<HotelVerticalFragment.HotelVerticalViewModel>() {

    /**
     * The request codes are given to the router in startHotelDetail and startFilterList, and each
     * one selects a branch in onActivityResult.
     */
    companion object {
        /**
         * intent extras flag
         */
        internal const val EXTRA_SEARCH_SCHEDULE = "com.dravoro.hotel.api.extra.search_schedule"

        /**
         * request code for selecting search city and schedule
         */
        const val REQUEST_CODE_CITY_SEARCH = 10
        /**
         * request code for selecting check in and check out date
         */
        const val REQUEST_CODE_DATE_FILTER = 11
        /**
         * request code for selecting number of person and room
         */
        const val REQUEST_CODE_PERSON_AND_ROOM_FILTER = 12
        /**
         * request code for filter schedule info
         */
        const val REQUEST_CODE_FILTER_LIST_SCHEDULE = 13

        /**
         * request code for select hotel to detail page
         */
        const val REQUEST_CODE_HOTEL_DETAIL = 14

        /**
         * When args is null no Bundle is set, so pageParams resolves to null and initData skips
         * the start-city update. Otherwise the params are stored under "argument", the same key
         * pageParams reads.
         */
        fun createInstance(args: HotelVerticalPageStartParams?): HotelVerticalFragment {
            return HotelVerticalFragment().apply {
                args?.let {
                    arguments = Bundle().apply {
                        putParcelable("argument", args)
                    }
                }
            }
        }
    }

    /**
     * The controller is created on first access and is bound to this fragment. The same controller
     * receives the section list, the handler objects and the per-section data.
     */
    private val controller: HotelVerticalController by lazy {
        HotelVerticalController(this)
    }

    /**
     * Ordered section list. Indexes 0 to 3 are fixed by initData, and the indexed writes in
     * initBinding depend on those slots already existing. Other sections are appended or inserted
     * after anchor sections, so their positions move as results arrive.
     */
    private val verticalItems: MutableList<HotelVerticalVariant> = mutableListOf()

    /**
     * The view model is scoped to the host activity, so this fragment shares one instance with the
     * activity. It is null if the fragment has no activity on first access, and because the
     * property is lazy that null is kept for the life of the fragment.
     */
    internal val activityViewModel: HotelApiVerticalActivity.HotelApiVerticalActivityViewModel? by lazy {
        this.activity?.let {
            return@lazy ViewModelProviders.of(it).get(HotelApiVerticalActivity.HotelApiVerticalActivityViewModel::class.java)
        } ?: return@lazy null
    }

    /**
     * Read once from the arguments written by createInstance. It is null when no params were
     * passed.
     */
    private val pageParams: HotelVerticalPageStartParams? by lazy {
        arguments?.getParcelable<HotelVerticalPageStartParams>("argument")
    }

    /**
     * Gives the base fragment the view model class; vm has this type.
     */
    override fun getViewModelClass(): Class<HotelVerticalViewModel> = HotelVerticalViewModel::class.java

    /**
     * The inflated layout holds the recycler_view that initView looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hotel_vertical_page, container, false)
    }

    /**
     * Every observer below uses the fragment as lifecycle owner. Each one changes verticalItems or
     * a controller field and then calls requestModelBuild, so the list only changes through these
     * callbacks.
     */
    override fun initBinding() {

        // Only the first history schedule is used. A null or empty list does nothing, so the
        // default schedule or the placeholder from initData stays in place.
        activityViewModel?.getHistorySchedule()?.observe(this) {
            it?.firstOrNull()?.let { historySchedule ->
                activityViewModel?.updateInputSchedule(historySchedule)
                // The rebuild runs before the nearby query is started, so the chosen schedule
                // shows before nearby results arrive.
                controller.requestModelBuild()
                // The location is read at emission time from DataCacheCenter, so a location not
                // cached yet is passed through as it stands.
                vm.queryNearRecommendHotelList(historySchedule
                    , DataCacheCenter.getInstance().mLatitude
                    , DataCacheCenter.getInstance().mLongitude)
            }
        }
        // Unlike the history observer, this one has no null or empty check. The default schedule
        // becomes the input schedule and also drives the nearby-hotel query.
        activityViewModel?.getHotelDefaultSchedule()?.observe(this){
            activityViewModel?.updateInputSchedule(it)
            controller.requestModelBuild()
            // The nearby query goes with this schedule, so a new default schedule also refreshes
            // the nearby section.
            vm.queryNearRecommendHotelList(it
                , DataCacheCenter.getInstance().mLatitude
                , DataCacheCenter.getInstance().mLongitude)
        }
        // Every input schedule change replaces slot 1. This is how results applied to the activity
        // view model in onActivityResult reach the list.
        activityViewModel?.getInputScheduleInfo()?.observe(this) {
            it?.let { scheduleInfo ->
                replaceScheduleInput(HotelVerticalVariant.ScheduleInput(scheduleInfo))
                controller.requestModelBuild()
            }
        }

        // A recently-viewed result replaces the existing section, or the first one is inserted
        // after the cross-sell section.
        vm.recentlyViewedHotelList.observe(this) {
            it?.let { recentlyInfo ->
                updateRecentlyViewed(recentlyInfo)
                controller.requestModelBuild()
            }
        }

        // Nearby results replace the existing section, or are inserted after recently-viewed or
        // cross-sell, whichever is found first.
        vm.nearRecommendHotelList.observe(this){
            it?.let {nearInfo ->
                updateNearRecommend(nearInfo)
                controller.requestModelBuild()
            }
        }

        // The FAQ and terms sections are appended to the end of the list on every emission.
        // Nothing added earlier is removed.
        vm.hotelFaqConditionList.observe(this) {
            it?.let {
                addVerticalItems(it)
                controller.requestModelBuild()
            }
        }
        // update index 3
        vm.xsellRecommendList.observe(this) {
            // A null value is ignored. Any other value overwrites the cross-sell placeholder that
            // initData put at index 3.
            it?.let {
                verticalItems[3] = it
                controller.requestModelBuild()
                // An impression event is pushed on every non-null emission, not just the first.
                GaEventTracker.pushEvent(
                    "Hotel Vertical Page",
                    "Cross-Sell Hotel Card Impression",
                    "EPS"
                )
            }
        }
        // The selected tab lives in the controller, not in verticalItems, so only the rebuild
        // reflects it.
        vm.selectXsellPosition.observe(this) {
            controller.selectedXSellPosition = it
            controller.requestModelBuild()
        }

        // Only the first promotion is used. The banner in slot 0 is rebuilt with it, and an empty
        // list keeps the default banner from queryBannerInfo.
        vm.discountPromotionList.observe(this){
            val promotion = it.firstOrNull()
            if (promotion != null) {
                verticalItems[0] = HotelVerticalVariant.HotelVerticalBannerInfo(title = "Hotel",
                    description = getString(R.string.hotel_white_label_banner_content),
                    imgUrl = "imgUrl",
                    discountPromotion = promotion)
                controller.requestModelBuild()
            }
        }
        // Replaces the placeholder banner in slot 2.
        vm.hotelActivityBanner.observe(this){
            verticalItems[2] = it
            controller.requestModelBuild()
        }
        // A null value leaves the list as it is. Otherwise the package section is replaced or
        // inserted by updatePackageActivities.
        vm.hotelPackageActivityModelInfo.observe(this){
            if(it == null) {
                return@observe
            }
            updatePackageActivities(it)
            controller.requestModelBuild()
        }
        // Same as the package observer, but the voucher insertion rules in updateVoucherActivities
        // prefer to sit after the package section.
        vm.hotelVoucherActivityModelInfo.observe(this){
            if(it == null) {
                return@observe
            }
            updateVoucherActivities(it)
            controller.requestModelBuild()
        }
        // The loading state and item list for the package and voucher carousels go to controller
        // fields, separate from the section entries in verticalItems.
        vm.hotelPackageActivityVm.observe(this){
            controller.packageActivityData = it
            controller.requestModelBuild()
        }
        vm.hotelVoucherActivityVm.observe(this){
            controller.voucherActivityData = it
            controller.requestModelBuild()
        }
    }

    /**
     * The start-city update runs first so the activity view model holds that city before any query
     * is started. The four slots are then added in index order, handed to the controller, and only
     * after that are the queries fired.
     */
    override fun initData() {
        // init the city from the start params
        pageParams?.hotelCity?.let {
            // The start params' city is converted into an associate-info value before it is stored
            // as the city schedule.
            activityViewModel?.updateCitySchedule(HotelApiBiz.transToAssociateInfo(it))
        }

        // first, init the banner info model
        verticalItems.add(0, queryBannerInfo())

        // Locale.US keeps the digits ASCII in yyyy-MM-dd form whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // This placeholder schedule fills slot 1 until a history or default schedule arrives from
        // the activity view model.
        val initSearchAssociateInfo = SearchAssociateInfo(0, "", "", "")
        // The dates come from separate Calendar instances: check-in is today plus 40 days and
        // check-out is today plus 41 days. For example, if today is day D, the stay runs from D+40
        // to D+41, which is one night.
        val scheduleObj = Schedule(initSearchAssociateInfo, false, HotelRoomFilter(dateFormat.format(Calendar.getInstance().apply { add(Calendar.DATE, 40) }.time),
                dateFormat.format(Calendar.getInstance().apply { add(Calendar.DATE, 41) }.time),
                1,
                2,
                0,
                null))
        // Slots 2 and 3 start as empty placeholders because their observers write them by index.
        verticalItems.add(1, HotelVerticalVariant.ScheduleInput(scheduleObj))
        verticalItems.add(2, HotelVerticalVariant.HotelActivityBanner(null))
        verticalItems.add(3,HotelVerticalVariant.XSellRecommendList(emptyList()))

        // The controller receives the list after all four fixed slots exist.
        controller.init(verticalItems)
        // Each query runs as its own coroutine. Results come back only through the LiveData
        // observed in initBinding, in whatever order they finish.
        vm.queryRecentlyViewHotelList()
        vm.queryHotelFaqTermConditionList()
        vm.queryXsellRecommendList()
        vm.queryHotelDiscountList()
        // The default template string is "3,14". postActivityInfo only matches "3" or "14"
        // exactly, so this first call posts no Loading state to either carousel.
        vm.queryActivityInfo()

    }

    /**
     * The recycler is found through requireView, so this needs the layout from onCreateView to be
     * inflated already.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val recycleView = requireView().findViewById<EpoxyRecyclerView>(R.id.recycler_view)
        // Flings are stopped through ScrollStopListener.
        recycleView.addOnScrollListener(ScrollStopListener())
        recycleView.setController(controller)
        // OffsetLinearLayoutManager replaces whatever layout manager the recycler had before.
        recycleView.layoutManager = OffsetLinearLayoutManager(
            recycleView.context
        )
        // Each handler holds this fragment and turns a controller callback into a fragment or view
        // model call. The controller's own code decides when each one fires.
        controller.businessTravelListener =
            BusinessTravelToggleHandler(
                recycleView,
                this
            )

        controller.saveSearchHistoryListener = SaveSearchHistoryHandler(recycleView, this)
        controller.itemClickListener = HotelSelectHandler(recycleView, this)
        controller.searchClickListener = ScheduleSelectHandler(recycleView,this)
        controller.xsellTabSelectListener = XsellPositionHandler(recycleView,this)
        controller.xsellListener = ReloadAction(recycleView,this)
        controller.xsellItemClickListener = XsellItemClickHandler(recycleView,this)
        controller.packageModelListener = PackageVoucherCallbackImpl(recycleView, this)
        controller.voucherModelListener = VoucherCallbackImpl(recycleView, this)
        controller.activityBannerClickListener = DeepLinkClickHandler(recycleView, this)
        controller.discountPromotionListener = BannerClickHandler(recycleView,this)
        // The controller is also stored as the recycler's view tag.
        recycleView.setTag(controller)
    }

    /**
     * The default filter is read from the activity view model's current input schedule when the
     * method is called, and it can be null. The detail page opens with REQUEST_CODE_HOTEL_DETAIL,
     * and its result is handled in onActivityResult.
     */
    internal fun startHotelDetail(scheduleInfo: HotelSimpleInfo,eventLabel:String,filterInfo: HotelRoomFilter? = activityViewModel?.getInputScheduleInfo()?.value?.filter) {
        KRouter.get().startPage(
            StartPageConfig
                .with(this, "hotel_detail")
                .requestCode(REQUEST_CODE_HOTEL_DETAIL)
                .startParam(
                    HotelDetailPageStartParams(
                        scheduleInfo.hotelId,
                        filterInfo,
                        false,
                        eventLabel,
                        scheduleInfo.quote.floor
                    )
                )
                .enterAnim(R.anim.activity_open_enter_anim)
                .exitAnim(R.anim.activity_open_exit_anim)
                .build()
        )
    }

    /**
     * Adds the items at the end without checking whether they are already in the list.
     */
    private fun addVerticalItems(hotelVertical : List<HotelVerticalVariant>){
        verticalItems.addAll(hotelVertical)
    }

    /**
     * Overwrites index 1, the schedule input slot set by initData.
     */
    private fun replaceScheduleInput(hotelVertical : HotelVerticalVariant){
        verticalItems[1] = hotelVertical
    }

    /**
     * Replaces the first recently-viewed entry. If there is none, the entry is inserted right
     * after cross-sell. For example, with [banner, schedule, activityBanner, xsell] it goes in at
     * index 4. If cross-sell is also missing, the value is logged and dropped.
     */
    private fun updateRecentlyViewed(recentlyList : HotelVerticalVariant.RecentlyViewedHotelList){
        val bannerInfoIndex = indexOfElement(HotelVerticalVariant.RecentlyViewedHotelList::class.java, verticalItems)
        if (bannerInfoIndex != -1){
            verticalItems[bannerInfoIndex] = recentlyList
        }else{
            LogUtil.d("HotelVerticalFragment", "RecentlyViewed info not exist in hotel index list, hotel info: $verticalItems")
            val nearRecommonIndex = indexOfElement(HotelVerticalVariant.XSellRecommendList::class.java, verticalItems)
            if (nearRecommonIndex != -1){
                verticalItems.add(nearRecommonIndex + 1,recentlyList)
                return
            }
            LogUtil.w("HotelVerticalFragment", "bannerInfoIndex not exist, hotel info: $verticalItems")
        }

    }

    /**
     * Prefers to sit after recently-viewed and falls back to after cross-sell. Example: with
     * recently-viewed at 4, nearby goes to 5. If nearby arrives first it takes index 4, and a
     * later recently-viewed is also inserted at 4, which puts it ahead of nearby.
     */
    private fun updateNearRecommend(nearRecommendList : HotelVerticalVariant.HotelNearRecommend){
        val bannerInfoIndex = indexOfElement(HotelVerticalVariant.HotelNearRecommend::class.java, verticalItems)
        if (bannerInfoIndex != -1){
            verticalItems[bannerInfoIndex] = nearRecommendList
        }else{
            LogUtil.d("HotelVerticalFragment", "HotelNearRecommend info not exist in hotel index list, hotel info: $verticalItems")
            val recentlyViewIndex = indexOfElement(HotelVerticalVariant.RecentlyViewedHotelList::class.java, verticalItems)
            val xsellRecommendList = indexOfElement(HotelVerticalVariant.XSellRecommendList::class.java, verticalItems)
            if (recentlyViewIndex != -1){
                verticalItems.add(recentlyViewIndex + 1,nearRecommendList)
                return
            }
            if(xsellRecommendList != -1){
                verticalItems.add(xsellRecommendList + 1,nearRecommendList)
                return
            }
            LogUtil.w("HotelVerticalFragment", "bannerInfoIndex not exist, hotel info: $verticalItems")
        }

    }

    /**
     * Replaces an existing package section. Otherwise the anchors are tried in the order nearby,
     * recently-viewed, cross-sell, and the entry goes after the first one found. If none is
     * present it is dropped with no log.
     */
    private fun updatePackageActivities(activityModelInfo: HotelVerticalVariant.HotelPackageActivities){
        val packageActivityIndex = indexOfElement(HotelVerticalVariant.HotelPackageActivities::class.java, verticalItems)
        if (packageActivityIndex != -1){
            verticalItems[packageActivityIndex] = activityModelInfo
        }else{
            val verticalList = listOf(
                    HotelVerticalVariant.HotelNearRecommend::class.java,
                    HotelVerticalVariant.RecentlyViewedHotelList::class.java,
                    HotelVerticalVariant.XSellRecommendList::class.java)
            // forEach is inline, so the return leaves updatePackageActivities itself after the
            // first insertion, and only one copy is ever added.
            verticalList.forEach { hotelVertical ->
                val index = indexOfElement(hotelVertical, verticalItems)
                if(index != -1){
                    verticalItems.add(index+1,activityModelInfo)
                    return
                }
            }

        }

    }

    /**
     * The anchor order is package, nearby, recently-viewed, cross-sell, so the voucher section
     * ends up directly below the package section whenever that section exists. If no anchor is
     * found, nothing is inserted and nothing is logged.
     */
    private fun updateVoucherActivities(activityModelInfo: HotelVerticalVariant.HotelVoucherActivities){
        val activityIndex = indexOfElement(HotelVerticalVariant.HotelVoucherActivities::class.java, verticalItems)
        if (activityIndex != -1){
            verticalItems[activityIndex] = activityModelInfo
        }else{
            val verticalList = listOf(
                    HotelVerticalVariant.HotelPackageActivities::class.java,
                    HotelVerticalVariant.HotelNearRecommend::class.java,
                    HotelVerticalVariant.RecentlyViewedHotelList::class.java,
                    HotelVerticalVariant.XSellRecommendList::class.java
            )
            verticalList.forEach { hotelVertical ->
                val index = indexOfElement(hotelVertical, verticalItems)
                if(index != -1){
                    verticalItems.add(index+1,activityModelInfo)
                    return
                }
            }
        }

    }

    /**
     * Shows nothing unless the fragment has an activity and the discount list already holds at
     * least one promotion. The first promotion is passed to the dialog.
     */
    internal fun showXsellDialog(){
        activity?.supportFragmentManager?.let {fm->
            val discountPromotion = vm.discountPromotionList.value?.firstOrNull()
            discountPromotion?.let {promotion ->
                HotelXSellDialogFragment.newInstance(promotion,"From Vertical Page - Exclusive Privilege (X-sell)").show(fm,"showXsellFragment-package")

            }
        }
    }

    /**
     * Only the country id reaches the voucher page.
     */
    internal fun openVoucherPage(country: HotelCountryInfo) {
        HotelVoucherActivity.start(activity, HotelVoucherActivity.HotelVoucherRequest(country.countryId))
    }

    /**
     * Opens the filter list with the given schedule and the activity's search method. The
     * analytics event is pushed after the navigation call, with schedule details that
     * HotelApiBiz.getScheduleEvent adds to eventMap. A null search method is sent as "".
     */
    internal fun startFilterList(schedule:Schedule,eventLabel:String) {
        KRouter.get().startPage(
            StartPageConfig
                .with(this, "hotel_filter_list")
                .requestCode(REQUEST_CODE_FILTER_LIST_SCHEDULE)
                .startParam(HotelFilterListStartParams(schedule, eventLabel ,activityViewModel?.searchMethodEvent))
                .enterAnim(R.anim.activity_open_enter_anim)
                .exitAnim(R.anim.activity_open_exit_anim)
                .build()
        )
        val eventMap = HashMap<String, String>()
        eventMap["vertical_type"] = "Hotel API"
        GaEventTracker.pushEvent(
            "Hotel Vertical Page",
            "Search Button Clicked",
            "",
            HotelApiBiz.getScheduleEvent(eventMap, schedule, activityViewModel?.searchMethodEvent ?: "")
        )
    }

    /**
     * Only calls super.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each branch acts only on RESULT_OK with a non-null intent. Results are written to the
     * activity view model, and verticalItems changes later through the observers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("HotelVerticalFragment", "onActivityResult -> requestCode = $requestCode, resultCode = $resultCode, intent = $data")
        when (requestCode) {
            // The three optional extras are applied in order: city, then the cross-sell city and
            // its dates, then the full schedule last. The search method is reset to "" when its
            // extra is missing.
            REQUEST_CODE_CITY_SEARCH -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        val cityInfo = getParcelableExtra<SearchAssociateInfo?>("com.dravoro.hotel.api.extra.city")
                        val citySchedule = getParcelableExtra<XSellCityDate?>("com.dravoro.hotel.api.extra.city.date")
                        val scheduleInfo = getParcelableExtra<Schedule?>("com.dravoro.hotel.api.extra.schedule")
                        activityViewModel?.apply {
                            searchMethodEvent = getStringExtra("com.dravoro.hotel.api.extra.method.event") ?: ""
                        }
                        cityInfo?.apply {
                            activityViewModel?.updateCitySchedule(this)
                        }
                        citySchedule?.apply {
                            // The cross-sell hotel city is applied only if present, but its
                            // check-in and check-out dates are applied either way.
                            hotel?.apply {
                                activityViewModel?.updateCitySchedule(this)
                            }
                            activityViewModel?.updateDateFilter(checkIn, checkOut)
                        }
                        scheduleInfo?.apply {
                            activityViewModel?.updateInputSchedule(this)
                        }
                    }
                }
            }
            // A missing date extra falls back to the current value, and the filter is updated only
            // if a date actually differs. Example: the same check-in and a new check-out causes an
            // update, while no extras at all causes none.
            REQUEST_CODE_DATE_FILTER -> { // select checkIn date
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        val filter = activityViewModel?.getInputScheduleInfo()?.value?.filter
                        val checkInDate = getStringExtra("com.dravoro.hotel.api.extra.check_in_date") ?: filter?.checkInTime
                        val checkOutDate = getStringExtra("com.dravoro.hotel.api.extra.check_out_date") ?: filter?.checkOutTime

                        if (checkInDate != filter?.checkInTime || checkOutDate != filter?.checkOutTime) {
                            activityViewModel?.updateDateFilter(checkInDate ?: "", checkOutDate ?: "")
                        }
                    }
                }
            }
            // Missing count extras fall back to the current values, or to 0 when there is no
            // filter. A missing age array becomes null, so if the stored age list is non-null that
            // alone triggers an update with null ages.
            REQUEST_CODE_PERSON_AND_ROOM_FILTER -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        val filter = activityViewModel?.getInputScheduleInfo()?.value?.filter

                        val roomNumber = getIntExtra("com.dravoro.hotel.api.extra.room_num", filter?.roomNum ?: 0)
                        val adultNum = getIntExtra("com.dravoro.hotel.api.extra.adult_num", filter?.adultNum ?: 0)
                        val childNum = getIntExtra("com.dravoro.hotel.api.extra.child_num", filter?.childNum ?: 0)
                        val childAgeList = getIntArrayExtra("com.dravoro.hotel.api.extra.child_age_list")?.toList()
                        // A null filter always triggers an update, even when every value equals
                        // its fallback.
                        if (filter == null || roomNumber != filter.roomNum || adultNum != filter.adultNum || childNum != filter.childNum || childAgeList != filter.childAgeList) {
                            activityViewModel?.updatePeopleAndRoomFilter(roomNumber, adultNum, childNum, childAgeList)
                        }
                    }
                }
            }
            // The filter list page returns its full schedule under EXTRA_SEARCH_SCHEDULE, and that
            // schedule replaces the input schedule.
            REQUEST_CODE_FILTER_LIST_SCHEDULE ->{
                if (resultCode == Activity.RESULT_OK) {
                        data?.apply {
                            (getParcelableExtra<Schedule?>(EXTRA_SEARCH_SCHEDULE))?.apply {
                                LogUtil.d("HotelVerticalFragment", "schedule: ${this.searchAssociateInfo.name}")
                                activityViewModel?.updateInputSchedule(this)
                            }
                        }
                    }
            }

            // Only the filter part of the returned schedule is passed on, with null given for the
            // associate info.
            REQUEST_CODE_HOTEL_DETAIL -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        (it.getParcelableExtra<Schedule>("hotel.api.extra.schedule"))?.let {
                            activityViewModel?.updateSchedule(searchAssociateInfo = null, filter = it.filter)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the default banner without a promotion. The promotion observer builds the same title
     * and description but adds the discount.
     */
    fun queryBannerInfo() : HotelVerticalVariant.HotelVerticalBannerInfo{
        return HotelVerticalVariant.HotelVerticalBannerInfo(title = "Hotel",
            description =  getString(R.string.hotel_white_label_banner_content),
            imgUrl = "imgUrl")
    }

    /**
     * For countries of type "other" a web view opens with the sale URL, and nothing happens if the
     * URL is empty. Every other type opens the native country page with the country id, and a null
     * tag is sent as "".
     */
    fun onPackageViewAll(countryInfo: HotelCountryInfo, tagId: String?, packageSaleUrl: String) {
        if (countryInfo.countyType == "other") {
            if (packageSaleUrl.isNotEmpty()) {
                activity?.let {
                    Cable.get().openInternal(RouterRequest.create(it, "dravoro-h5://webview", PackageSaleUrlRouteBuilder(packageSaleUrl)))
                }
            }
        } else {
            context?.let {
                val searchParam = mapOf(
                    "search_from_type" to 2,
                    "src_location_id" to countryInfo.countryId,
                    "src_tags_id" to (tagId ?: ""))
                Cable.get().openInternal(it, "dravoro-native://consume_platform/country_ttd", searchParam)
            }
        }
    }

    /**
     * requireContext throws if the fragment is detached. The activity id is passed to the detail
     * router as a string.
     */
    fun onClickHotelPackageActivity(activityInfo: HotelActivityInfo) {
        val context = requireContext()
        ActivityDetailRouter.start(context, activityInfo.id.toString())
    }

    /**
     * Holds one LiveData per section. The writable fields are internal and their public
     * counterparts are read-only. Each query method starts a coroutine object that receives this
     * view model.
     */
    class HotelVerticalViewModel : BaseViewModel() {
        /**
         * The repository is created lazily by HotelVerticalModelProvider and is nullable.
         */
        internal val repository: HotelVerticalModel? by lazy(HotelVerticalModelProvider)

        /**
         * The tab position is private and can only change through updateSelectXsellPosition.
         */
        private val selectXsellPositionMutable = MutableLiveData<Int>()
        val selectXsellPosition: LiveData<Int>
            get() = selectXsellPositionMutable

        internal val recentlyViewedHotelListMutable = MutableLiveData<HotelVerticalVariant.RecentlyViewedHotelList>()
        val recentlyViewedHotelList: LiveData<HotelVerticalVariant.RecentlyViewedHotelList>
            get() = recentlyViewedHotelListMutable

        internal val nearRecommendHotelListMutable = MutableLiveData<HotelVerticalVariant.HotelNearRecommend>()
        val nearRecommendHotelList: LiveData<HotelVerticalVariant.HotelNearRecommend>
            get() = nearRecommendHotelListMutable

        internal val hotelFaqConditionListMutable = MutableLiveData<List<HotelVerticalVariant>>()
        val hotelFaqConditionList: LiveData<List<HotelVerticalVariant>>
            get() = hotelFaqConditionListMutable

        internal val xsellRecommendListMutable = MutableLiveData<HotelVerticalVariant.XSellRecommendList>()
        val xsellRecommendList: LiveData<HotelVerticalVariant.XSellRecommendList>
            get() = xsellRecommendListMutable

        internal val discountPromotionListMutable = MutableLiveData<List<HotelDiscountPromotion>>()
        val discountPromotionList: LiveData<List<HotelDiscountPromotion>>
            get() = discountPromotionListMutable

        internal val hotelActivityBannerMutable = MutableLiveData<HotelVerticalVariant.HotelActivityBanner>()
        val hotelActivityBanner: LiveData<HotelVerticalVariant.HotelActivityBanner> = hotelActivityBannerMutable

        internal val hotelPackageActivityMutable = MutableLiveData<HotelVerticalVariant.HotelPackageActivities>()
        val hotelPackageActivityModelInfo: LiveData<HotelVerticalVariant.HotelPackageActivities> = hotelPackageActivityMutable

        internal val hotelVoucherActivityMutable = MutableLiveData<HotelVerticalVariant.HotelVoucherActivities>()
        val hotelVoucherActivityModelInfo: LiveData<HotelVerticalVariant.HotelVoucherActivities> = hotelVoucherActivityMutable

        private val packageActivityVmMutable = MutableLiveData<ActivityData?>()
        val hotelPackageActivityVm: LiveData<ActivityData?> = packageActivityVmMutable

        private val voucherActivityVmMutable = MutableLiveData<ActivityData?>()
        val hotelVoucherActivityVm: LiveData<ActivityData?> = voucherActivityVmMutable

        /**
         * activity info request
         * templateId 3 : hotel package activity info
         * templateId 14 : hotel vocuher activity info
         */
        fun queryActivityInfo(templateId: String = "3,14", countryId: String = "") {
            // The Loading state is posted before the request starts. When a carousel already has
            // items, postActivityInfo keeps them while loading, so the old list stays on screen.
            postActivityInfo(templateId, countryId, listOf(), HotelPackageVoucherCommonModel.LoadingState.Loading)
            async(
                    ActivityInfoCoroutine(this, templateId, countryId)
            )
        }

        fun queryHotelDiscountList(){
            async(HotelDiscountListCoroutine(this))
        }

        fun queryHotelFaqTermConditionList(){
            async(FaqConditionCoroutine(this))
        }

        fun queryNearRecommendHotelList(filter: Schedule?, latitude:String, longitude:String){
            // The schedule may be null, and both coordinates are passed through as strings.
            async(NearRecommendHotelListCoroutine(this,filter,longitude,latitude))
        }

        fun queryRecentlyViewHotelList(){
            async(RecentlyViewHotelListCoroutine(this))
        }

        fun queryXsellRecommendList(){
            async(XsellRecommendListCoroutine(this))
        }

        /**
         * Uses setValue, so this must be called on the main thread.
         */
        fun updateSelectXsellPosition(position: Int) {
            selectXsellPositionMutable.value = position
        }

        /**
         * Uses postValue, so it can be called from a coroutine thread. Several posts made before
         * the main thread runs deliver only the last one. Templates other than exactly "3" or
         * "14", including "3,14" and "", post nothing.
         */
        internal fun postActivityInfo(templateId: String, countryId: String, activityInfoList: List<HotelActivityInfo>, loadingState: HotelPackageVoucherCommonModel.LoadingState) {
            if (templateId == "14") {
                // an empty result keeps the previous list and only updates country and state
                if (activityInfoList.isEmpty()) {
                    val oldData = voucherActivityVmMutable.value
                    if (!CommonUtil.checkListEmpty(oldData?.activityInfoList)) {
                        // Success with no new items is reported as NoData. Example: five old
                        // items, then an empty Success for a new country, posts those five items
                        // with the new countryId and state NoData.
                        val postData = voucherActivityVmMutable.value?.copy(countryId = countryId,
                                loadingState = if (loadingState == HotelPackageVoucherCommonModel.LoadingState.Success) HotelPackageVoucherCommonModel.LoadingState.NoData else loadingState)
                        voucherActivityVmMutable.postValue(postData)
                        return
                    }
                }

                // With no usable old data, a fresh value is posted. An empty Success still becomes
                // NoData so the carousel can show its empty state.
                voucherActivityVmMutable.postValue(ActivityData(
                        templateId = templateId,
                        activityInfoList = activityInfoList,
                        countryId = countryId,
                        loadingState = if (loadingState == HotelPackageVoucherCommonModel.LoadingState.Success && activityInfoList.isEmpty()) HotelPackageVoucherCommonModel.LoadingState.NoData else loadingState))
            } else if (templateId == "3") {
                // Same rules as the voucher branch, applied to the package carousel's LiveData.
                if (activityInfoList.isEmpty()) {
                    val oldData = packageActivityVmMutable.value
                    if (!CommonUtil.checkListEmpty(oldData?.activityInfoList)) {
                        val postData = packageActivityVmMutable.value?.copy(countryId = countryId,
                                loadingState = if (loadingState == HotelPackageVoucherCommonModel.LoadingState.Success) HotelPackageVoucherCommonModel.LoadingState.NoData else loadingState)
                        packageActivityVmMutable.postValue(postData)
                        return
                    }
                }
                packageActivityVmMutable.postValue(ActivityData(
                        templateId = templateId,
                        activityInfoList = activityInfoList,
                        countryId = countryId,
                        loadingState = if (loadingState == HotelPackageVoucherCommonModel.LoadingState.Success && activityInfoList.isEmpty()) HotelPackageVoucherCommonModel.LoadingState.NoData else loadingState))

            }
        }

    }

    /**
     * filterIsInstance keeps list order, so get(0) is the first element of the requested class,
     * and indexOf returns its position. Example: asking for XSellRecommendList in [banner,
     * schedule, activityBanner, xsell] gives 3. With no match the result is -1.
     */
    fun <T : R, R> indexOfElement(type: Class<T>, list: List<R>): Int {
        return  list.filterIsInstance(type).run {
            if (isNotEmpty()){
                list.indexOf(get(0))
            }else -1
        }
    }

    /**
     * Passes the sale URL to the web view route as the "url" extra.
     */
    class PackageSaleUrlRouteBuilder(private val packageSaleUrl: String) : Function1<RouterRequest.Builder, Unit> {
        override fun invoke(routeBuilder: RouterRequest.Builder) {
            routeBuilder.extraParams(mutableMapOf("url" to packageSaleUrl))
        }
    }

    // Stops the list as soon as it starts settling after a fling
    class ScrollStopListener : RecyclerView.OnScrollListener() {
        /**
         * SCROLL_STATE_SETTLING begins when a fling or an animated scroll starts, so stopScroll
         * ends that motion at once, while finger drags still move the list.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                recyclerView.stopScroll()
            }
        }
    }


    /**
     * Pushes the click event first, then opens the URL in the in-app web view. If the fragment or
     * its activity is gone, nothing opens.
     */
    class BannerClickHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<String, Unit> {
        /**
         * Puts the clicked URL into the route's extra params under "url".
         */
        class WebviewUrlRouteBuilder(private val url: String) : Function1<RouterRequest.Builder, Unit> {
            override fun invoke(request: RouterRequest.Builder) {
                request.extraParams(mutableMapOf("url" to url))
            }
        }

        override fun invoke(url: String) {
            GaEventTracker.pushEvent("Hotel Vertical Page", "Hotel Discount Promotion Banner Click", "5% Off")
            fragment?.activity?.let {
                val builder = WebviewUrlRouteBuilder(url)
                Cable.get().openInternal(RouterRequest.create(it, "dravoro-h5://webview", builder))
            }
        }
    }

    /**
     * Uses the recycler's context rather than the fragment, so it still works after the fragment
     * reference is gone as long as the view exists.
     */
    class DeepLinkClickHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<String, Unit> {
        override fun invoke(url: String) {
            view?.context?.let {
                DeepLinkManager.newInstance(it).linkTo(url)
            }
        }
    }

    /**
     * Passes the business-travel toggle straight to the activity view model.
     */
    class BusinessTravelToggleHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<Boolean, Unit> {
        override fun invoke(isBusinessTravelActive: Boolean) {
            fragment?.activityViewModel?.updateIsBusinessTravelSchedule(isBusinessTravelActive)
        }
    }

    /**
     * Asks the activity view model to save the given schedule to search history.
     */
    class SaveSearchHistoryHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<Schedule, Unit> {
        override fun invoke(schedule: Schedule) {
            fragment?.activityViewModel?.saveSearchHistory(schedule)
        }
    }

    /**
     * Refresh and select both re-run queryActivityInfo for the country. A null template becomes
     * "", which postActivityInfo ignores. View-all opens the voucher page and ignores the tag and
     * sale URL.
     */
    class VoucherCallbackImpl(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : HotelPackageVoucherCommonModel.HotelPackageVoucherCallback {
        override fun onClickListener(activityInfo: HotelActivityInfo) {
            fragment?.onClickHotelPackageActivity(activityInfo)
        }

        override fun onRefresh(templateId: String?, country: HotelCountryInfo, position: Int) {
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        override fun onSelect(templateId: String?, country: HotelCountryInfo, position: Int) {
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        override fun onViewAll(templateId: String?, country: HotelCountryInfo, tagId: String?, packageSaleUrl: String) {
            fragment?.openVoucherPage(country)
        }
    }

    /**
     * Same as VoucherCallbackImpl except view-all, which goes to onPackageViewAll with the country
     * type, tag and sale URL. Here the recycler view is non-null.
     */
    class PackageVoucherCallbackImpl(
        private val view: EpoxyRecyclerView,
        private val fragment: HotelVerticalFragment?
    ) : HotelPackageVoucherCommonModel.HotelPackageVoucherCallback {
        override fun onClickListener(activityInfo: HotelActivityInfo) {
            fragment?.onClickHotelPackageActivity(activityInfo)
        }

        override fun onRefresh(templateId: String?, country: HotelCountryInfo, position: Int) {
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        override fun onSelect(templateId: String?, country: HotelCountryInfo, position: Int) {
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        override fun onViewAll(
            templateId: String?,
            country: HotelCountryInfo,
            tagId: String?,
            packageSaleUrl: String
        ) {
            fragment?.onPackageViewAll(country, tagId, packageSaleUrl)
        }
    }
}
