/*
 * Shows hotel search results as a map plus a card list, loaded from the hotel vertical model in
 * pages of 20, with filter, sort, "search this area", paging and map-resize controls. initData
 * copies the start parameters into the nested ViewModel. initView sizes the panels and adds a map
 * fragment, and initEvent attaches LiveData observers and click handlers. User actions end in
 * queryHotelList2, which puts the screen into its loading state and calls
 * ViewModel.queryHotelList. The LiveData values that query posts drive the observers that redraw
 * the cards, the page indicator and the empty or error panels, and finish sends the current search
 * state to the Flutter side as an event.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.common.ClickChecker
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.ui.util.PlayServicesUtils
import com.dravoro.base.business.util.DisplayUtils
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.FlutterEventBridge
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelFilterCategory
import com.dravoro.hotel_external.bean.HotelListStatus
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.dravoro.hotel_external.bean.Page
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.param.HotelApiVerticalMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelMapCardController
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelSortDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelVerticalGoogleMapViewFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelVerticalMapBoxMapViewFragment
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelVerticalMapViewFragment
import com.ralvonex.modules.hotel.api.implementation.ui.router.HotelRouter
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelLoadingIndicatorView

/**
 * List, map and paging state live in HotelVerticalMapPageViewModel; besides the lazily built
 * helpers, the activity itself keeps only isMapExpanded and reads everything else from the
 * ViewModel's LiveData.
 */
@KTrackerPage(name = "HotelAPI_HotelMap")
class HotelVerticalMapPageActivity : AbsBusinessActivity() {

    companion object {
        private const val TAG = "HotelVerticalMapPageActivity"
    }

    /**
     * False means the collapsed sizes that initView applies (30% of screen height for the panels).
     * onMapScaleClick flips this flag and switches between the 0.3 and 0.6 sizes.
     */
    private var isMapExpanded = false

    // viewModel
    private val viewModel by lazy { obtainViewModel(HotelVerticalMapPageViewModel::class.java) }

    //启动页面参数
    private val startParams: HotelApiVerticalMapPageStartParams? by lazy {
        // The Parcelable extra is used first; only when it is absent are the parameters rebuilt
        // through fromMap from the router's page parameters. Because the property is lazy, the
        // intent is read once, on first access in initData.
        this.intent.getParcelableExtra<HotelApiVerticalMapPageStartParams>("com.dravoro.base.business.extra.hotel_page_start_params") ?: HotelApiVerticalMapPageStartParams.fromMap(
            RouterParamUtils.getPageStartParams(
                this.intent
            )
        )
    }

    // 酒店列表卡片
    private val cardController by lazy {
        // Every card redraw goes through updateHotelList(list, selectedPosition); the selection
        // and enter-detail listeners are attached in initView.
        HotelMapCardController(this)
    }

    // checker
    private val commonChecker by lazy { ClickChecker(800) }

    override fun initData() {
        super.initData()
        // Each optional parameter is written into its LiveData only when present. With a null
        // startParams nothing is set, and queryHotelList2 then does nothing because
        // inputScheduleInfo has no value.
        if (startParams != null) {
            startParams?.let { params ->
                viewModel.updateInputSchedule(params.schedule) //schedule
                params.filterList?.let { filterList ->
                    viewModel.setHotelFilterList(filterList) //筛选列表
                }
                params.postFilterList?.let { postFilterList ->
                    viewModel.setHotelPostList(postFilterList) //上一页筛选器列表
                }
                params.sortFilterList?.let { sortFilterList ->
                    viewModel.setSortFilter(sortFilterList)  //排序列表
                }
                params.sortTitle?.let { sortTitle ->
                    viewModel.setSortTitle(sortTitle) //上一页使用的排序名称
                }
                // Setting selectedIndex also starts loading: resetSortPosition observes it, so the
                // stored index leads to a first-page query once the activity observes and is
                // started.
                params.selectedSortIndex?.let { selectedSortIndex -> //上一页选中排序index
                    val selectedSort = selectedSortIndex.toInt()
                    viewModel.updateSelectedIndex(selectedSort)

                    // This reads sortFilter, so it depends on setSortFilter having run earlier in
                    // this block; if sortFilter has no value, defaultSort keeps "NA". For example,
                    // index 2 with three sorts picks the third sort's titleEn, while -1 or an
                    // index of 3 or more gives "NA".
                    viewModel.sortFilter.value?.let { filters ->
                        viewModel.defaultSort =
                            if (selectedSort == -1 || selectedSort >= filters.size) {
                                "NA" //默认排序
                            } else {
                                filters[selectedSort].titleEn
                            }
                    }

                }
                // currentPosition is what the paging buttons, the page indicator, the detail-click
                // event and finish all read.
                params.currentPosition?.let { position ->
                    viewModel.setCurrentPosition(position.toInt()) //上一页定附近酒店时选中的index
                }
                params.latitude?.let { latitude ->
                    viewModel.updateUserPositionLatitude(latitude) //上一页经纬度
                }
                params.longitude?.let { longitude ->
                    viewModel.updateUserPositionLongitude(longitude) //上一页经纬度
                }
                params.location?.let { location ->
                    viewModel.updateOldLocation(location)
                }
                // This goes into searchMapCorner, not mapCorner, so the "search this area"
                // fallback in onSearchAreaClick is not affected by it.
                params.mapCornerZoom?.let { mapCornerZoom -> //地图地图选定的位置
                    viewModel.searchMapCornerAndRoom(mapCornerZoom)
                }
                // pageSource is reported with the screen event after the next successful query;
                // sort, filter and area-search actions overwrite it.
                viewModel.pageSource = params.fromPage ?: "" //上一页pageSource
            }
        } else {
            LogUtil.e(TAG, "startParams is null !!!")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_vertical_map_page)

        // Collapsed layout: page_set and the shimmer container get 30% of screen height plus 56dp
        // (the negative offset is subtracted), and the card list gets 30%. These are the same
        // values onMapScaleClick restores when collapsing.
        findViewById<ConstraintLayout>(R.id.page_set).applyScreenHeightRatio(
            altitude = 0.3F,
            offsetDp = -56F
        )

        findViewById<ConstraintLayout>(R.id.shimmer_view_container).applyScreenHeightRatio(
            altitude = 0.3F,
            offsetDp = -56F
        )

        findViewById<EpoxyRecyclerView>(R.id.card_erv).applyScreenHeightRatio(altitude = 0.3F)

        // A map fragment is added only on a fresh start; after recreation savedInstanceState is
        // non-null and no new fragment is added here. checkPlayServices picks the Google map
        // fragment, otherwise the MapBox one is used.
        if (savedInstanceState == null) {
            //判断是否支持google服务
            val mapFragment =
                if (PlayServicesUtils.checkPlayServices(this)) HotelVerticalGoogleMapViewFragment.createInstance() else HotelVerticalMapBoxMapViewFragment.createInstance()
            loadRoot(
                R.id.map_view_vertical_container,
                mapFragment
            )
        }
        // onMarkerSelected casts whatever layout manager is set here to LinearLayoutManager, so
        // any replacement must be one.
        findViewById<EpoxyRecyclerView>(R.id.card_erv).layoutManager =
            OffsetLinearLayoutManager(this@HotelVerticalMapPageActivity)
        // Card selection updates selectPosition, which redraws the cards through
        // onSelectPositionChanged, and also hotelCardSelected.
        cardController.setSelectedListener { unit, position ->
            viewModel.setSelectPosition(position)
            viewModel.setHotelCardSelected(unit)
        }
        // The position from the controller is only reported as click_position in the detail-click
        // event.
        cardController.setEnterDetailListener { unit, position ->
            openHotelDetail(unit, position)
        }

        findViewById<EpoxyRecyclerView>(R.id.card_erv).setController(cardController)

        // The empty and error panels get their texts once here; updateListState later only toggles
        // their visibility.
        findViewById<KTextView>(R.id.txt_failed_tips).text =
            getString(R.string.hotel_api_detail_room_state_failure)
        findViewById<KTextView>(R.id.txt_failed_refresh).text =
            getString(R.string.hotel_api_action_refresh)
        findViewById<KTextView>(R.id.txt_reset_filters_tips).text =
            getString(R.string.hotel_api_vertical_no_result_found_with_filter)
        findViewById<KTextView>(R.id.txt_reset_filters).text =
            getString(R.string.hotel_api_vertical_reset_filter)
        findViewById<KTextView>(R.id.txt_no_found).text =
            getString(R.string.hotel_api_vertical_no_suitable_hotel_in_the_area)
        findViewById<HotelLoadingIndicatorView>(R.id.hotel_loading_indicator).setLoadingBackgroundColor(
            ContextCompat.getColor(
                this@HotelVerticalMapPageActivity,
                R.color.b_w3
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        // search area if need
        viewModel.searchBtnVisible.observe(this) { visible ->
            showSearchButton(visible)
        }

        // This observer only logs; the map viewport it reports is read from the ViewModel again
        // when "search this area" is clicked.
        viewModel.location.observe(this) { location ->
            logMapCornerLocation(location)
        }

        // 开启卡片
        viewModel.hotelMerkerSelect.observe(this) { unit ->
            onMarkerSelected(unit)
        }

        // filter text
        viewModel.postFilterList.observe(this) { postFilterList ->
            updateFilterText(postFilterList)
        }

        // show hotel list
        viewModel.hotelList.observe(this) { firstPage ->
            updateHotelList2(firstPage)
        }

        // select card if need。
        viewModel.selectPosition.observe(this) { position ->
            onSelectPositionChanged(position)
        }

        // update indicator
        viewModel.currentPosition.observe(this) { position ->
            updatePageIndicator(position)
        }

        // Each status change resets the loading UI and shows at most one of the failed,
        // reset-filters or no-result panels.
        viewModel.hotelListStatus.observe(this) { status ->
            updateListState(status)
        }

        // Any selectedIndex write requeries from index 0, including the -1 written by
        // onResetFiltersClick and the value copied in initData. setValue notifies even when the
        // value is unchanged.
        viewModel.selectedIndex.observe(this) { integer ->
            resetSortPosition(integer)
        }

        // The handlers are wrapped in lambdas so that each private method receives the clicked
        // view.
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackClick(it) }
        findViewById<TextView>(R.id.filter).setOnClickListener { onFilterClick(it) }
        findViewById<TextView>(R.id.sort).setOnClickListener { onSortClick(it) }
        findViewById<KTextView>(R.id.txt_reset_filters).setOnClickListener { onResetFiltersClick(it) }
        findViewById<KTextView>(R.id.txt_failed_refresh).setOnClickListener { onRefreshClick(it) }
        findViewById<LinearLayout>(R.id.search).setOnClickListener { onSearchAreaClick(it) }
        findViewById<ImageView>(R.id.prePage).setOnClickListener { onPrePageClick(it) }
        findViewById<ImageView>(R.id.nextPage).setOnClickListener { onNextPageClick(it) }
        findViewById<KImageView>(R.id.moduleScale).setOnClickListener { onMapScaleClick(it) }
    }

    // 按屏幕高度比例设置高度，再减去 offsetDp
    private fun ViewGroup.applyScreenHeightRatio(altitude: Float, offsetDp: Float? = 0F) {
        val params = layoutParams
        // The height is screenHeight × altitude minus offsetDp in pixels. For example, on a 2000px
        // screen where dip2px turns 56dp into 168px, altitude 0.3 with offsetDp −56 gives 600 +
        // 168 = 768px, and altitude 0.6 with 56 gives 1200 − 168 = 1032px.
        params.height = (ScreenUtil.getScreenHeight(this@HotelVerticalMapPageActivity) * altitude -
                DisplayUtils.dip2px(this@HotelVerticalMapPageActivity, offsetDp ?: 0F)).toInt()
        // Assigning layoutParams back is what makes the view relayout with the new height;
        // changing params.height alone does not request a layout.
        layoutParams = params
    }

    /** 排序变化后从第一页重新查询 */
    private fun resetSortPosition(integer: Int?) {
        // Sorting restarts paging: the cards are cleared with no list and no selection,
        // currentPosition returns to 0, and the query starts at index 0.
        cardController.updateHotelList(
            null, -1
        )
        viewModel.setCurrentPosition(0) //定附近酒店时选中的index
        viewModel.pageSource = "Refined Sorting"
        queryHotelList2(Page(start = 0))
    }

    /**
     * finish is overridden below, so leaving by the back button also sends the search-state event.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFilterClick(view: View) {
        openFilterPage()
    }

    private fun onSortClick(view: View) {
        // The dialog opens only when commonChecker.check() returns true; the checker is built with
        // 800.
        if (commonChecker.check()) {
            showSortDialog()
        }
    }

    // 暂无结果
    private fun onResetFiltersClick(view: View) {
        // Only the panel is hidden here. Clearing postFilterList updates the filter label through
        // its observer, and writing -1 to selectedIndex triggers resetSortPosition, which performs
        // the actual requery from index 0 without a sort.
        findViewById<LinearLayout>(R.id.rlayout_reset_filters).visibility = View.GONE
        viewModel.setHotelPostList(emptyList())
        viewModel.updateSelectedIndex(-1)
        GaEventTracker.pushEvent(
            "Hotel Map Page",
            "Hotel Listing Reset Filter Click"
        )
    }

    // 刷新
    private fun onRefreshClick(view: View) {
        // lastRequestStart is recorded by queryHotelList2 before each request, so the retry
        // repeats the page that failed.
        findViewById<LinearLayout>(R.id.rlayout_failed).visibility = View.GONE
        // A retry reloads starting at the start index of the last request. If nothing has been
        // requested yet, it starts at 0.
        queryHotelList2(Page(start = viewModel.lastRequestStart))
        GaEventTracker.pushEvent(
            "Hotel Map Page",
            "Hotel Listing Refresh Click"
        )
    }

    // search area
    private fun onSearchAreaClick(view: View) {
        // isMapSearch true makes later empty results show the no-result panel instead of the
        // generic failure.
        viewModel.setMapSearch(true)
        findViewById<LinearLayout>(R.id.search).visibility = View.GONE
        // The current viewport location is copied into oldLocation, which queryHotelList2 passes
        // as rangeCoordinates on this query and on every later one.
        viewModel.updateOldLocation(viewModel.location.value ?: "")
        // When mapCorner has no value yet, a fallback centred at 0,0 with zoom 10 is stored
        // instead.
        viewModel.searchMapCornerAndRoom(
            viewModel.mapCorner.value ?: HotelVerticalMapViewFragment.MapRecordScreen(
                HotelVerticalMapViewFragment.Latlng(0.0, 0.0), 10F
            )
        )
        viewModel.pageSource = "Search this Area"

        queryHotelList2(Page(start = 0))
        GaEventTracker.pushEvent(
            "Hotel Map Page",
            "Search In This Area Click"
        )
    }

    // page to pre page
    private fun onPrePageClick(view: View) {
        // currentPosition is the index just past the last loaded hotel, so the previous page
        // starts 20 before the current page's start. For example, 45 gives (45−21)/20 = 1, so
        // start 20; 40 gives 19/20 = 0, so start 0; any value up to 20 gives start 0.
        val currentPage = viewModel.currentPosition.value ?: 0
        var page = 0
        if (currentPage - 20 > 0) {
            page =
                (currentPage - 20 - 1) / 20
        }

        queryHotelList2(Page(start = page * 20))
    }

    /**
     * The message reads viewModel.location, which holds the same value the observer just
     * delivered.
     */
    private fun logMapCornerLocation(location: String?) {
        LogUtil.d(TAG, "get latlng for mapview corner :" + viewModel.location.value)
    }

    private fun onNextPageClick(view: View) {
        // After a successful page, currentPosition equals that page's start plus its hotel count
        // (for example 40 after two full pages), so it is the start of the next page.
        queryHotelList2(Page(start = viewModel.currentPosition.value ?: 0))
    }

    private fun onMapScaleClick(view: View) {
        // The two branches mirror each other: collapsing restores the initView sizes, while
        // expanding gives the panels 60% and the card list 60% minus 56dp.
        if (isMapExpanded) {
            findViewById<KImageView>(R.id.moduleScale).setImageResource(R.drawable.hotel_map_list_thumbnail)
            isMapExpanded = false

            //缩小地图
            findViewById<ConstraintLayout>(R.id.page_set).applyScreenHeightRatio(
                altitude = 0.3F,
                offsetDp = -56F
            )

            findViewById<ConstraintLayout>(R.id.shimmer_view_container).applyScreenHeightRatio(
                altitude = 0.3F,
                offsetDp = -56F
            )

            findViewById<EpoxyRecyclerView>(R.id.card_erv).applyScreenHeightRatio(altitude = 0.3F)

            // The collapsed map layer height matches page_set (30% plus 56dp) and the expanded one
            // is 60%. It is published through mapLayerHeight rather than applied here.
            viewModel.updateMapLayerHeight((ScreenUtil.getScreenHeight(this) * 0.3F).toInt() +
                    DisplayUtils.dip2px(this, 56F))
        } else {
            findViewById<KImageView>(R.id.moduleScale).setImageResource(R.drawable.hotel_map_list_expand)
            isMapExpanded = true

            //放大地图
            findViewById<ConstraintLayout>(R.id.page_set).applyScreenHeightRatio(altitude = 0.6F)

            findViewById<ConstraintLayout>(R.id.shimmer_view_container).applyScreenHeightRatio(altitude = 0.6F)

            findViewById<EpoxyRecyclerView>(R.id.card_erv).applyScreenHeightRatio(
                altitude = 0.6F,
                offsetDp = 56F
            )

            viewModel.updateMapLayerHeight((ScreenUtil.getScreenHeight(this) * 0.6F).toInt())
        }
    }

    //地图
    private fun onMarkerSelected(hotelInfo: HotelSimpleInfo) {
        // The marker's hotel is located with indexOf, which uses equals; if it is not in the
        // current list, -1 is passed to both the scroll and setSelectPosition.
        LogUtil.d(TAG, "marker select of mapview  :" + viewModel.hotelMerkerSelect.value)
        viewModel.hotelList.value?.let {
            val list = it.first
            val position = list.indexOf(hotelInfo) //当前价格气泡的酒店在数据列表中的位置
            val layoutManager =
                findViewById<EpoxyRecyclerView>(R.id.card_erv).layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position,
                0
            ) //目的酒店定位到屏幕左侧，卡片出现动画相对平滑
            viewModel.setSelectPosition(position) //使卡片位移到窗口居中位置
        }
        // This event is pushed whether or not a hotel list was loaded.
        val data = HashMap<String, String>()
        data["vertical_type"] = "Hotel API"
        data["hotel_id"] = hotelInfo.hotelId.toString()
        GaEventTracker.pushEvent(
            "Hotel Map Page",
            "Map Price Tag Click",
            "hotel_id",
            data
        )
    }

    private fun updateFilterText(postFilterList: List<HotelFilterCategory>) {
        // With three selected filters the label is the filter string followed by " (3)"; with none
        // it is the bare string.
        val filterCount = postFilterList.size
        if (filterCount > 0) {
            findViewById<TextView>(R.id.filter).text =
                getString(R.string.hotel_api_vertical_filter) + " (" + filterCount + ")"
        } else {
            findViewById<TextView>(R.id.filter).text =
                getString(R.string.hotel_api_vertical_filter)
        }
    }

    private fun updateHotelList2(firstPage: Pair<List<HotelSimpleInfo>, Boolean>) {
        // A new list keeps the current selectPosition; the Pair's Boolean is not read here.
        cardController.updateHotelList(
            firstPage.first, viewModel.selectPosition.value
        )
    }

    private fun onSelectPositionChanged(position: Int?) {
        // The list is null when hotelList has never been set; the controller then receives null
        // together with the new position.
        val list = viewModel.hotelList.value?.first
        cardController.updateHotelList(list, position)
    }

    //当前页信息
    private fun updatePageIndicator(currentPosition: Int) {
        // Nothing is drawn until isInitCount is true, which first happens after a non-empty
        // successful result. The page is ceil(currentPosition/20) and the total is ceil(count/20).
        // For example, with a count of 45, position 40 shows "2/3" with next enabled, while 45
        // shows "3/3" with next greyed and not clickable.
        if (viewModel.isInitCount.value == true) {
            var currentPage = currentPosition / 20
            if (currentPosition % 20 > 0) {
                currentPage += 1
            }
            val total = viewModel.hotelListCount.value ?: 0
            val totalPage =
                kotlin.math.ceil((total / 20.toDouble())).toInt()
            findViewById<KTextView>(R.id.txt_page).text = "$currentPage/$totalPage"
            if (currentPosition >= total) {
                findViewById<ImageView>(R.id.nextPage).setImageResource(R.drawable.icon_hotel_vertical_map_page_right_gray)
                findViewById<ImageView>(R.id.nextPage).isClickable = false
            } else {
                findViewById<ImageView>(R.id.nextPage).setImageResource(R.drawable.icon_hotel_vertical_map_page_right)
                findViewById<ImageView>(R.id.nextPage).isClickable = true
            }
            // Previous stays disabled on the first page, including page 0 after a sort or filter
            // reset.
            if (currentPage <= 1) {
                findViewById<ImageView>(R.id.prePage).setImageResource(R.drawable.icon_hotel_vertical_map_back_gray)
                findViewById<ImageView>(R.id.prePage).isClickable = false
            } else {
                findViewById<ImageView>(R.id.prePage).setImageResource(R.drawable.icon_hotel_vertical_map_back)
                findViewById<ImageView>(R.id.prePage).isClickable = true
            }
        }

    }

    private fun updateListState(status: HotelListStatus?) {
        // Every status first hides the shimmer and all three panels and sets the indicator to
        // Success, even for errors; the search button follows searchBtnVisible.
        findViewById<ConstraintLayout>(R.id.shimmer_view_container).visibility = View.GONE
        if (viewModel.searchBtnVisible.value == true) {
            findViewById<LinearLayout>(R.id.search).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.search).visibility = View.GONE
        }


        findViewById<HotelLoadingIndicatorView>(R.id.hotel_loading_indicator).setState(
            HotelLoadingIndicatorView.LoadingState.Success
        )
        findViewById<LinearLayout>(R.id.rlayout_failed).visibility = View.GONE
        findViewById<LinearLayout>(R.id.rlayout_reset_filters).visibility = View.GONE
        findViewById<LinearLayout>(R.id.rlayout_no_found).visibility = View.GONE
        when (status) {
            HotelListStatus.NETWORK_ERROR -> {
                findViewById<LinearLayout>(R.id.rlayout_failed).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.page_info).visibility = View.GONE
            }
            // FAILED covers both Failure results and successful results with no hotels. Selected
            // filters take precedence and offer a reset; otherwise a map search or a stored
            // oldLocation shows "no suitable hotel", and only then is the generic failure with
            // refresh shown.
            HotelListStatus.FAILED -> {
                if (!viewModel.postFilterList.value.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.rlayout_reset_filters).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.page_info).visibility = View.GONE
                } else if (viewModel.isMapSearch.value == true || !viewModel.oldLocation.value.isNullOrBlank()) {
                    findViewById<LinearLayout>(R.id.rlayout_no_found).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.page_info).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.rlayout_failed).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.page_info).visibility = View.GONE
                }
            }
            else -> {
                findViewById<LinearLayout>(R.id.page_info).visibility = View.VISIBLE
            }
        }
    }
    //显示search  button
    private fun showSearchButton(visible: Boolean?) {
        // The layout is shown without looking at the delivered value; it is hidden by
        // updateListState, onSearchAreaClick and queryHotelList2.
        LogUtil.d(TAG, "show searchBtnVisible")
        findViewById<LinearLayout>(R.id.search).visibility = View.VISIBLE
    }

    /**
     * click show detail hotel page.
     * @param hotelInfo 酒店详情
     * @param position 卡片滑到的位置
     */
    private fun openHotelDetail(hotelInfo: HotelSimpleInfo, position: Int) {
        // Navigation happens only when the schedule and its filter are present, but the analytics
        // event below is pushed either way. Child ages are joined as, for example, "3,7", or ""
        // when there are none.
        viewModel.inputScheduleInfo.value?.filter?.let {
            val childAges = it.childAgeList?.joinToString(",") ?: ""
            HotelRouter.jumpToPage(this,
                "dravoro-flutter://hotels/hotel_api_detail_page",
                mutableMapOf<String, Any>().apply {
                    put("hotel_id", hotelInfo.hotelId) //hotel id
                    put("check_in", it.checkInTime)//入住时间
                    put("check_out", it.checkOutTime) //离店时间
                    put("room_num", it.roomNum)//酒店房间数量
                    put("adult_num", it.adultNum)//每个房间成人数量
                    put("age", childAges) //每个小孩子多大
                    put("amount", hotelInfo.quote.floor) //room的价格
                    put(
                        "page_source",
                        "Hotel Map Page"
                    )//使用的是哪个页面列表的布局
                })
        }

        val eventProperties = HashMap<String, String>()
        eventProperties["hotel_id"] = hotelInfo.hotelId.toString()
        // 计算页码， 从1开始
        val currentPageNo =
            ((viewModel.currentPosition.value ?: 0) / 20)
        // The page number is ceil(currentPosition/20): 45 gives 3, 40 gives 2, and 0 gives 0.
        val pageNo = if ((viewModel.currentPosition.value
                ?: 0) % 20 > 0
        ) {
            currentPageNo + 1
        } else {
            currentPageNo
        }
        eventProperties["vertical_type"] = "Hotel API"
        // getOrNull turns an index of -1 or one past the end into a null sort, so no sort is
        // reported.
        var filterEvent =
            HotelApiBiz.getFilterEvent(
                eventProperties,
                viewModel.searchId.value ?: "",
                viewModel.postFilterList.value,
                viewModel.sortFilter.value?.getOrNull(viewModel.selectedIndex.value ?: -1),
                pageNo,
                viewModel.defaultSort
            )
        // click_position is added after getFilterEvent builds the map, so it is not overwritten.
        filterEvent["click_position"] = position.toString() //点击位置
        GaEventTracker.pushEvent(
            "Hotel Map Page",
            "Hotel View Detail Click",
            "",
            filterEvent
        )
    }

    /**
     * 查询酒店列表
     */
    private fun queryHotelList2(page: Page) {
        // Nothing happens without a schedule. Otherwise the start is recorded for refresh, then
        // the search button is hidden, the shimmer shown, the list emptied, the indicator set to
        // loading and the selection cleared before the request is sent. The shimmer stays until
        // the resulting status reaches updateListState.
        viewModel.inputScheduleInfo.value?.let { schedule ->
            viewModel.lastRequestStart = page.start
            //隐藏search
            findViewById<LinearLayout>(R.id.search).visibility = View.GONE

            //正在加载，显示骨架屏
            findViewById<ConstraintLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE

            //清空酒店列表数据
            viewModel.clearHotelList()
            //正在加载indicator
            findViewById<HotelLoadingIndicatorView>(R.id.hotel_loading_indicator).setState(
                HotelLoadingIndicatorView.LoadingState.Loading
            )
            //清空卡片选中
            viewModel.setSelectPosition(-1)

            // oldLocation becomes rangeCoordinates, and isMapSearch only ends up as the Boolean in
            // the hotelList Pair.
            val isMapSearch = viewModel.isMapSearch.value ?: false
            val oldLocation = viewModel.oldLocation.value ?: ""

            // 查询酒店逻辑
            viewModel.queryHotelList(
                schedule,
                viewModel.postFilterList.value,
                viewModel.sortFilter.value?.getOrNull(viewModel.selectedIndex.value ?: -1),
                page,
                oldLocation,
                viewModel.userPositionLongitude.value,
                viewModel.userPositionLatitude.value,
                isMapSearch
            )
        }
    }

    private fun openFilterPage() {
        // Both the available and the selected filters are passed as toMap() maps; the callback
        // applies a result only when it is a Map.
        val filterPostList = viewModel.postFilterList.value ?: emptyList()
        val filterList = viewModel.hotelFilterList.value ?: emptyList()
        val outFilterList = filterList.map { it.toMap() }
        val outPostFilterList = filterPostList.map { it.toMap() }
        HotelRouter.jumpToPage(
            this,
            "dravoro-flutter://hotels/hotel_list_filter_page",
            mutableMapOf<String, Any>().apply {
                put("filter_category_list", outFilterList)//可选的筛选器列表
                put("filter_selected_list", outPostFilterList)//已经选中的筛选器列表 ,带入弹窗
                put("page_source", "hotel_list_map_page") //来源页面
            }

        ) { result ->
            if (result is Map<*, *>) {
                receiveFilterData(result)
            }
        }
    }

    private fun receiveFilterData(arguments: Map<*, *>) {
        LogUtil.d("receiveFilterData", "arguments: $arguments")
        // A missing, non-list or empty selected_filter_list clears the selection; otherwise
        // getSubCategoryList rebuilds the categories.
        val selectedFilterListAny = arguments["selected_filter_list"]
        val selectedFilterListAnyList = selectedFilterListAny as? List<*>

        val selectedFilterList = if (selectedFilterListAnyList.isNullOrEmpty()) {
            null
        } else {
            HotelApiBiz.getSubCategoryList(selectedFilterListAnyList)
        }

        // Setting postFilterList updates the filter label through its observer before the requery
        // from index 0.
        viewModel.setHotelPostList(selectedFilterList ?: emptyList()) //筛选，由上一页传递过来
        viewModel.pageSource = "Refined Filter"
        queryHotelList2(Page(start = 0))
    }

    /**
     * show sort dialog
     */
    private fun showSortDialog() {
        // The dialog is shown only when sort options exist, with "" as the title and -1 as the
        // selection when those are unset.
        viewModel.sortFilter.value?.let { sortFilterList ->
            val selectedSort = viewModel.selectedIndex.value ?: -1
            HotelSortDialogFragment.newInstance(
                sortFilterList, viewModel.sortTitle.value ?: "", selectedSort
            ).show(supportFragmentManager, "HotelSortDialogFragment")
        }
    }

    /**
     * On every finish, the schedule's guest info, available and selected filters, sort index,
     * paging start, user position and map viewport are sent as event_hotel_map_to_search_list, and
     * only then does super.finish run. Missing values become "", 0 or -1.
     */
    override fun finish() {

        val eventProperties = mutableMapOf<String, Any>()
        val guestInfo = mutableMapOf<String, Any>()
        guestInfo["stype"] = viewModel.inputScheduleInfo.value?.searchAssociateInfo?.stype.orEmpty()
        guestInfo["svalue"] =
            viewModel.inputScheduleInfo.value?.searchAssociateInfo?.svalue.orEmpty()
        guestInfo["ext_data"] =
            viewModel.inputScheduleInfo.value?.searchAssociateInfo?.extData.orEmpty()
        guestInfo["city_id"] = viewModel.inputScheduleInfo.value?.searchAssociateInfo?.id ?: 0L
        guestInfo["title"] = viewModel.inputScheduleInfo.value?.searchAssociateInfo?.title.orEmpty()
        guestInfo["override"] =
            viewModel.inputScheduleInfo.value?.searchAssociateInfo?.override.orEmpty()
        guestInfo["check_in"] =
            viewModel.inputScheduleInfo.value?.filter?.checkInTime.orEmpty() // 入住时间
        guestInfo["check_out"] =
            viewModel.inputScheduleInfo.value?.filter?.checkOutTime.orEmpty()// 离店时间
        guestInfo["adult_num"] = viewModel.inputScheduleInfo.value?.filter?.adultNum ?: 0//每个房间的成人数
        guestInfo["room_num"] = viewModel.inputScheduleInfo.value?.filter?.roomNum ?: 0// 酒店房间数量
        guestInfo["child_ages"] =
            viewModel.inputScheduleInfo.value?.filter?.childAgeList?.joinToString(",")
                ?: ""// 每个小孩子多大 ,隔开
        eventProperties["guest_info"] = guestInfo

        val filterList: MutableList<Map<String, Any>> = mutableListOf()
        viewModel.hotelFilterList.value?.forEach {
            filterList.add(it.toMap())
        }
        eventProperties["filter_list"] = filterList //可选的筛选器列表
        eventProperties["selected_sort_index"] = viewModel.selectedIndex.value ?: -1 //排序的位置

        val selectedFilterList: MutableList<Map<String, Any>> = mutableListOf()
        viewModel.postFilterList.value?.forEach {
            selectedFilterList.add(it.toMap())
        }
        eventProperties["selected_filter_list"] =
            selectedFilterList //已经选中的筛选器列表
        val others = mutableMapOf<String, Any>()
        others["page_source"] = "Hotel_Map_Page"
        // After a load this is the index just past the last shown hotel, not the page's first
        // index.
        others["start"] = viewModel.currentPosition.value ?: 0 //当前页面列表从第几个条目开始
        others["user_latitude"] = viewModel.userPositionLatitude.value ?: "" //用户纬度
        others["user_longitude"] = viewModel.userPositionLongitude.value ?: "" //用户经度
        val mapCornerZoom = mutableMapOf<String, Any>()
        mapCornerZoom["location"] = viewModel.oldLocation.value ?: ""
        // Centre and zoom are added only when mapCorner has a value, while location is always
        // present ("" when unset).
        viewModel.mapCorner?.value?.let {
            mapCornerZoom["center_lat"] = it.centerLatlng.lat
            mapCornerZoom["center_lng"] = it.centerLatlng.lng
            mapCornerZoom["zoom_level"] = it.zoomLevel
        }
        others["map_corner_zoom"] = mapCornerZoom
        eventProperties["others"] = others

        FlutterEventBridge.getInstance().flutterAdd2AppEventCenter
            .sendEvent(
                "event_hotel_map_to_search_list", eventProperties
            )
        super.finish()
    }

    /**
     * Holds the page state as private MutableLiveData exposed through read-only LiveData getters.
     * The setters use setValue, which LiveData requires to run on the main thread. queryHotelList
     * is the only method that talks to the model and fans its result out into the list, count,
     * status, position and searchId values.
     */
    class HotelVerticalMapPageViewModel : BaseViewModel() {

        /**
         * The model is looked up lazily from KRouter by interface and name; the lookup may yield
         * null, so it is used with ?.
         */
        private val model by lazy {
            KRouter.get()
                .getService(HotelVerticalModel::class.java, "dravoro_hotel_vertical_model")
        }

        /**
         * Latitude and longitude are kept as strings and passed unchanged to every query and to
         * the finish event.
         */
        private val _userLatitude = MutableLiveData<String>() //经纬度
        val userPositionLatitude: LiveData<String> get() = _userLatitude

        private val _userLongitude = MutableLiveData<String>() //经纬度
        val userPositionLongitude: LiveData<String> get() = _userLongitude

        private val _isMapSearch = MutableLiveData<Boolean>()
        val isMapSearch: LiveData<Boolean> get() = _isMapSearch

        /**
         * Comes from the start parameters or from a "search this area" snapshot of location, and
         * is sent as rangeCoordinates on every query.
         */
        private val _oldLocation = MutableLiveData<String>()
        val oldLocation: LiveData<String> get() = _oldLocation

        /**
         * Records what led to the current query (start page, sort, filter or area search) for the
         * screen event.
         */
        var pageSource: String = ""

        // 最近一次查询的起始条目
        var lastRequestStart: Int = 0

        // 酒店搜索schedule input
        private val _inputSchedule = MutableLiveData<Schedule>()
        /**
         * Both queryHotelList2 and openHotelDetail need this value and do nothing without it.
         */
        val inputScheduleInfo: LiveData<Schedule> get() = _inputSchedule

        //当前页面列表从第几个条目开始
        private val _currentPosition = MutableLiveData<Int>()
        /**
         * After a non-empty success this holds page.start plus the loaded count; resetSortPosition
         * sets it to 0.
         */
        val currentPosition: LiveData<Int> get() = _currentPosition

        // 酒店筛选的选项
        private val _hotelFilterList = MutableLiveData<List<HotelFilterCategory>>()
        val hotelFilterList: LiveData<List<HotelFilterCategory>> get() = _hotelFilterList

        //已经选中的筛选器列表
        private val _postFilterList = MutableLiveData<List<HotelFilterCategory>>()
        val postFilterList: LiveData<List<HotelFilterCategory>> get() = _postFilterList
        /**
         * The titleEn of the sort passed in at start, or "NA"; it is sent with every filter
         * analytics event.
         */
        var defaultSort = "NA"

        /**
         * -1 means no card is selected; queryHotelList2 writes -1 before each request.
         */
        private val _selectPosition = MutableLiveData<Int>()
        val selectPosition: LiveData<Int> get() = _selectPosition

        private val _sortFilter = MutableLiveData<List<HotelSortFilter>>()
        val sortFilter: LiveData<List<HotelSortFilter>> get() = _sortFilter

        private val _sortTitle = MutableLiveData<String>()
        val sortTitle: LiveData<String> get() = _sortTitle

        private val _searchBtnVisible = MutableLiveData<Boolean>()
        val searchBtnVisible: LiveData<Boolean> get() = _searchBtnVisible

        /**
         * location and mapCorner follow the live map viewport, while oldLocation and
         * searchMapCorner keep the viewport chosen for searching.
         */
        private val _location = MutableLiveData<String>()
        val location: LiveData<String> get() = _location

        private val _mapCorner = MutableLiveData<HotelVerticalMapViewFragment.MapRecordScreen>()

        val mapCorner: LiveData<HotelVerticalMapViewFragment.MapRecordScreen>
            get() = _mapCorner

        private val _searchMapCorner = MutableLiveData<HotelVerticalMapViewFragment.MapRecordScreen>()
        val searchMapCorner: LiveData<HotelVerticalMapViewFragment.MapRecordScreen>
            get() = _searchMapCorner

        /**
         * Each value makes the activity scroll to and select the matching card in
         * onMarkerSelected.
         */
        private val _hotelMerkerSelect = MutableLiveData<HotelSimpleInfo>()
        val hotelMerkerSelect: LiveData<HotelSimpleInfo> get() = _hotelMerkerSelect

        private val _hotelCardSelected = MutableLiveData<HotelSimpleInfo>()
        val hotelCardSelected: LiveData<HotelSimpleInfo> get() = _hotelCardSelected

        /**
         * The first value holds the hotels of the current page and the second the isMapSearch flag
         * of the query; each query empties the list first.
         */
        private val _hotelList = MutableLiveData<Pair<List<HotelSimpleInfo>, Boolean>>()
        val hotelList: LiveData<Pair<List<HotelSimpleInfo>, Boolean>> get() = _hotelList

        /**
         * The total hotel count from the server; it is 0 after any failure or empty result.
         */
        private val _hotelListCount = MutableLiveData<Int>()
        val hotelListCount: LiveData<Int> get() = _hotelListCount

        private val _hotelListStatus = MutableLiveData<HotelListStatus>()
        val hotelListStatus: LiveData<HotelListStatus> get() = _hotelListStatus

        /**
         * Becomes true on the first non-empty successful result and gates the page indicator.
         */
        private val _isInitCount = MutableLiveData<Boolean>()
        val isInitCount: LiveData<Boolean> get() = _isInitCount

        /**
         * -1 means no sort; every write triggers a requery through the activity's observer.
         */
        private val _selectedIndex = MutableLiveData<Int>()
        val selectedIndex: LiveData<Int> get() = _selectedIndex

        private val _searchId = MutableLiveData<String>()
        val searchId: LiveData<String> get() = _searchId

        //当页面展开或者收起时对应的地图容器的高度
        private val _mapLayerHeight = MutableLiveData<Int>()
        val mapLayerHeight: LiveData<Int> get() = _mapLayerHeight


        // 生成筛选条件key，价格筛选器拼接价格区间
        private fun buildPostFilterKeys(postFilterList: List<HotelFilterCategory>?): List<String> {
            // Each selected category becomes a key, and a null list gives an empty list. A
            // non-price category contributes its id; a price category contributes its id,
            // valueMin, "-" and either valueMax or end followed by "+".
            return mutableListOf<String>().apply {
                postFilterList?.forEach {
                    if (it.priceFilter != null) {

                        // The "+" form is used when valueMax equals end plus step, with end
                        // defaulting to 0 and step to 1. For example, with end 500 and step 50, a
                        // valueMax of 550 counts as the open-ended top range.
                        val isCustomPrice =
                            it.priceFilter?.valueMax == (it.priceFilter?.end?.toInt() ?: 0) +
                                    (it.priceFilter?.step?.toInt() ?: 1)

                        if (isCustomPrice) {
                            add(it.id + it.priceFilter?.valueMin + "-" + it.priceFilter?.end + "+")
                        } else {
                            add(it.id + it.priceFilter?.valueMin + "-" + it.priceFilter?.valueMax)
                        }

                    } else {
                        add(it.id)
                    }
                }

            }
        }


        /**
         * map corner and zoom
         */
        fun mapCornerAndZoom(mapCorner: HotelVerticalMapViewFragment.MapRecordScreen) {
            // Stores the live viewport; onSearchAreaClick copies it into searchMapCorner.
            _mapCorner.value = mapCorner
        }

        /**
         * get new corner location
         */
        fun mapScreenCorner(location: String) {
            // The activity logs this and snapshots it into oldLocation on "search this area".
            _location.value = location
        }

        /**
         * search btn visible
         */
        fun searchBtnVisible() {
            // This only ever writes true; the activity's observer then shows the search layout.
            _searchBtnVisible.value = true
        }

        /**
         * search location and zoom
         */
        fun searchMapCornerAndRoom(mapCorner: HotelVerticalMapViewFragment.MapRecordScreen) {
            // Writes only searchMapCorner and leaves the live mapCorner untouched.
            _searchMapCorner.value = mapCorner
        }

        /**
         * select hotel of marker.
         */
        fun hotelSelectFromMarker(hotelInfo: HotelSimpleInfo) {
            // setValue notifies even when the same hotel is selected again, so the card is
            // re-scrolled.
            _hotelMerkerSelect.value = hotelInfo
        }

        /**
         * select hotel of card.
         */
        fun setHotelCardSelected(hotelInfo: HotelSimpleInfo) {
            _hotelCardSelected.value = hotelInfo
        }

        /**
         * update current position
         */
        fun setCurrentPosition(position: Int) {
            _currentPosition.value = position
        }

        /**
         * update input schedule
         */
        fun updateInputSchedule(schedule: Schedule) {
            _inputSchedule.value = schedule
        }

        // 用户定位坐标
        fun updateUserPositionLatitude(latitude: String) {
            _userLatitude.value = latitude
        }

        // 用户定位坐标
        fun updateUserPositionLongitude(longitude: String) {
            _userLongitude.value = longitude
        }

        // 酒店列表query
        fun queryHotelList(
            schedule: Schedule,
            postFilterList: List<HotelFilterCategory>?,
            sortFilter: HotelSortFilter?,
            page: Page,
            rangeCoordinates: String?,
            longitude: String?,
            latitude: String?,
            isFromSearch: Boolean = false
        ) {
            // The model call is awaited inside the library's async block, and the when below maps
            // each result type onto the list, status and count LiveData.
            async {
                LogUtil.d(TAG, "queryHotelList: schedule = $schedule")

                val hotels: HotelVerticalModel.QueryResult? = await {
                    model?.queryFilterList(
                        HotelVerticalModel.QueryParams(
                            schedule,
                            buildPostFilterKeys(postFilterList),
                            sortFilter?.id,
                            page, rangeCoordinates,
                            longitude, latitude
                        )
                    )
                }

                when (hotels) {
                    is HotelVerticalModel.QueryResult.Success -> {
                        LogUtil.d(TAG, "queryHotelList: data = ${hotels.hostListDefine}")
                        // An empty successful result is treated as FAILED with count 0;
                        // currentPosition and isInitCount keep their values, so the page indicator
                        // is not redrawn.
                        if (hotels.hostListDefine.recommendList.isNullOrEmpty()) {
                            _hotelList.value =
                                Pair(emptyList(), isFromSearch)
                            _hotelListStatus.value =
                                HotelListStatus.FAILED
                            _hotelListCount.value = 0
                        } else {
                            _hotelList.value =
                                Pair(
                                    hotels.hostListDefine.recommendList,
                                    isFromSearch
                                )
                            _hotelListStatus.value =
                                HotelListStatus.SUCCESS
                            _hotelListCount.value = hotels.hostListDefine.hotelCount
                            _isInitCount.value = true
                            // For example, start 20 with 18 hotels sets 38, which becomes the next
                            // page's start and shows page 2.
                            setCurrentPosition(page.start + hotels.hostListDefine.recommendList.size)
                        }

                        // 更新searchId
                        val searchId = hotels.hostListDefine.searchId
                        // searchId is updated and a screen event is pushed for both empty and
                        // non-empty successes, but not for the failure types.
                        setSearchId(searchId)
                        // hotelListCount.value is the count set just above, because setValue
                        // updates synchronously. pageNo is start/20, and pushFilterScreen adds 1,
                        // so start 40 is reported as page 3.
                        pushFilterScreen(
                            postFilterList,
                            sortFilter,
                            searchId,
                            pageSource,
                            hotelListCount.value
                                ?: 0,
                            pageNo = page.start / 20
                        )

                    }
                    is HotelVerticalModel.QueryResult.Failure -> {
                        LogUtil.d(TAG, "queryHotelList: error msg = ${hotels.tips}")
                        // A failure empties the list and zeroes the count but keeps the previous
                        // searchId.
                        _hotelList.value = Pair(emptyList(), isFromSearch)
                        _hotelListStatus.value =
                            HotelListStatus.FAILED
                        _hotelListCount.value = 0
                    }
                    is HotelVerticalModel.QueryResult.NetworkError -> {
                        LogUtil.d(TAG, "queryHotelList: NetWorkError = ${hotels.tips}")
                        // Here the status is set before the list is emptied, the reverse of the
                        // Failure branch.
                        _hotelListStatus.value =
                            HotelListStatus.NETWORK_ERROR
                        _hotelList.value = Pair(emptyList(), isFromSearch)
                        _hotelListCount.value = 0

                    }
                }
            }

        }

        // update filter list
        fun setHotelFilterList(filterList: List<HotelFilterCategory>) {
            // These are the available filter categories, passed to the filter page and returned on
            // finish.
            _hotelFilterList.value = filterList
        }

        // updat post filter list
        fun setHotelPostList(postList: List<HotelFilterCategory>) {
            _postFilterList.value = postList
        }

        // update the select hotel card select
        fun setSelectPosition(position: Int) {
            _selectPosition.value = position
        }

        /**
         * 是否搜索当前区域
         */
        fun setMapSearch(itemMap: Boolean) {
            _isMapSearch.value = itemMap
        }

        fun updateOldLocation(oldLocation: String) {
            _oldLocation.value = oldLocation
        }

        // update sort filters
        fun setSortFilter(sortFilters: List<HotelSortFilter>?) {
            _sortFilter.value = sortFilters
        }

        /**
         * update selected filter sort title
         */
        fun setSortTitle(title: String?) {
            // A null title is stored as "" so the sort dialog always gets a string.
            _sortTitle.value = title ?: ""
        }

        /**
         * update selected filter sort index
         */
        fun updateSelectedIndex(index: Int) {
            _selectedIndex.value = index
        }

        // 记录酒店搜索searchId
        private fun setSearchId(searchId: String?) {
            _searchId.value = searchId
        }

        /**
         * The value is in pixels and already includes the 56dp allowance in the collapsed case.
         */
        fun updateMapLayerHeight(height: Int) {
            _mapLayerHeight.value = height
        }

        /**
         * 清空酒店列表
         */
        fun clearHotelList() {
            // Observers see an empty page with false as the Boolean; cards are redrawn empty while
            // the request runs.
            _hotelList.value = Pair(
                emptyList(),
                false
            )
        }

        private fun pushFilterScreen(
            filters: List<HotelFilterCategory>?,
            selectFilter: HotelSortFilter?,
            searchId: String,
            pageSource: String,
            hotelListCount: Int,
            pageNo: Int
        ) {
            // result_count is the total from the server, not the size of the page. getFilterEvent
            // adds the search, filter, sort, page and defaultSort details to these base
            // properties.
            val eventProperties = hashMapOf<String, String>(
                "page_source" to pageSource, // 上一页面
                "result_count" to "$hotelListCount", // 酒店列表总数
                "vertical_type" to "Hotel API"
            )
            GaEventTracker.pushScreenName(
                "Hotel Map Page",
                HotelApiBiz.getFilterEvent(
                    eventProperties, searchId,
                    filters, selectFilter, pageNo + 1, defaultSort
                )
            )
        }
    }
}
