/*
 * Runs a hotel results map whose bottom sheet switches between a big-map mode, with price markers
 * and a horizontal card pager, and a list mode, with hotel-icon markers and a vertical paged list.
 * Start parameters fill the nested view model's LiveData, and page 1 is requested once the map
 * reports it has loaded. Each response is split into per-page maps of markers, price markers and
 * cards keyed by page number. The page-of-markers LiveData then picks which page the map and pager
 * show. Filter, area, sort and camera-range changes reload from page 1, and finish sends the
 * filter state back as an event.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.Manifest
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravoro.base.business.common.ViewDoubleClickChecker
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.permisson.PermissionDialog
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.dp
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_flutter.channels.LocationInfo
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.LatLngBoundsOutputParam
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.hotel_external.bean.HotelCardData
import com.dravoro.hotel_external.bean.HotelFilterCategory
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.dravoro.hotel_external.bean.NearbyDefine
import com.dravoro.hotel_external.bean.PricingDefine
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.VerticalMapDefine
import com.dravoro.location.external.KLocationService
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.databinding.ActivityHotelVerticalMapBinding
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.flutter.navigator.routes.HotelMapNativeRouteInterceptor
import com.ralvonex.modules.hotel.api.external.model.IKLookHotelVerticalModel
import com.ralvonex.modules.hotel.api.external.model.queryHotelVerticalMapList
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalMapPageStartParams
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalMapPageStartParams.Companion.selectedFilterListWithoutTaxesPrice
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelSortDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelMapFilterTabItemEntity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page.HotelVerticalMapFixedHeightNewCardModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.helper.HotelMapRecyclerViewPagerSnapHelper
import com.ralvonex.modules.hotel.api.implementation.ui.widget.load_more.HotelVerticalMapVerticalRecyclerViewController
import com.ralvonex.modules.hotel.api.implementation.ui.widget.load_more.LoadMoreRecyclerViewScrollListener
import com.ralvonex.modules.hotel.api.implementation.utils.MapMarkerHelper
import com.ralvonex.modules.hotel.api.implementation.utils.MapRangeSearchTakeEffect
import com.luck.picture.lib.tools.ScreenUtils

/**
 * The router opens this screen through this page URL; the parameters it passes arrive in the
 * intent and are read by startParams.
 */
@KPageRouter(
    pageUrl = ["dravoro-native://hotels/hotel_search_list_map_page_v2"]
)
/**
 * The same name is used for page tracking and is passed as the scene name to the permission dialog
 * builder in onMapLoaded.
 */
@KTrackerPage(name = "HotelAPI_ListingMap")
@GalileoPage(spm = "HotelAPI_ListingMap")
class HotelVerticalMapActivity : AbsBusinessActivity(), MapLoadListener {

    /**
     * Stays null until initView inflates the layout. Every view getter near the end of the class
     * dereferences it with !!, so touching any view, the lazy bottomSheetBehavior or the lazy
     * verticalController before initView throws.
     */
    private var binding: ActivityHotelVerticalMapBinding? = null

    /**
     * 底部抽屉高度
     */
    private var pageHeight = 0

    /**
     * 当前选中卡片
     */
    private var currentCardIndex = 0

    /**
     * 地图上当前选中marker
     */
    private var selectedMarker: MarkerViewEntity? = null

    /**
     * 区域搜索时展开列表前记录的地图范围
     */
    private var savedBounds: LatLngBoundsOutputParam? = null

    /**
     * 定位Flag
     */
    private var locationRequested = false

    /**
     *  过滤条件筛选完成
     */
    private var filterChanged = false

    /**
     *  地图bound变化区域搜索
     */
    private var rangeChanged = false

    /**
     *  浮起提示语的分页观察者已注册
     */
    private var tipObserverAdded = false


    /**
     * Resolved lazily on first access. The parcelable extra wins, and only when it is absent are
     * the router's raw start parameters converted through fromMap. The cast below checks only that
     * the object is a Map; key and value types are not checked at runtime.
     */
    private val startParams: HotelVerticalMapPageStartParams? by lazy {
        val pageStartParams = intent.getParcelableExtra<HotelVerticalMapPageStartParams>("com.dravoro.hotel_external.extra.hotel_page_start_params")
        if (pageStartParams == null) {
            HotelVerticalMapPageStartParams.fromMap(
                @Suppress("UNCHECKED_CAST")
                (getPageStartParams(this@HotelVerticalMapActivity.intent) as Map<String, Any>)
            )
        } else {
            pageStartParams
        }
    }

    /**
     * 底部抽屉
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> by lazy { BottomSheetBehavior.from(bottomSheetView) }

    /**
     * 底部抽屉状态
     */
    private var bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Holds filters, sort, range, mode, schedule and results as LiveData. The activity writes to
     * it through the update methods and observes it in initEvent and onMapLoaded, so most screen
     * changes travel through it and come back as observer calls.
     */
    private val viewModel: HotelVerticalMapViewModel by lazy { createViewModel(HotelVerticalMapViewModel::class.java) }
    /**
     * One instance gates all three filter-tab taps in initData; a tab's page or dialog opens only
     * when check() returns true.
     */
    private val clickChecker: ViewDoubleClickChecker by lazy { ViewDoubleClickChecker(800) }
    /**
     * Runs the page 1 reload after a range change in onRangeChanged; onDestroy calls timesCancel
     * on it.
     */
    private val rangeEffect: MapRangeSearchTakeEffect by lazy { MapRangeSearchTakeEffect() }

    /**
     * Layout manager of the vertical list. The default smooth scroll is started first, and then
     * replaced by a scroller with SNAP_TO_START, because starting a new smooth scroller stops the
     * running one. The target item therefore ends aligned with the top edge, which the to-top
     * button and resetToFirstCard rely on.
     */
    private val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            super.smoothScrollToPosition(recyclerView, state, position)
            val smoothScroller = object : LinearSmoothScroller(this@HotelVerticalMapActivity) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Passed through to both filter pages. It comes from start params, is replaced by every filter
     * or area page result, and is returned on finish only when non-null.
     */
    private var selectedFilterTimeMap: Map<*, *>? = null

    /**
     * Copies each non-null start parameter into the view model, builds the three filter tabs and
     * starts the sheet collapsed. When startParams is null none of this runs, so no schedule is
     * stored and loadPageData later sends no request.
     */
    override fun initData() {
        super.initData()

        startParams?.let { pageStartParams ->
            // 上下文参数赋值
            viewModel.updateSuggests(pageStartParams.schedule)
            pageStartParams.areaFilterList?.let {
                viewModel.updateAreaFilterList(it)
            }
            pageStartParams.selectedAreaFilterList?.let {
                viewModel.updateSelectedAreaList(it)
            }
            pageStartParams.filterList?.let {
                viewModel.updateFilterList(it)
            }
            pageStartParams.selectedFilterList?.let {
                viewModel.updateSelectedFilterList(it)
            }
            pageStartParams.sortFilterList?.let {
                viewModel.updateSortFilter(it)
            }
            // A sort index from the start params is stored with false as its second value.
            // onSortChanged reloads only when that flag is true, so seeding the sort here does not
            // start a request.
            pageStartParams.selectedSortIndex?.let {
                viewModel.updateSelectedPair(it to false)
            }
            pageStartParams.disabledFilterIdList?.let {
                viewModel.updateDisabledFilterIdList(it)
            }
            pageStartParams.specialFilterList?.let {
                viewModel.updateSpecialFilterList(it)
            }
            pageStartParams.totalFilterIdList?.let {
                viewModel.updateTotalFilterIdList(it)
            }

            selectedFilterTimeMap = pageStartParams.selectedFilterTimeMap
            // countText defaults to an empty string when the start params carry no count; it is
            // handed to both filter pages and returned on finish.
            countText = pageStartParams.count ?: ""

            // Only this derived list, not selectedFilterList itself, decides whether the Filter
            // tab starts highlighted. A null startParams or a null result counts as an empty list.
            val selectedFilterList = startParams?.selectedFilterListWithoutTaxesPrice() ?: emptyList()
            // Tab初始化
            filterTab.setTabItems(
                listOf(
                    HotelMapFilterTabItemEntity(
                        getString(com.ralvonex.R.string._80130),
                        pageStartParams.selectedAreaFilterList?.isNotEmpty() == true,
                        pageStartParams.areaFilterList?.isNotEmpty() == true
                    ),
                    HotelMapFilterTabItemEntity(
                        getString(R.string.hotel_api_vertical_filter),
                        selectedFilterList.isNotEmpty(),
                        pageStartParams.filterList?.isNotEmpty() == true
                    ),
                    HotelMapFilterTabItemEntity(
                        getString(com.ralvonex.R.string._80630),
                        pageStartParams.selectedSortIndex?.let { it > -1 } == true,
                        pageStartParams.sortFilterList?.isNotEmpty() == true
                    )
                )
            ) {
                // The callback gets the tapped tab's position, matched against the
                // FILTER_TAB_SELECT_* constants 0, 1 and 2, so their order must follow the order
                // of the entity list above.
                when (it) {
                    FILTER_TAB_SELECT_AREA -> {
                        if (clickChecker.check()) openAreaFilter()
                    }
                    FILTER_TAB_SELECT_FILTER -> {
                        if (clickChecker.check()) openFilterPage()
                    }
                    FILTER_TAB_SELECT_SORT -> {
                        if (clickChecker.check()) showSortDialog()
                    }
                }
            }
            // Tracking is bound to tab views by position: first, second and last child. This
            // assumes the tab widget holds exactly its three tab children in the same order as the
            // entities.
            KTracker.trackModule(this@HotelVerticalMapActivity.filterTab.children.first(),"Area").trackClick()
            KTracker.trackModule(this@HotelVerticalMapActivity.filterTab.children.toList()[1],"FilterEdit").trackClick()
            KTracker.trackModule(this@HotelVerticalMapActivity.filterTab.children.last(),"SortByEdit").trackClick()
            // 底部抽屉初始化
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The recorded copy of the state is kept next to the behavior's own state. The drag
            // handler and onVerticalMapChanged read this copy, so it must be updated wherever the
            // sheet is moved.
            bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
            nearByInfoShowBtn.setImageResource(R.drawable.icon_hotel_map_list_up)
        }
    }

    override fun initEvent() {
        closeBtn.setOnClickListener {
            // finish is overridden below, so closing here also sends the current filter state back
            // as an event.
            finish()
        }
        KTracker.trackModule(closeBtn,"CloseButton").trackExposure().trackClick()
        // The same lazy load-more listener is handed to verticalController. The list scroll and
        // the controller therefore share one paging state, which the expand handler and the
        // network-state handler also advance or reset.
        vtcRcvScrollListener.let(hotelVerticalMapRecyclerView::addOnScrollListener)
        toTopBtn.setOnClickListener {
            // Goes through the overridden smoothScrollToPosition, so item 0 lands flush with the
            // top.
            hotelVerticalMapRecyclerView.smoothScrollToPosition(0)
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                LogUtil.d(TAG, "addBottomSheetCallback onSlide -> slideOffset: $slideOffset")
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                LogUtil.d(TAG, "addBottomSheetCallback onStateChanged -> bottom sheet new state: $newState")
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        nearByInfoShowBtn.setImageResource(R.drawable.icon_hotel_map_list_down)
                        //滚动到选中的位置
                        val cardSelectedIndex = currentCardIndex;
                        val lastVisibleOldItem = linearLayoutManager.findLastVisibleItemPosition();
                        val itemCount = linearLayoutManager.itemCount
                        LogUtil.d(
                            TAG, "linearLayoutManager $cardSelectedIndex $lastVisibleOldItem " +
                                " $itemCount  ${viewModel.verticalMapDefine.value?.totalCount}"
                        )

                        // Puts the selected card 50 dp below the list's top. Because
                        // currentCardIndex is a global index across loaded pages, this works after
                        // more pages have been appended.
                        linearLayoutManager.scrollToPositionWithOffset(
                            currentCardIndex,
                            CommonUtil.dip2px(this@HotelVerticalMapActivity, 50f)
                        );
                        // Stops before the load check when nothing is laid out yet;
                        // findLastVisibleItemPosition returns -1 when no item is visible, for
                        // example with an empty list.
                        if (linearLayoutManager.findLastVisibleItemPosition() == -1 ||
                            linearLayoutManager.itemCount == -1
                        ) {
                            return
                        }
                        val positionIndex =
                            linearLayoutManager.findLastVisibleItemPosition()
                        // Expanding can reveal the end of the loaded list without any scroll
                        // event, so the next page is fetched here. Example: 20 items loaded, last
                        // visible position 19 and totalCount 45. 19 equals 20 - 1 and 45 > 19, so
                        // page 2 is requested and the listener's page count is advanced to match.
                        // A null totalCount becomes -1 and never loads.
                        if (positionIndex == linearLayoutManager.itemCount - 1 &&
                            (viewModel.verticalMapDefine.value?.totalCount ?: -1) > linearLayoutManager.itemCount - 1
                        ) {
                            // currentPage is advanced before the request so onVerticalMapChanged
                            // files the response under the new page number; onNetworkStateChanged
                            // moves it back if the page fails.
                            currentPage++
                            loadPageData(currentPage)
                            vtcRcvScrollListener.addCurrentPage()
                        }
                    }
                    // The sheet is not meant to be dragged between states. Any drag is answered by
                    // requesting the last state the button recorded again, so only
                    // nearByInfoShowBtn changes the mode.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        } else if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        nearByInfoShowBtn.setImageResource(R.drawable.icon_hotel_map_list_up)
                    }
                }
            }
        })
        nearByInfoShowBtn.setOnClickListener {
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // During a range search the visible bounds are stored before the list covers
                    // the map. fitMarkersToView can then return to this view once, instead of
                    // refitting to all markers.
                    if (viewModel.rangeCoordinates.value.isNullOrEmpty().not()) {
                        //如果是区域搜索则记录搜索后的地理范围
                        savedBounds = hotelMapView.getCurrentLatLngBoundsInfo()
                    }
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
                    // The to-top button shows only when the selected card is the third item or
                    // later, meaning currentCardIndex 2 and above.
                    toTopBtn.visibility = if (currentCardIndex > 1) View.VISIBLE else View.GONE
                    hotelVerticalMapRecyclerView.visibility = View.VISIBLE
                    hotelVerticalMapHorRecyclerView.visibility = View.GONE
                    locationBtn.visibility = View.GONE
                    bottomSheetView.setBackgroundResource(com.ralvonex.R.drawable.shape_bottom_sheet_dialog_bg_white_round_20)
                    // Switching mode goes through the view model. The isBigMap observer in
                    // onMapLoaded then rebuilds the shown page's markers in the matching style and
                    // refits the camera.
                    viewModel.updateIsBigMap(false)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
                    toTopBtn.visibility = View.GONE
                    hotelVerticalMapRecyclerView.visibility = View.GONE
                    hotelVerticalMapHorRecyclerView.visibility = View.VISIBLE
                    locationBtn.visibility = View.VISIBLE
                    bottomSheetView.setBackgroundColor(Color.parseColor("#00000000"))
                    viewModel.updateIsBigMap(true)
                }
            }
        }
        KTracker.trackModule(nearByInfoShowBtn,"FloatButton").trackExposure().trackClick()
        // Registers this activity so onMapLoaded runs once the map is ready; that callback
        // requests page 1 and installs the map-dependent listeners.
        hotelMapView.setMapLoadedListener(this);
        // These observers follow this activity's lifecycle. verticalMapDefine feeds marker and
        // card building, networkState drives the loading, empty and error views, and
        // pageOfMarkerToShow rebuilds the horizontal pager.
        viewModel.verticalMapDefine.observe(this, this::onVerticalMapChanged)
        viewModel.networkState.observe(this, this::onNetworkStateChanged)
        viewModel.selectedAreaFilters.observe(this, this::onAreaFilterChanged)
        viewModel.selectedFilters.observe(this, this::onFilterListChanged)
        viewModel.selectedSortPair.observe(this, this::onSortChanged)
        viewModel.rangeCoordinates.observe(this, this::onRangeChanged)
        viewModel.pageOfMarkerToShow.observe(this, this::onPageOfMarkerChanged)
    }

    /**
     * Requests page 1 once the map is ready, so the markers built from the first response have a
     * map to go on. Also installs the location button, the camera-move-end range tracking and the
     * isBigMap observer that redraws markers.
     */
    override fun onMapLoaded() {
        loadPageData()
        // 定位按钮
        locationBtn.setOnClickListener {
            // When permission is granted the camera returns to the user at zoom 14. Otherwise the
            // dialog flow starts only if the helper says location was not requested too often.
            // When neither holds, the tap only sets the flag below.
            if(RequestPermissionUtils.isLocationPermissionsGranted(this@HotelVerticalMapActivity)){
                hotelMapView.backToUserLocation(14.0, true);
            } else if (!RequestPermissionUtils.isLocationPermissionRequestFrequently()){
                PermissionWithDialogBiz.Builder(this@HotelVerticalMapActivity, "HotelAPI_ListingMap")
                    .requestPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .explain(PermissionDialog(
                        R.drawable.icon_home_request_local,
                        getString(R.string._168103),
                        "• " + getString(R.string._168104) + "\n" +
                            "• " + getString(R.string._168105)
                    )).guideToSetting(RequestPermissionUtils.locationSettingGuide())
                    .setPermissionCallBack(object : PermissionWithDialogBiz.PermissionCallBack {
                        override fun onGranted() {
                            hotelMapView.backToUserLocation(14.0, true);
                        }

                        override fun onDenied() {
                        }

                        override fun onAlwaysDenied() {
                        }

                    }).build()
            }
            // Set whatever the permission outcome. The next camera-move-end in big-map mode then
            // posts a range even when its boolean argument is true, and the listener clears the
            // flag on every call.
            locationRequested = true;
        }
        KTracker.trackModule(locationBtn,"Location").trackExposure().trackClick()
        this@HotelVerticalMapActivity.hotelMapView.setCameraMoveEndListener {
            // Ranges are posted only in big-map mode. Because && binds tighter than ||, this reads
            // (!it && big) || (locationRequested && big), so either a false argument or a pending
            // location tap is enough.
            if (!it && viewModel.isBigMap.value == true || locationRequested && viewModel.isBigMap.value == true) {
                // Range format is the north-east lat,lng, then ';', then the south-west lat,lng,
                // for example 1.5,2.5;1.0,2.0. Setting it fires onRangeChanged, which reloads page
                // 1 through rangeEffect.
                hotelMapView.getCurrentLatLngBoundsInfo()?.let { info ->
                    viewModel.updateRangeCoordinates(
                        "${info.neLatlng.lat},${info.neLatlng.lng};${info.swLatlng.lat},${info.swLatlng.lng}"
                    )
                    LogUtil.d(
                        TAG, "hotelMapView.setCameraMoveEndListener " +
                            "${info.neLatlng.lat},${info.neLatlng.lng};${info.swLatlng.lat},${info.swLatlng.lng}"
                    )
                }
            }
            locationRequested = false
        }

        // Redraws the shown page's markers whenever the mode is set. Each response calls
        // updateIsBigMap too, and setting a LiveData value notifies observers even when it is
        // unchanged, so this also runs after every loaded page.
        viewModel.isBigMap.observe(this@HotelVerticalMapActivity) { isBigMap ->
            if (isBigMap == true) {
                LogUtil.d(TAG, "pageOfMarkerToShow isBigMap ${viewModel.pageOfMarkerToShow.value}")
                // In big-map mode each price marker is rebuilt in one of four looks. These are:
                // selected and clicked before, clicked before but not selected, selected but never
                // clicked, and plain. Clicked means present in selectedMarkers, matched by the t
                // payload.
                priceMarkersByPage[viewModel.pageOfMarkerToShow.value]?.let { priceMarkers ->
                    priceMarkers.forEachIndexed { index, entity ->
                        val item = selectedMarkers.find { it.t == entity.t }
                        if (item != null && selectedMarker != null && item.t == selectedMarker?.t) {
                            priceMarkers[index] = createMarkerEntity2(
                                selectedMarker!!.t as NearbyDefine,
                                index,
                                true,
                                true,
                                selectedMarkers.find { it.t == selectedMarker?.t } != null
                            )
                        } else if (item != null) {
                            val nearByDefine = item.t as NearbyDefine
                            val pricing = nearByDefine.pricing
                            val price = MapMarkerHelper.getPriceMarker(
                                this,
                                "${pricing?.currencySymbol ?: ""} ${pricing?.formatPrice ?: ""}",
                                pricing?.hasStock ?: false,
                                true,
                                false
                            )
                            // Keeps the stored entity from selectedMarkers, including its click
                            // listener and index, and only swaps in an unselected price view with
                            // the clicked look.
                            priceMarkers[index] = item.copy(markerView = price)
                        } else if (selectedMarker?.t == entity.t) {
                            priceMarkers[index] = createMarkerEntity2(
                                selectedMarker!!.t as NearbyDefine,
                                index,
                                true,
                                true,
                                false
                            )
                        } else {
                            priceMarkers[index] = createMarkerEntity2(
                                (priceMarkers[index].t as NearbyDefine),
                                index,
                                true,
                                false,
                                false
                            )
                        }
                    }
                    // A new ArrayList is passed, so the map gets a list separate from
                    // priceMarkers, which the code keeps changing in place.
                    hotelMapView.setMarkers(ArrayList(priceMarkers))
                    LogUtil.d(
                        TAG,
                        "pageOfMarkerToShow getMarkerIndex ${getMarkerIndex(priceMarkers.size)}"
                    )
                    // Re-marks the card at currentCardIndex as selected. getMarkerIndex(size)
                    // turns the global index into a position inside this page, with a modulo wrap
                    // when it runs past the page size.
                    updateSelectedMarker((priceMarkers[getMarkerIndex(priceMarkers.size)].t as NearbyDefine))
                }
                // Camera fitting runs 32 ms later on the main looper rather than in the same pass
                // as setMarkers.
                Handler(Looper.getMainLooper()).postDelayed({ fitMarkersToView() }, 32L)

                floatingTip.visibility = View.VISIBLE
                // Peek height is 178 dp when the shown page has price markers, otherwise 1 px,
                // which keeps the sheet nearly hidden.
                setPeekHeight2(if (priceMarkersByPage[viewModel.pageOfMarkerToShow.value].isNullOrEmpty().not()) 178.dp else 1)
            } else {
                // In list mode only two looks exist, hotel icons selected or not. Clicked state is
                // not shown here.
                markersByPage[viewModel.pageOfMarkerToShow.value]?.let { markers ->
                    markers.forEachIndexed { index, entity ->
                        if (selectedMarker != null && entity.t == selectedMarker?.t) {
                            markers[index] = createMarkerEntity2(
                                (selectedMarker!!.t as NearbyDefine),
                                index,
                                false,
                                true
                            )
                        } else {
                            markers[index] = createMarkerEntity2(
                                (entity.t as NearbyDefine),
                                index,
                                false, false
                            )
                        }
                    }
                    hotelMapView.setMarkers(ArrayList(markers))
                    updateSelectedMarker((markers[getMarkerIndex(markers.size)].t as NearbyDefine))
                }
                // List mode frames the markers with a bottom inset equal to the sheet height, so
                // they stay visible above the expanded sheet.
                Handler(Looper.getMainLooper()).postDelayed({ fitAllMarkers() }, 32L)
                floatingTip.visibility = View.GONE
            }
            // A pending range or filter reload is consumed here, once the response has set the
            // mode, and the selection returns to the first card. The range check comes first, so
            // when both flags are set filterChanged stays true for the next pass.
            if (viewModel.rangeCoordinates.value.isNullOrEmpty().not() && rangeChanged) {
                rangeChanged = false
                resetToFirstCard()
            } else if (filterChanged) {
                filterChanged = false
                resetToFirstCard()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityHotelVerticalMapBinding.inflate(layoutInflater)
        // The binding is set before anything else, because every view getter used below
        // dereferences it.
        setContentView(binding!!.root)

        val layoutParams = bottomSheetView.layoutParams
        // The sheet height is 70% of the screen, computed in integer steps. A 2400 px screen gives
        // 2400 / 10 * 7 = 1680 px, and a 2409 px screen also gives 1680, because the remainder is
        // dropped before multiplying.
        pageHeight = ScreenUtils.getScreenHeight(this@HotelVerticalMapActivity) / 10 * 7
        layoutParams.height = pageHeight
        bottomSheetView.layoutParams = layoutParams
        // A 1 px peek keeps the sheet out of sight until onVerticalMapChanged raises it to 178 dp.
        setPeekHeight2(1)

        // Nested scrolling is turned off so the list's scrolls are not passed on as nested scrolls
        // to the bottom sheet behavior.
        hotelVerticalMapRecyclerView.isNestedScrollingEnabled = false
        hotelVerticalMapRecyclerView.layoutManager = linearLayoutManager
        hotelVerticalMapRecyclerView.setController(verticalController)

        hotelVerticalMapHorRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        hotelVerticalMapHorRecyclerView.setItemSpacingDp(12)

        val pagerSnapHelper = HotelMapRecyclerViewPagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(hotelVerticalMapHorRecyclerView)
        pagerSnapHelper.setPagerChangeCallback(object: HotelMapRecyclerViewPagerSnapHelper.PagerChangeCallBack {
            override fun onPageChange(oldPageIndex: Int, newPageIndex: Int) {
                // -1 means no page is settled; nothing is selected then.
                if (newPageIndex == -1) {
                    return
                }
                // The pager shows the cards of pageOfMarkerToShow. Cards with null data are
                // skipped both when markers are built and when pager models are added, so a pager
                // position also indexes that page's price markers.
                priceMarkersByPage[viewModel.pageOfMarkerToShow.value]?.let { markersToShow ->
                    var index = newPageIndex
                    // Adds the sizes of loaded pages whose key is below minPage to the pager
                    // position. loadPageData only ever sets minPage to 1, so no page is below it
                    // and position 4 gives currentCardIndex 4. return@forEach only skips one
                    // entry; it does not end the loop.
                    getHotelMarkersSorted().forEach { entry ->
                        if (entry.key >= minPage) return@forEach
                        index += entry.value.size
                    }
                    currentCardIndex = index
                    LogUtil.d(TAG, "cardSelectedIndex2 $currentCardIndex")
                    val nearByDefine = markersToShow[newPageIndex].t as NearbyDefine
                    updateSelectedMarker(nearByDefine)
                }
                linearLayoutManager.scrollToPositionWithOffset(
                    currentCardIndex,
                    CommonUtil.dip2px(this@HotelVerticalMapActivity, 50f)
                )
                // Highlights the same card in the vertical list after scrolling it 50 dp below the
                // top.
                verticalController.setCardSelectedIndex(currentCardIndex).refresh()
            }
        })
        // Only a latlng string with exactly two comma-separated parts is used. Its last part is
        // passed as the first argument and its first part as the second; any other shape leaves
        // location null.
        val location = startParams?.latlng?.split(",")?.let {
            if (it.size == 2) LocationInfo(
                it.last(),
                startParams?.latlng?.split(",")?.let { list -> list.first() },
                null
            ) else null
        }

        // Missing or unparsable parts fall back to 0.0. When both are 0.0, isEmptyLocation is true
        // and the zoom is left null instead of 12.
        hotelMapView.initMap(
            savedInstanceState = savedInstanceState,
            defaultLatlng = Latlng(
                lat = location?.latitude?.toDoubleOrNull() ?: 0.0,
                lng = location?.longitude?.toDoubleOrNull() ?: 0.0
            ), defaultZoomLevel = if (!isEmptyLocation(location)) 12.0 else null,
            cameraPadding = EdgeInsets(40f, 160f, 40f, 240f),
        )
    }

    /**
     * After a configuration change the pager's models are rebuilt. The scroll back to
     * currentCardIndex is posted so it runs after that rebuild has been laid out.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        hotelVerticalMapHorRecyclerView.requestModelBuild()
        hotelVerticalMapHorRecyclerView.post {
            hotelVerticalMapHorRecyclerView.scrollToPosition(currentCardIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels work that rangeEffect still holds for a range reload once the activity is
        // destroyed.
        rangeEffect.timesCancel()
    }

    /**
     * Reads the cached device location once per field, and each field is null when the cache is
     * empty. Being lazy, the values are captured on first use and reused for every later request
     * on this screen.
     */
    private val locationInfo: LocationInfo by lazy {
        LocationInfo(
            longitude = KRouter.get()
                .getService(
                    KLocationService::class.java,
                    "KLocationService"
                )
                .getLocationFromCache()?.let { it.longitude.toString() },
            latitude = KRouter.get().getService(
                KLocationService::class.java,
                "KLocationService"
            )
                .getLocationFromCache()?.let { it.latitude.toString() },
            timestamp = KRouter.get().getService(
                KLocationService::class.java,
                "KLocationService"
            )
                .getLocationFromCache()?.let { it.time.toString() }
        )
    }

    // 列表滚动到底部时加载下一页
    private val vtcRcvScrollListener by lazy {
        // Load-more: fetchNextPage advances currentPage before loadPageData, like the expand
        // handler. Failed pages move currentPage back and call resetLoadingWithExceptionState.
        object : LoadMoreRecyclerViewScrollListener(linearLayoutManager) {
            override fun fetchNextPage() {
                currentPage++
                loadPageData(currentPage)
            }
        }
    }

    /**
     * 过滤条件弹窗页面请求参数（首页默认的请求参数透传到过滤条件页面）
     */
    fun getSelectedFilterTimeMap() : Map<*, *>? {
        // Builds the same query loadPageData would send, as a map for the filter pages, and
        // returns null until a schedule is set. Selected filters come first, then area filters.
        // The sort id is read at the selected index, where -1 or an out-of-range index gives null.
        // currentPage is used as pageNo.
        return viewModel.suggests.value?.let {
            HotelVerticalMapViewModel.getSelectedFilterParams(
                (viewModel.selectedFilters.value ?: emptyList()) + (viewModel.selectedAreaFilters.value ?: emptyList())
            ).let { postFilterParams ->
                IKLookHotelVerticalModel.QueryHotelVerticalMapListParam(
                    schedule = it,
                    selectedFilterList = postFilterParams,
                    sortBy = viewModel.sortFilters.value?.getOrNull(viewModel.selectedSortPair.value?.first ?: -1)?.id,
                    rangeCoordinates = viewModel.rangeCoordinates.value ?: "",
                    longitude = locationInfo.longitude,
                    latitude = locationInfo.latitude,
                    pageNo = currentPage,
                    tabId = "",
                    hasRewardCampaign = true
                ).let { requestParam ->
                    IHotelRpcService.QueryHotelVerticalMapRpcRequest.toMap(requestParam)
                }
            }
        }
    }

    /**
     * 重置列表状态
     */
    private fun resetListState() {
        // Returns to page 1 and empties every per-page map and the clicked-marker list. It also
        // clears the map, gives the pager an empty model build, empties the vertical list and
        // lowers the peek to 1 px. currentCardIndex and selectedMarker are not changed here.
        currentPage = 1
        markersByPage.clear()
        priceMarkersByPage.clear()
        selectedMarkers.clear()
        cardsByPage.clear()
        hotelMapView.setMarkers(arrayListOf())
        hotelVerticalMapHorRecyclerView.withModels {
        }
        hotelVerticalMapHorRecyclerView.requestModelBuild()
        verticalController.setData(arrayListOf(), 0, true).refresh()
        setPeekHeight2(1)
    }

    /**
     * 回到第一张卡片
     */
    private fun resetToFirstCard() {
        // Moves the selection to index 0 in both lists and calls resetLoading on the shared
        // load-more listener.
        currentCardIndex = 0
        verticalController.setCardSelectedIndex(currentCardIndex).refresh()
        hotelVerticalMapRecyclerView.smoothScrollToPosition(currentCardIndex)
        hotelVerticalMapHorRecyclerView.scrollToPosition(currentCardIndex)
        vtcRcvScrollListener.resetLoading()
    }

    /**
     * 经纬度是否为空
     */
    private fun isEmptyLocation(location: LocationInfo?): Boolean {
        // A missing or unparsable coordinate counts as 0.0. A null location, or one with text that
        // is not a number, is therefore empty, and so is the real point at latitude 0 and
        // longitude 0.
        return (location?.latitude?.toDoubleOrNull() ?: 0.0) == 0.0 &&
            (location?.longitude?.toDoubleOrNull() ?: 0.0) == 0.0
    }
    /**
     * 计算当前选中的卡片在数据列表后的下表
     */
    private fun getMarkerIndex(size: Int = -1): Int {
        // Walks the pages in key order, adding the sizes of pages below minPage, and at the first
        // page at or above it takes currentCardIndex minus that sum. With no pages the result is
        // 0.
        var index = 0
        var markerResultIndex = 0
        for (entry in getHotelMarkersSorted()) {
            if (entry.key < minPage) {
                index += entry.value.size
                continue
            }
            markerResultIndex = currentCardIndex - index
            LogUtil.d(
                TAG,
                "hotelMarkersWithPage1 $minPage ${entry.key} " +
                    "${entry.value.size} $index $currentCardIndex $markerResultIndex"
            )
            break
        }
        LogUtil.d(TAG, "getMarkerIndex $markerResultIndex")
        // Only a positive size applies a modulo wrap. Example: currentCardIndex 23, size 20 and
        // minPage 1 gives 23, which is above 19, so the result is 23 % 20 = 3. The default size of
        // -1 returns the raw value.
        return if (size > 0 && markerResultIndex > size - 1) markerResultIndex % size else markerResultIndex
    }

    private fun setPeekHeight2(height: Int) {
        // The height is in pixels and the change is animated. Callers pass either 178.dp or 1.
        bottomSheetBehavior.setPeekHeight(height, true)
    }

    // 创建地图marker（价格样式或酒店样式）
    private fun createMarkerEntity2(
        nearByDefine: NearbyDefine,
        index: Int,
        isPriceMarker: Boolean,
        isSelect: Boolean,
        isClicked: Boolean? = false,
        zIndex: Float? = 0f
    ): MarkerViewEntity {
        // Builds one map entity for a hotel: a price label view when isPriceMarker is true,
        // otherwise a hotel icon. It is placed at the hotel's coordinates, which fall back to 0.0
        // when missing or unparsable. isSelect picks the selected look, and isClicked the clicked
        // look, which only price labels use.
        val pricing = nearByDefine.pricing
        val latLng = Latlng(
            lat = nearByDefine.hotelInfo?.latitude?.toDoubleOrNull() ?: 0.0,
            lng = nearByDefine.hotelInfo?.longitude?.toDoubleOrNull() ?: 0.0
        )
        return if (isPriceMarker) {
            val price = MapMarkerHelper.getPriceMarker(
                this@HotelVerticalMapActivity,
                "${pricing?.currencySymbol ?: ""} ${pricing?.formatPrice ?: ""}",
                pricing?.hasStock ?: false,
                isClicked == true,
                isSelect
            )
            // The click listener captures index, the marker kind and the shared selectedMarkers
            // list, so a tap is resolved with the values from when this entity was built.
            MarkerViewEntity(
                latLng,
                t = nearByDefine,
                markerView = price,
                markerClickListener = {
                    onMarkerSelected(index, isPriceMarker, selectedMarkers, pricing, it)
                },
                zIndex = zIndex
            )
        } else {
            val hotelMarker =
                MapMarkerHelper.getHotelMarker(this@HotelVerticalMapActivity, isSelect)
            MarkerViewEntity(
                latLng,
                t = nearByDefine,
                markerView = hotelMarker,
                markerClickListener = { onMarkerSelected(index, isPriceMarker, selectedMarkers, pricing, it) },
                zIndex = zIndex
            )
        }
    }


    /**
     * List mode fit. The fourth inset of both the camera padding and the fit padding is the sheet
     * height converted from px to dp, so markers are framed above the expanded sheet.
     */
    private fun fitAllMarkers() {
        hotelMapView.updateMapCameraPadding(
            EdgeInsets(
                28f,
                130f,
                28f,
                CommonUtil.px2dip(this, pageHeight.toFloat()).toFloat()
            )
        )
        hotelMapView.moveCameraToWrapAllMarkers(
            0f,
            EdgeInsets(
                40f,
                160f,
                40f,
                CommonUtil.px2dip(this, pageHeight.toFloat()).toFloat()
            ),
            true
        )
    }

    /**
     * Without a range it frames all markers. With a range it moves once to the center and zoom
     * saved when the list was opened, then clears them, so later redraws leave the camera where
     * the user put it.
     */
    private fun fitMarkersToView() {
        if (viewModel.rangeCoordinates.value.isNullOrEmpty()) {
            hotelMapView.updateMapCameraPadding(EdgeInsets(40f, 160f, 40f, 240f))
            hotelMapView.moveCameraToWrapAllMarkers(
                0f,
                EdgeInsets(40f, 160f, 40f, 240f),
                true
            )
        } else {
            savedBounds?.let {
                hotelMapView.updateMapCameraPadding(EdgeInsets(40f, 160f, 40f, 240f))
                hotelMapView.moveToCenterWithCamera(
                    CameraPositionParam(it.contreLatlng, it.zoomLevel)
                )
                savedBounds = null
            }
        }
    }

    /**
     * Handles a marker tap. It first syncs the pager and the vertical list to the tapped card
     * every time, and only then returns early when that marker is already selected. A repeat tap
     * therefore still scrolls but redraws nothing.
     */
    private fun onMarkerSelected(
        index: Int,
        isPriceMarker: Boolean,
        selectedMarkers: ArrayList<MarkerViewEntity>,
        pricing: PricingDefine?,
        marker: MarkerViewEntity
    ) {
        // Same global-index conversion as the pager callback. Here the else branch skips the
        // remaining pages once their key reaches minPage.
        var toShowIndex = index
        getHotelMarkersSorted().forEach {
            if (it.key < minPage) {
                toShowIndex += it.value.size
            } else {
                return@forEach
            }
        }
        currentCardIndex = toShowIndex
        LogUtil.d(TAG, "cardSelectedIndex3 $currentCardIndex")
        // index is the position within the shown page, which is the position the pager uses.
        hotelVerticalMapHorRecyclerView.scrollToPosition(index)
        verticalController.setCardSelectedIndex(currentCardIndex).refresh()
        linearLayoutManager.scrollToPositionWithOffset(
            currentCardIndex,
            CommonUtil.dip2px(this@HotelVerticalMapActivity, 50f)
        )
        if (marker.t == selectedMarker?.t) return

        // 刚选中的
        val neMarker = if (isPriceMarker) {
            // The new selection keeps its clicked look if this entity was tapped before. It is
            // raised to zIndex 1 so it draws over nearby markers.
            MapMarkerHelper.getPriceMarker(
                this@HotelVerticalMapActivity,
                "${pricing?.currencySymbol ?: ""} ${pricing?.formatPrice ?: ""}",
                pricing?.hasStock ?: false,
                selectedMarkers.find { it.t == marker.t } != null,
                true
            )
        } else {
            MapMarkerHelper.getHotelMarker(this@HotelVerticalMapActivity, true)
        }.let {
            marker.copy(markerView = it, zIndex = 1f)
        }

       hotelMapView.let { map ->
            map.updateMarkers(
                arrayListOf<MarkerViewEntity?>().apply {
                    // The previous selection is redrawn unselected at zIndex 0, in the style of
                    // the tapped marker. Both changes go to the map in one updateMarkers call.
                    selectedMarker?.let { lastSelectedMarker ->
                        val oldMarker = if (isPriceMarker) {
                            val lastPricing = (lastSelectedMarker.t as NearbyDefine).pricing
                            MapMarkerHelper.getPriceMarker(
                                this@HotelVerticalMapActivity,
                                "${lastPricing?.currencySymbol ?: ""} ${lastPricing?.formatPrice ?: ""}",
                                lastPricing?.hasStock ?: false,
                                selectedMarkers.find { it.t == lastSelectedMarker.t } != null,
                                false
                            )
                        } else {
                            MapMarkerHelper.getHotelMarker(this@HotelVerticalMapActivity, false)
                        }
                        add(lastSelectedMarker.copy(markerView = oldMarker, zIndex = 0f))
                    }
                    add(neMarker)
                }
            )
            // selectedMarker now holds the copy with the new view, while selectedMarkers stores
            // the entity that was tapped. Later code compares them by t rather than by identity.
            selectedMarker = neMarker
            // Only price markers are remembered as clicked, and each only once, since contains
            // compares entities by equals.
            if (isPriceMarker && !selectedMarkers.contains(marker)) {
                selectedMarkers.add(marker)
            }
        }
    }
    /**
     * Selects a hotel without a tap. It is rebuilt as selected at zIndex 1 in the current mode's
     * style, keeping its clicked look, and the previous selection is redrawn unselected. Its click
     * index comes from getMarkerIndex() without a size, so no wrap is applied.
     */
    private fun updateSelectedMarker(nearByDefine: NearbyDefine) {
        val markerIndex = getMarkerIndex()
        // 给选中的marker增加z轴层级，避免被遮挡
        val entity = createMarkerEntity2(
            nearByDefine,
            markerIndex,
            viewModel.isBigMap.value == true,
            true,
            selectedMarkers.find { (it.t as NearbyDefine) == nearByDefine } != null,
            1f
        )
        hotelMapView.let { map ->
            map.updateMarkers(
                arrayListOf<MarkerViewEntity?>().apply {
                    selectedMarker?.let { lastSelectedMarker ->
                        add(
                            lastSelectedMarker.copy(
                                markerView = if (viewModel.isBigMap.value == true) {
                                    val pricing =
                                        (lastSelectedMarker.t as NearbyDefine).pricing
                                    MapMarkerHelper.getPriceMarker(
                                        this@HotelVerticalMapActivity,
                                        "${pricing?.currencySymbol ?: ""} ${pricing?.formatPrice ?: ""}",
                                        pricing?.hasStock ?: false,
                                        selectedMarkers.find { it.t == lastSelectedMarker.t } != null,
                                        false
                                    )
                                } else {
                                    MapMarkerHelper.getHotelMarker(
                                        this@HotelVerticalMapActivity,
                                        false
                                    )
                                },
                                zIndex = 0f
                            )
                        )
                    }
                    add(entity)
                }
            )
            selectedMarker = entity
        }
    }

    private fun getHotelMarkersSorted(): List<MutableMap.MutableEntry<Int, ArrayList<MarkerViewEntity>>> {
        // Page numbers are sorted because the map iterates in insertion order, not by key. Every
        // index conversion above depends on pages being summed in page order.
        return markersByPage.entries.sortedBy { it.key }
    }

    /**
     * Handles each loaded page. It shows the list that matches the sheet state and feeds the
     * vertical controller, passing whether this is page 1. It then stores this page's markers and
     * cards, works out which page holds the selected card, and sets the mode so the isBigMap
     * observer redraws.
     */
    private fun onVerticalMapChanged(define: VerticalMapDefine) {
        // 卡片数据变化
        if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            hotelVerticalMapHorRecyclerView.visibility = View.VISIBLE
            hotelVerticalMapRecyclerView.visibility = View.GONE
        }
        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
            hotelVerticalMapRecyclerView.visibility = View.VISIBLE
            hotelVerticalMapHorRecyclerView.visibility = View.GONE
        }
        verticalController.setData(
            define.content,
            define.totalCount ?: 0,
            currentPage == 1
        ).refresh()
        // Page 1 starts a fresh result set, so the global index and all per-page caches are
        // dropped before this page is stored.
        if (currentPage == 1) {
            currentCardIndex = 0
            markersByPage.clear()
            priceMarkersByPage.clear()
            selectedMarkers.clear()
            cardsByPage.clear()
        }
        setPeekHeight2(178.dp)
        val markers = ArrayList<MarkerViewEntity>()
        val markersWithPrice = ArrayList<MarkerViewEntity>()
        // Cards with null data produce no marker, so a page's marker lists can be shorter than
        // define.content. index is still the card's position in content.
        define.content.forEachIndexed { index, card ->
            val option = card.data
            if (option != null) {
                val marker = createMarkerEntity2(option, index, false, false)
                // The first card's hotel-icon marker becomes selectedMarker on every page that
                // loads, not only on page 1.
                if (index == 0) {
                    selectedMarker = marker
                }
                markers.add(marker)
                markersWithPrice.add(createMarkerEntity2(option, index, true, false))
            }
        }
        // Stored under currentPage, so currentPage must already name the page this response
        // belongs to; callers advance it before requesting.
        markersByPage[currentPage] = markers
        priceMarkersByPage[currentPage] = markersWithPrice
        cardsByPage[currentPage] = (define.content)

        // 根据当前选中卡片计算需要展示marker的分页
        var markerPageToshow = 1
        // Finds the page holding currentCardIndex from running totals of page sizes. Example:
        // pages 1 and 2 with 20 markers each and currentCardIndex 25. After page 1 lastIndex is
        // 19, after page 2 it is 39, which is at least 25, so page 2 is shown. If no total reaches
        // the index, page 1 is used.
        var lastIndex = -1
        for (entry in getHotelMarkersSorted()) {
            lastIndex += entry.value.size
            if (lastIndex >= currentCardIndex) {
                markerPageToshow = entry.key
                break
            }
        }
        viewModel.updatePageOfMarkerToShow(markerPageToshow)
        LogUtil.d(TAG, "pageOfMarkerToShow request $markerPageToshow")
        // Set after the page is stored, so the isBigMap observer redraws from the maps just
        // filled, even when the mode did not change.
        viewModel.updateIsBigMap(bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED)
        // The tip observer is attached once per activity. It finds the end of the page holding
        // currentCardIndex and shows first to last of total. Example: pages of 20 and 20 with
        // currentCardIndex 25 stop at index 40, and with page 2's 20 cards the range is 21 to 40.
        if (!tipObserverAdded) viewModel.pageOfMarkerToShow.observe(this) {
            var index = 0
            for (entry in getHotelMarkersSorted()) {
                index += entry.value.size
                if (index > currentCardIndex) {
                    break
                }
            }
            LogUtil.d(
                TAG,
                "jdoe end:$index -- start:${cardsByPage[it]?.size ?: 0} -- it: $it"
            )

            floatingTip.build().apply {
                // Two tip texts: one for a normal search and one when a range search is active.
                // Both fill number1, number2 and number3 with total, first position and last
                // position.
                if (viewModel.rangeCoordinates.value.isNullOrEmpty()) {
                    setTipText(
                        StringUtils.getStringByPlaceHolder(
                            this@HotelVerticalMapActivity.getString(com.ralvonex.R.string._101010),
                            arrayOf("number1", "number2", "number3"),
                            arrayOf(
                                viewModel.verticalMapDefine.value?.totalCount,
                                index - (cardsByPage[it]?.size ?: 0) + 1,
                                index
                            )
                        )!!
                    )
                } else {
                    setTipText(
                        StringUtils.getStringByPlaceHolder(
                            this@HotelVerticalMapActivity.getString(com.ralvonex.R.string._101008),
                            arrayOf("number1", "number2", "number3"),
                            arrayOf(
                                viewModel.verticalMapDefine.value?.totalCount,
                                index - (cardsByPage[it]?.size ?: 0) + 1,
                                index
                            )
                        )!!
                    )
                }
            }
        }
        // The flag is set after the first response, so later calls skip adding another observer.
        tipObserverAdded = true
        // -1 means no center city is known yet. When a known city changes or disappears, a toast
        // names the new city, but only on the big map and when the name is non-empty. In every
        // case the stored id becomes the response's city id, or -1 when there is none.
        if (centerCityId != -1 && (define.centerCityInfo == null || centerCityId != define.centerCityInfo!!.cityId)) {
            if (viewModel.isBigMap.value == true && !define.centerCityInfo?.cityName.isNullOrEmpty()) {
                ToastUtil.showCenterContentToast(
                    this,
                    StringUtils.getStringByPlaceHolder(
                        this@HotelVerticalMapActivity,
                        com.ralvonex.R.string._80360,
                        "Area",
                        define.centerCityInfo?.cityName
                    ),
                    Toast.LENGTH_SHORT
                )
            }
            centerCityId = define.centerCityInfo?.cityId ?: -1
        } else {
            centerCityId = define.centerCityInfo?.cityId ?: -1
        }
    }

    /**
     * Each state first clears the list's error footer. It then sets the floating tip, the
     * full-page state view and the page counter, and the controller is refreshed once at the end.
     */
    private fun onNetworkStateChanged(state: HotelVerticalMapViewModel.NetworkState) {
        verticalController.showError(false)
        when (state) {
            is HotelVerticalMapViewModel.NetworkState.Failed -> {
                floatingTip.build()
                verticalController.showError(true)
                // A full-page error with retry appears only when page 1 failed and nothing has
                // been shown yet. Otherwise the existing results stay and only the toast below
                // appears.
                when (currentPage == 1) {
                    true -> {
                        if (viewModel.verticalMapDefine.value?.content.isNullOrEmpty()) {
                            hotelStateView.showBizError(state.errorMsg ?: "") {
                                loadPageData()
                            }
                        } else {
                            hotelStateView.hide()
                        }
                    }

                    else -> {
                        hotelStateView.hide()
                    }
                }

                // A failed later page moves currentPage back, since it was advanced before the
                // request, and lets the load-more listener try again.
                if (currentPage > 1) {
                    currentPage--
                    vtcRcvScrollListener.resetLoadingWithExceptionState()
                }
                ToastUtil.showCenterContentToast(
                    this,
                    getString(com.ralvonex.R.string._78172),
                    Toast.LENGTH_SHORT
                )
                // Pending reset flags are dropped so a later successful response does not jump
                // back to the first card because of this failed request.
                filterChanged = false
                rangeChanged = false
            }

            is HotelVerticalMapViewModel.NetworkState.Loading -> {
                // Page 1 gets the full-page loader; later pages show only the floating tip's
                // loading state.
                floatingTip.build().showLoading(true).setTipText(getString(com.ralvonex.R.string._80356))
                if (currentPage == 1) {
                    hotelStateView.showLoading()
                } else {
                    hotelStateView.hide()
                }
            }

            is HotelVerticalMapViewModel.NetworkState.NetWorkError -> {
                floatingTip.build()
                verticalController.showError(true)
                if (currentPage == 1) {
                    if (viewModel.verticalMapDefine.value?.content.isNullOrEmpty()) {
                        hotelStateView.showNoNetwork {
                            loadPageData()
                        }
                    } else {
                        hotelStateView.hide()
                    }
                } else {
                    hotelStateView.hide()
                }
                if (currentPage > 1) {
                    currentPage--
                    vtcRcvScrollListener.resetLoadingWithExceptionState()
                }
                ToastUtil.showCenterContentToast(
                    this,
                    getString(com.ralvonex.R.string._78171),
                    Toast.LENGTH_SHORT
                )
                filterChanged = false
                rangeChanged = false
            }

            is HotelVerticalMapViewModel.NetworkState.NoData -> {
                // When rangeCoordinates holds any value, cached pages and markers are cleared
                // before the empty result is shown.
                if (viewModel.rangeCoordinates.value != null) resetListState()
                // With filters selected, the tip offers a clear action that empties both
                // selections, resets the list and reloads page 1.
                if (!viewModel.selectedFilters.value.isNullOrEmpty() || !viewModel.selectedAreaFilters.value.isNullOrEmpty()) {
                    floatingTip.build().setTipText(getString(com.ralvonex.R.string._80357))
                        .setClickTipText(getString(com.ralvonex.R.string._80358))
                        .setClickTipListener {
                            viewModel.updateSelectedFilterList(emptyList())
                            viewModel.updateSelectedAreaList(emptyList())
                            this.resetListState()
                            loadPageData()
                        }
                    // After a filter change the old results are cleared, and a full-page empty
                    // view with its own clear-and-reload action is shown.
                    if (filterChanged) {
                        resetListState()
                        hotelStateView.showHotelNoDataWithFilter {
                            viewModel.updateSelectedFilterList(emptyList())
                            viewModel.updateSelectedAreaList(emptyList())
                            loadPageData()
                        }
                    } else {
                        if (currentPage == 1) {
                            hotelStateView.showHotelNoDataWithFilter {
                                viewModel.updateSelectedFilterList(emptyList())
                                viewModel.updateSelectedAreaList(emptyList())
                                loadPageData()
                            }
                        } else {
                            hotelStateView.hide()
                        }
                    }
                } else {
                    floatingTip.build().setTipText(getString(com.ralvonex.R.string._80357))
                    if (currentPage == 1) {
                        hotelStateView.showHotelNoData()
                    } else {
                        hotelStateView.hide()
                    }
                }
                if (currentPage > 1) {
                    currentPage--
                    vtcRcvScrollListener.resetLoadingWithExceptionState()
                }
                filterChanged = false
                rangeChanged = false
            }

            is HotelVerticalMapViewModel.NetworkState.Success -> {
                // Only page 1 hides the full-page state view; later pages have already hidden it
                // while loading.
                if (currentPage == 1) {
                    hotelStateView.hide()
                }
            }
        }
        verticalController.refresh()
    }

    /**
     * Collects current categories, the selections and the disabled, special and total id lists,
     * count and the request map for the filter page. 'filter_is_area_filter' is '0' here, and the
     * area selection is sent as the other selected list.
     */
    private fun openFilterPage() {
        val currentList = viewModel.filters.value ?: emptyList()
        val filterCurrentList = viewModel.selectedFilters.value ?: emptyList()
        val otherSelectedList = viewModel.selectedAreaFilters.value ?: emptyList()
        val disabledList = viewModel.disabledFilterIdList.value ?: emptyList()
        val specialFilterList = viewModel.specialFilterList.value ?: emptyList()
        val totalFilterIdList = viewModel.totalFilterIdList.value ?: emptyList()
        val filterParams = getSelectedFilterTimeMap()
        val pageParams = mapOf<String, Any?>(
            "filter_category_list" to currentList.map { it.toMap() }
                .toMutableList(),
            "filter_selected_list" to filterCurrentList.map { it.toMap() }
                .toMutableList(),
            "other_filter_selected_list" to otherSelectedList.map { it.toMap() }
                .toMutableList(),
            "page_source" to "hotel_list_map_page",
            "elected_filter_time_map" to selectedFilterTimeMap,
            "count" to countText,
            "filter_is_area_filter" to "0",
            "filter_other_request_map" to filterParams,
            "disabled_filter_id_list" to disabledList,
            "special_filter_list" to (specialFilterList.map { it.toMap() }
                .toMutableList()),
            "total_filter_id_list" to totalFilterIdList
        )

        // The page's result arrives in this callback; handleFilterData ignores anything that is
        // not a map.
        RouterUtils.jumpToPage(
            this@HotelVerticalMapActivity,
            "dravoro-flutter://hotels/hotel_list_filter_page",
            @Suppress("UNCHECKED_CAST")
            (pageParams.toMutableMap() as Map<String, Any>)
        ) { result ->
            this.handleFilterData(result)
        }

    }

    private fun showSortDialog() {
        // Without sort options nothing opens. The dialog gets the current index, or -1 when none
        // is set.
        val filters = viewModel.sortFilters.value ?: return
        val selectIndex = viewModel.selectedSortPair.value?.first ?: -1
        HotelSortDialogFragment.newInstance(
                filters,
                getString(com.ralvonex.R.string._10059),
                selectIndex
            )
            .show(this.supportFragmentManager, "HotelSortDialogFragment")
    }

    /**
     * Applies a filter page result. It stores the time map and count, replaces the non-area
     * selection, and reloads page 1 with filterChanged set so the response returns the selection
     * to the first card. A missing count becomes an empty string.
     */
    private fun handleFilterData(data: Any?) {
        if (data is Map<*, *>) {
            LogUtil.d("receiveFilterData", "arguments: $data")
            selectedFilterTimeMap = data["selected_filter_time_map"] as? Map<*, *>
            viewModel.updateFilterListPageBack(data)
            countText = data["count"] as? String ?: ""
            currentPage = 1
            filterChanged = true
            loadPageData()
        }
    }

    /**
     * Rebuilds the horizontal pager from the given page's cards only, so swiping stays within one
     * page and pager positions match that page's marker lists.
     */
    private fun onPageOfMarkerChanged(toShow: Int?) {
        hotelVerticalMapHorRecyclerView.withModels {
            cardsByPage[toShow]?.let { cards ->
                cards.forEachIndexed { index, card ->
                    val nearByDefine = card.data
                    if (nearByDefine != null) {
                        add(HotelVerticalMapFixedHeightNewCardModel_().apply {
                            // The model id is built from the card's deep link and its position, so
                            // cards that share a link still get separate ids.
                            id("${nearByDefine.deepLink + index}1")
                            nearbyDefine(nearByDefine)
                            containerWidth(resources.displayMetrics.widthPixels)
                        })
                    }
                }
            }
        }
    }

    private fun onAreaFilterChanged(areaFilter: List<HotelFilterCategory>?) {
        // Highlights the Area tab when any area filter is selected; a non-null list is expected.
        filterTab.updateSelectedTag(FILTER_TAB_SELECT_AREA, areaFilter!!.isNotEmpty())
    }
    /**
     * Highlights the Filter tab when something is left after dropping selections whose id appears
     * among the taxesPriceSelect ids of the start params' 'price|' category. Selecting only those
     * items leaves the tab unhighlighted, and without that category every selection counts.
     */
    private fun onFilterListChanged(filters: List<HotelFilterCategory>?) {
        filterTab.updateSelectedTag(
            FILTER_TAB_SELECT_FILTER,
            (filters?.map { it.copy() } ?: emptyList()).filter { filter ->
                startParams?.filterList?.find { it.id == "price|" }?.taxesPriceSelect
                    ?.map { item -> item.id }?.contains(filter.id) != true
            }.isNotEmpty()
        )
    }
    private fun onSortChanged(pair: Pair<Int, Boolean>) {
        // The tab is highlighted for an index above 0. Only pairs whose second value is true
        // reload, and the pair seeded in initData carries false.
        filterTab.updateSelectedTag(FILTER_TAB_SELECT_SORT, pair.first > 0)
        if (pair.second) {
            currentPage = 1
            filterChanged = true
            loadPageData()
        }
    }

    private fun onRangeChanged(coordinates: String) {
        // The reload itself is left to rangeEffect, which calls back to reset to page 1.
        // rangeChanged is consumed by the isBigMap observer after the response.
        rangeChanged = true
        rangeEffect.mapRangeSearchTakeEffect {
            currentPage = 1
            loadPageData()
        }
    }

    /**
     * Page 1 resets minPage to 1, while other pages leave it alone; currentPage is set by the
     * callers, not here. Nothing is sent until suggests holds a schedule.
     */
    private fun loadPageData(pageNo: Int? = 1) {
        if (pageNo != null && pageNo == 1) {
            minPage = pageNo
        }
        viewModel.suggests.value?.let {
            // The request carries selected filters followed by area filters, and the sort at the
            // selected index (null for -1 or an out-of-range index). It also carries the range,
            // empty when none, the cached location and the start params' request URL info.
            viewModel.loadData(
                it,
                (viewModel.selectedFilters.value ?: emptyList()) + (viewModel.selectedAreaFilters.value
                    ?: emptyList()),
                viewModel.sortFilters.value?.getOrNull(viewModel.selectedSortPair.value?.first ?: -1),
                viewModel.rangeCoordinates.value ?: "",
                locationInfo.longitude,
                locationInfo.latitude,
                pageNo,
                requestUrlInfo
            )
        }
    }

    var pageUI: Int = 1

    /**
     * Count text passed to the filter pages and returned on finish; each filter page result
     * replaces it.
     */
    private var countText: String = ""
    /**
     * Keeps screen state as private MutableLiveData exposed read-only, and runs list requests
     * through a model looked up from the router. The update methods use setValue, which LiveData
     * allows only on the main thread.
     */
    class HotelVerticalMapViewModel : BaseViewModel() {

        companion object {
            /**
             * 筛选条件处理（处理价格区间）
             */
            fun getSelectedFilterParams(postFilterList: List<HotelFilterCategory>?) : List<String> {
                // Turns categories into request ids. A plain category gives its id. A price
                // category gives id plus min-max, or min-end+ when valueMax equals end + step,
                // with a missing end counting as 0 and a missing step as 1. Example with whole
                // numbers: end 500, step 50, min 100 and max 550 give 'price|100-500+', while max
                // 300 gives 'price|100-300'.
                val selectFilterParams = mutableListOf<String>()
                postFilterList?.forEach {
                    if (it.priceFilter != null) {
                        if (it.priceFilter?.valueMax == (it.priceFilter?.end?.toInt() ?: 0) + (it.priceFilter?.step?.toInt() ?: 1)) {
                            selectFilterParams.add("${it.id}${it.priceFilter?.valueMin}-${it.priceFilter?.end}+")
                        } else {
                            selectFilterParams.add("${it.id}${it.priceFilter?.valueMin}-${it.priceFilter?.valueMax}")
                        }
                    } else {
                        selectFilterParams.add(it.id)
                    }
                }
                return selectFilterParams
            }
        }
        /**
         * Looked up once from the router. When it is null, queryList returns null and loadData
         * posts only Loading.
         */
        private val hotelModel: IKLookHotelVerticalModel? by lazy {
            KRouter.get().getService(
                IKLookHotelVerticalModel::class.java,
                "dravoro_hotel_vertical_model"
            )
        }

        private val verticalMapData = MutableLiveData<VerticalMapDefine>()
        private val networkStateData = MutableLiveData<NetworkState>()
        private val sortFiltersData = MutableLiveData<List<HotelSortFilter>>()
        private val selectedSortPairData = MutableLiveData<Pair<Int, Boolean>>()
        private val filtersData = MutableLiveData<List<HotelFilterCategory>>()
        private val selectedFiltersData = MutableLiveData<List<HotelFilterCategory>>()
        private val areaFiltersData = MutableLiveData<List<HotelFilterCategory>>()
        private val selectedAreaFiltersData = MutableLiveData<List<HotelFilterCategory>>()
        private val disabledFilterIdListData = MutableLiveData<List<String>>()
        private val specialFilterListData = MutableLiveData<List<HotelFilterCategory>>()
        private val totalFilterIdListData = MutableLiveData<List<String>>()
        private val suggestsData = MutableLiveData<Schedule>()
        private val bigMapData = MutableLiveData<Boolean>()
        private val rangeCoordinatesData = MutableLiveData<String>()
        private val pageOfMarkerData = MutableLiveData<Int>()
        /**
         * Read-only views of the fields above; only this class's update methods and loadData
         * change them.
         */
        val verticalMapDefine: LiveData<VerticalMapDefine> get() = verticalMapData
        val networkState: LiveData<NetworkState> get() = networkStateData
        val sortFilters: LiveData<List<HotelSortFilter>> get() = sortFiltersData
        val selectedSortPair: LiveData<Pair<Int, Boolean>> get() = selectedSortPairData
        val selectedFilters: LiveData<List<HotelFilterCategory>> get() = selectedFiltersData
        val areaFilters: LiveData<List<HotelFilterCategory>> get() = areaFiltersData
        val selectedAreaFilters: LiveData<List<HotelFilterCategory>> get() = selectedAreaFiltersData
        val disabledFilterIdList: LiveData<List<String>> get() = disabledFilterIdListData
        val specialFilterList: LiveData<List<HotelFilterCategory>> get() = specialFilterListData
        val totalFilterIdList: LiveData<List<String>> get() = totalFilterIdListData
        val suggests: LiveData<Schedule> get() = suggestsData
        val isBigMap: LiveData<Boolean> get() = bigMapData
        val rangeCoordinates: LiveData<String> get() = rangeCoordinatesData
        val filters: LiveData<List<HotelFilterCategory>> get() = filtersData
        val pageOfMarkerToShow:LiveData<Int> get() = pageOfMarkerData

        /**
         * Posts Loading, runs queryList inside await, then maps the result to data and a
         * NetworkState. Success is set directly while the data is posted, so the Success handler
         * can run before onVerticalMapChanged. Success and NoData both send a tracking event with
         * the filter ids.
         */
        fun loadData(
            schedule: Schedule,
            filters: List<HotelFilterCategory>?,
            sort: HotelSortFilter?,
            rangeCoordinates: String?,
            longitude: String?,
            latitude: String?,
            pageNo: Int? = 1,
            requestUrlInfo: HotelMapNativeRouteInterceptor.HotelMapRpcResponse.RequestUrlInfo?
        ) {
            async {
                networkStateData.postValue(NetworkState.Loading)
                val result = await {
                    queryList(schedule, filters, sort, rangeCoordinates, longitude, latitude, pageNo, requestUrlInfo)
                }
                when (result) {
                    is IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.Success -> {
                        verticalMapData.postValue(result.verticalMapDefine)
                        networkStateData.setValue(NetworkState.Success)
                        KTracker.triggerCustomEvent("HotelAPI_ListingMapLoad","HotelFilterList",getSelectedFilterParams(filters))
                    }
                    is IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.Failed -> {
                        // Failed is a single object, so each failure overwrites the errorMsg it
                        // carries with the latest tips.
                        networkStateData.postValue(NetworkState.Failed.apply {
                            errorMsg = result.tips
                        })
                    }

                    is IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.NetWorkError -> {
                        networkStateData.postValue(NetworkState.NetWorkError)
                    }

                    is IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.NoData -> {
                        networkStateData.postValue(NetworkState.NoData)
                        KTracker.triggerCustomEvent("HotelAPI_ListingMapLoad","HotelFilterList",getSelectedFilterParams(filters))
                    }

                    null -> Unit
                }

                Unit
            }
        }

        private fun queryList(
            schedule: Schedule,
            filterCategoryList: List<HotelFilterCategory>?,
            sortFilter: HotelSortFilter?,
            rangeCoordinates: String?,
            longitude: String?,
            latitude: String?,
            pageNo: Int?,
            requestUrlInfo: HotelMapNativeRouteInterceptor.HotelMapRpcResponse.RequestUrlInfo?
        ): IKLookHotelVerticalModel.QueryHotelVerticalMapListResult? {
            // Filters are converted here, so callers pass categories. A null pageNo becomes 1 and
            // tabId is always empty.
            return hotelModel?.queryHotelVerticalMapList(
                IKLookHotelVerticalModel.QueryHotelVerticalMapListParam(
                    schedule = schedule,
                    selectedFilterList = getSelectedFilterParams(filterCategoryList),
                    sortBy = sortFilter?.id,
                    rangeCoordinates = rangeCoordinates,
                    longitude = longitude,
                    latitude = latitude,
                    pageNo = pageNo ?: 1,
                    tabId = "",
                    hasRewardCampaign = true
                ),
                requestUrlInfo
            )
        }

        fun updateSuggests(schedule: Schedule) {
            suggestsData.value = schedule
        }

        fun updateIsBigMap(isBigMap: Boolean) {
            bigMapData.value = isBigMap
        }

        fun updateSelectedPair(pair: Pair<Int, Boolean>) {
            selectedSortPairData.value = pair
        }

        fun updateSelectedFilterList(selectedFilterList: List<HotelFilterCategory>) {
            selectedFiltersData.value = selectedFilterList
        }
        fun updateSortFilter(sortFilter: List<HotelSortFilter>?) {
            sortFiltersData.value = sortFilter
        }
        fun updateAreaFilterList(areaFilterList: List<HotelFilterCategory>) {
            areaFiltersData.value = areaFilterList
        }
        fun updateFilterList(filterList: List<HotelFilterCategory>) {
            filtersData.value = filterList
        }

        /**
         * 处理过滤页面返回的数据
         */
        fun updateFilterListPageBack(arguments: Map<*, *>, isArea: Boolean = false) {
            // The same 'selected_filter_list' key feeds either the area selection or the other
            // selection; a missing or non-list value leaves that selection unchanged. Special
            // filters are replaced only by a non-empty list. Disabled ids are always replaced, and
            // become empty when absent.
            if (isArea) {
                (arguments["selected_filter_list"] as? List<*>)?.let {
                    updateSelectedAreaList(HotelApiBiz.getSubCategoryList(@Suppress("UNCHECKED_CAST") (it as List<Any>)))
                }
            }
            if (!isArea) {
                (arguments["selected_filter_list"] as? List<*>)?.let {
                    updateSelectedFilterList(HotelApiBiz.getSubCategoryList(@Suppress("UNCHECKED_CAST") (it as List<Any>)))
                }
            }
            val specialList = arguments["special_filter_list"] as? List<*>
            if (specialList != null && specialList.isNotEmpty()) {
                updateSpecialFilterList(HotelApiBiz.getSubCategoryList(@Suppress("UNCHECKED_CAST") (specialList as List<Any>)))
            }
            updateDisabledFilterIdList(
                (arguments["disabled_filter_id_list"] as? List<*>)?.map { it.toString() } ?: emptyList()
            )
        }
        fun updateSelectedAreaList(areaList: List<HotelFilterCategory>) {
            this.selectedAreaFiltersData.value = areaList
        }
        fun updateDisabledFilterIdList(disabledFilterIdList: List<String>) {
            this.disabledFilterIdListData.value = disabledFilterIdList
        }

        fun updateSpecialFilterList(specialFilterList: List<HotelFilterCategory>) {
            this.specialFilterListData.value = specialFilterList
        }

        fun updateTotalFilterIdList(totalFilterIdList: List<String>) {
            this.totalFilterIdListData.value = totalFilterIdList
        }

        fun updatePageOfMarkerToShow(pageOfMarkerToShow: Int) {
            this.pageOfMarkerData.value = pageOfMarkerToShow
        }

        fun updateRangeCoordinates(rangeCoordinates: String) {
            this.rangeCoordinatesData.value = rangeCoordinates
        }

        /**
         * Each state is a singleton sharing one mutable errorMsg field; loadData sets it only for
         * Failed.
         */
        sealed class NetworkState(var errorMsg: String? = null) {
            object Success : NetworkState()
            object Loading : NetworkState()
            object NetWorkError: NetworkState()
            object NoData : NetworkState()
            object Failed:NetworkState()
        }

    }

    /**
     * 获取当前页面请求的url信息
     */
    private val requestUrlInfo: HotelMapNativeRouteInterceptor.HotelMapRpcResponse.RequestUrlInfo? by lazy {
        // Taken from the start params on first use and sent with every list request.
        startParams?.requestUrlInfo
    }

    /**
     * data响应的内容
     */
    private val cardsByPage = mutableMapOf<Int, List<HotelCardData>>()

    /**
     * 当前卡片分页
     */
    private var currentPage = 1

    /**
     * marker响应的内容 page-markers
     */
    private val markersByPage = mutableMapOf<Int, ArrayList<MarkerViewEntity>>()

    /**
     * 价格marker 按分页
     */
    private val priceMarkersByPage = mutableMapOf<Int, ArrayList<MarkerViewEntity>>()

    /**
     * 点击过的marker
     */
    private val selectedMarkers = ArrayList<MarkerViewEntity>()

    /**
     * 当前地图上显示的最小分页
     */
    private var minPage = 1

    /**
     * 当前中心城市id，城市变化时提示
     */
    private var centerCityId: Int = -1

    /**
     * Built lazily around the shared load-more listener and the vertical list. First use must come
     * after initView, because the list getter needs the binding.
     */
    private val verticalController: HotelVerticalMapVerticalRecyclerViewController by lazy {
        HotelVerticalMapVerticalRecyclerViewController(
            vtcRcvScrollListener,
            hotelVerticalMapRecyclerView
        )
    }

    /**
     * 底部卡片页面（Vertical）
     */
    val hotelVerticalMapRecyclerView get() = binding!!.hotelVerticalMapRecyclerView
    /**
     * 底部卡片页面的状态页面（vertical）
     */
    val hotelStateView get() = binding!!.hotelVerticalMapStateView
    /**
     * 水平滑动卡片（Horizontal）
     */
    val hotelVerticalMapHorRecyclerView get() = binding!!.hotelVerticalMapHorRecyclerView
    /**
     * 定位按钮
     */
    val locationBtn get() = binding!!.location

    /**
     * 浮起提示语
     */
    val floatingTip get() = binding!!.mapFloatingTip

    /**
     * 地图View
     */
    val hotelMapView get() = binding!!.hotelMapView

    /**
     * 地图上关闭按钮
     */
    val closeBtn get() = binding!!.hotelDetailMapBackBtn

    /**
     * toTopBtn
     */
    val toTopBtn get() = binding!!.toTopBtn


    /**
     * 地图和列表切换
     */
    val nearByInfoShowBtn get() = binding!!.nearByInfoShowBtn

    /**
     * 底部抽屉
     */
    val bottomSheetView get() = binding!!.verticalMapBottomSheet

    val filterTab get() = binding!!.vMapFilterTab

    // region 过滤条件 area、filter、sort
    private fun openAreaFilter() {
        // Works like openFilterPage with the roles swapped. Area categories are the category list,
        // area selections are current and the other filters are sent as the other selected list.
        // It also sends a title and 'filter_is_area_filter' '1', and the result goes to
        // handleAreaFilterData.
        val areaFilterList = viewModel.areaFilters.value ?: emptyList()
        val areaSelectedFilterList = viewModel.selectedAreaFilters.value ?: emptyList()
        val selectedFilterList = viewModel.selectedFilters.value ?: emptyList()
        val disabledFilterIdList = viewModel.disabledFilterIdList.value ?: emptyList()
        val specialFilterList = viewModel.specialFilterList.value ?: emptyList()
        val totalFilterIdList = viewModel.totalFilterIdList.value ?: emptyList()
        val filterParams = getSelectedFilterTimeMap()
        val pageParams = mapOf<String, Any?>(
            "filter_category_list" to areaFilterList.map { it.toMap() }
                .toMutableList(),
            "filter_selected_list" to areaSelectedFilterList.map {
                it.toMap()
            }.toMutableList(),
            "other_filter_selected_list" to selectedFilterList.map {
                it.toMap()
            }.toMutableList(),
            "page_source" to "hotel_list_map_page",
            "filter_title" to getString(com.ralvonex.R.string._19004),
            "elected_filter_time_map" to selectedFilterTimeMap,
            "count" to countText,
            "filter_is_area_filter" to "1",
            "filter_other_request_map" to filterParams,
            "disabled_filter_id_list" to disabledFilterIdList,
            "special_filter_list" to (specialFilterList.map { it.toMap() }
                .toMutableList()),
            "total_filter_id_list" to totalFilterIdList
        )

        RouterUtils.jumpToPage(
            this@HotelVerticalMapActivity,
            "dravoro-flutter://hotels/hotel_list_filter_page",
            @Suppress("UNCHECKED_CAST")
            (pageParams.toMutableMap() as Map<String, Any>)
        ) { result ->
            this.handleAreaFilterData(result)
        }
    }

    private fun handleAreaFilterData(data: Any?) {
        // Same steps as handleFilterData, except the returned selection replaces the area filters.
        if (data is Map<*, *>) {
            LogUtil.d("receiveAreaFilterData", "arguments: $data")
            selectedFilterTimeMap = data["selected_filter_time_map"] as? Map<*, *>
            viewModel.updateFilterListPageBack(data, true)
            countText = data["count"] as? String ?: ""
            currentPage = 1
            filterChanged = true
            loadPageData()
        }
    }
    /**
     * Before closing, sends the area and other selections, the sort index (-1 when none) and the
     * time map (only when set) as one event. The special list, disabled ids and count go with it.
     * Any finish call, including the close button, does this.
     */
    override fun finish() {
        val result = mutableMapOf<String, Any?>()
        result["selected_area_filter_list"] = mutableListOf<Map<String, Any?>>().apply {
            viewModel.selectedAreaFilters.value?.forEach { add(it.toMap()) }
        }
        result["selected_filter_list"] = mutableListOf<Map<String, Any?>>().apply {
            viewModel.selectedFilters.value?.forEach { add(it.toMap()) }
        }
        result["selected_sort_index"] = viewModel.selectedSortPair.value?.first ?: -1
        selectedFilterTimeMap?.let { result["selected_filter_time_map"] = it }
        result["special_filter_list"] = mutableListOf<Map<String, Any?>>().apply {
            viewModel.specialFilterList.value?.forEach { add(it.toMap()) }
        }
        result["disabled_filter_id_list"] = viewModel.disabledFilterIdList.value ?: emptyList<String>()
        result["count"] = countText
        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter
            .sendEvent("event_hotel_map_to_search_list_v2", result)

        super.finish()
    }

    companion object {
        /**
         * Tab positions; they must match the order of the tab entities built in initData.
         */
        private const val FILTER_TAB_SELECT_AREA = 0
        private const val FILTER_TAB_SELECT_FILTER = 1
        private const val FILTER_TAB_SELECT_SORT = 2
        private const val TAG = "HotelVerticalMapActivity"
    }
}
