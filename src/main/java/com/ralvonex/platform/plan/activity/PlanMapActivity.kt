/*
 * A map screen that shows product and booking markers alongside a card list, and reloads data
 * whenever the camera settles. onCreate binds the views, reads the start parameters, creates the
 * view model, prepares the map, wires the widgets and observes LiveData, in that order. Once the
 * map reports it has loaded, an observer on loadSuccessLiveData rebuilds every marker from the
 * content view's products and bookings. A camera-move-end listener sends the visible bounds to
 * loadData. Product results drive the head tabs, the cards and an explore-head state. Marker taps,
 * card swipes and explore-panel picks all pass through onMarkerSelected or applyLocation, which
 * share selectedMarker, location, firstLoad and leafCategoryIds.
 */
package com.ralvonex.platform.plan.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_flutter.channels.IChannelCallback
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.ITrackPage
import com.dravoro.tracker.external.trackModule
import com.dravoro.tracker.external.triggerClickEvent
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.databinding.ActivityPlanMapBinding
import com.ralvonex.databinding.ViewExploreHeadBinding
import com.ralvonex.databinding.ViewPlanExploreBinding
import com.ralvonex.databinding.ViewPlanMapHeadBinding
import com.ralvonex.net.NetworkStatus
import com.ralvonex.platform.plan.adapter.CommodityType
import com.ralvonex.platform.plan.bean.AreaResult
import com.ralvonex.platform.plan.bean.Booking
import com.ralvonex.platform.plan.bean.BookingResult
import com.ralvonex.platform.plan.bean.MarkerType
import com.ralvonex.platform.plan.bean.Products
import com.ralvonex.platform.plan.bean.ProductsResult
import com.ralvonex.platform.plan.bean.Tab
import com.ralvonex.platform.plan.utils.PlanMapUtils
import com.ralvonex.platform.plan.view.ExploreHeadView
import com.ralvonex.platform.plan.view.ExploreView
import com.ralvonex.platform.plan.view.PlanMapHeadView
import com.ralvonex.platform.plan.view.ViewActionListener
import com.ralvonex.platform.plan.vm.PlanMapViewModel
import com.ralvonex.utils.StatusBarUtil

/**
 * Routed by the page URL below; through ITrackPage it reports the page name "TripExplore" and an
 * area or POI object id.
 */
@GalileoPage(spm = "TripExplore")
@KPageRouter(pageUrl = ["dravoro-native://consume_platform/plan_explore_map_page"])
class PlanMapActivity : AbsBusinessActivity(), ITrackPage {

    /**
     * Assigned in onCreate after parseIntentParams, so every earlier `viewModel?.` call is a
     * no-op.
     */
    private var viewModel: PlanMapViewModel? = null
    /**
     * Starts as the "areaId" start parameter and is replaced only by a non-zero areaId from a
     * products result; it is sent as "area_id" and used in tracking.
     */
    private var areaId = 0
    /**
     * True only when the "expand" start parameter equals 1; in trip mode it opens the explore
     * panel 320 ms after parsing.
     */
    private var expand = false
    /**
     * Together with bookingTripIndex, this is passed to findBooking on the first load; when it is
     * null, any booking at the matching location qualifies.
     */
    private var bookingReferenceNo: String? = null
    private var bookingTripIndex: String? = null
    private var isPoi = false       // 是否进入poi地图界面
    private var poiId = 0           // poi id
    private var poiName: String? = ""        // poi name
    /**
     * Updated together with areaId, and only when the products result carries a non-zero areaId.
     */
    private var cityId: Int? = 0    // 城市id
    /**
     * Set by the head view's tab-switch callback. Its first entry supplies the fallback
     * leaf_category_ids, and its first key picks NoCommodity or CategoryNoCommodity.
     */
    private var tabMap: Map<Int, Tab>? = null
    /**
     * Updated only when an event passes the 1000 ms check, so the gap is measured from the last
     * accepted event, not from the last event received.
     */
    private var lastCameraMoveTime = 0L // 地图触发「镜头移动结束」事件的上一次的时间戳(消除地图重复move导致数据重复请求)
    /**
     * True only when the "isSurprise" start parameter is exactly "true"; it decides whether the
     * surprise-me button is visible.
     */
    private var isSurprise = false
    /**
     * Cleared at the end of the first delayed marker pass in onMapLoaded. Until then the camera
     * listener keeps location unchanged, and onProductsChanged may take the setProductsData
     * branch.
     */
    private var firstLoad = true    // 首次进入地图

    lateinit var activityPlanMapBinding: ActivityPlanMapBinding
        private set
    lateinit var viewPlanExploreBinding: ViewPlanExploreBinding
        private set
    lateinit var viewPlanMapHeadBinding: ViewPlanMapHeadBinding
        private set
    lateinit var viewExploreHeadBinding: ViewExploreHeadBinding
        private set

    /**
     * The marker tapped most recently; on the next selection its view is redrawn as unselected
     * with zIndex 0.
     */
    private var selectedMarker: MarkerViewEntity? = null

    /**
     * Shared by every marker entity built in onMapLoaded, so all marker taps end up in
     * onMarkerSelected.
     */
    private val markerClickListener = { marker: MarkerViewEntity ->
        onMarkerSelected(marker)
    }
    /**
     * A "lat,lng" string parsed by PlanMapUtils.createLatLng. It is overwritten by the "location"
     * start parameter, then by the map centre after the first load, and is sent as "location" with
     * fetchData.
     */
    private var location: String? = ("22.535192" + "," + "114.028962") // 进入「行程-探索」地图初始化时，地图的中心定位点
    /**
     * Assigned only in parseIntentParams. It places the POI's own marker, is the target of the POI
     * positioning button, and feeds the navigation dialog.
     */
    private var initialLocation: String? = ("22.535192" + "," + "114.028962") // poi地图可移动到初始的poi定位（启动参数中的location）
    /**
     * Comes from the "leafCategoryIds" start parameter and is cleared by applyLocation; while it
     * is empty, requests fall back to the first tab's ids.
     */
    private var leafCategoryIds: String? = "" // 所有分类id
    /**
     * When actId is non-empty, requests carry both act_id and act_location, and act_location is
     * the start location.
     */
    private var actId: String? = ""
    private var actLocation: String? = ""

    /**
     * Closes the drawer only if it is open and not mid-animation, then asks the Flutter channel
     * for the next location and moves the camera there.
     */
    private fun onSurpriseMeClick(v: View) {
        if (!viewPlanExploreBinding.slidingDrawer.isMoving) {
            if (viewPlanExploreBinding.slidingDrawer.isOpened) {
                viewPlanExploreBinding.slidingDrawer.animateClose()
            }
        }

        // If the channel is not registered, the call is skipped and nothing happens.
        val channel = FlutterAdd2App.getInstance().getChannel("com.dravoro.platform.trip")
        channel?.invokeMethod(
            "surprise_me_next",
            null, object : IChannelCallback {
                override fun success(result: Any?) {
                    LogUtil.d(TAG, "surprise_me_next --- result = $result")
                    (result as? Map<*, *>)?.let {
                        val location = it["location"]?.toString()

                        moveCameraTo(PlanMapUtils.createLatLng(location))
                    }
                }

                override fun error(
                    errorCode: String?,
                    errorMessage: String?,
                    errorDetails: Any?
                ) {
                    LogUtil.w(TAG, "errorCode: $errorCode  errorMessage: $errorMessage  errorDetails: $errorDetails")
                }

                override fun notImplemented() {
                    LogUtil.w(TAG, "surprise_me_next notImplemented")
                }
            }
        )
    }

    /**
     * This runs from a postDelayed callback, so it checks that the activity is still alive before
     * touching the views.
     */
    private fun openExploreAndShowLoading(view: ExploreView) {
        if (isDestroyed) {
            return
        }

        view.open()
        activityPlanMapBinding.exploreView.showLoading()
    }

    /**
     * Collects at most two changed entities: the previous selection redrawn unselected at zIndex
     * 0, and the new one redrawn selected at zIndex 1. Both go to the map in a single
     * updateMarkers call. When createMarkerView returns null, the entity keeps its existing view.
     */
    private fun onMarkerSelected(marker: MarkerViewEntity) {
        val mapMarkers = ArrayList<MarkerViewEntity?>()

        // 取消之前选中的marker
        selectedMarker?.apply {
            val lastMarkerView = createMarkerView(t, false)
            mapMarkers.add(
                this.copy(
                    markerView = lastMarkerView ?: markerView,
                    zIndex = 0f
                )
            )
        }
        // Assigned even for the POI's own marker, so a later tap redraws the POI marker through
        // createMarkerView, which returns null for its tag and keeps its view.
        selectedMarker = marker

        // `t` is the data object attached to the marker: a Products, a Booking, or -1 for the POI
        // marker.
        val t = marker.t

        // poi本身的marker(t为-1)只交给地图处理点击
        if (!(isPoi && t == -1)) {
            // 滑动卡片到对应位置
            activityPlanMapBinding.contentView.moveToCurrentLocationCommodity(t)
            // 选中当前的marker
            val currentMarkerView = createMarkerView(t, true)
            mapMarkers.add(
                marker.copy(
                    markerView = currentMarkerView ?: marker.markerView,
                    zIndex = 1f
                )
            )

            trackMarkerClick(t)
            // Product markers show the category tabs and booking markers hide them, matching the
            // behaviour when cards are switched.
            if (t is Products) {
                activityPlanMapBinding.headView.showTabView()
            } else {
                activityPlanMapBinding.headView.hideTabView()
            }
        } else {
            // For the POI marker the click is only forwarded to the map; cards, tracking and tabs
            // are left unchanged.
            activityPlanMapBinding.kMapView.clickMapMarker(t)
        }

        activityPlanMapBinding.kMapView.updateMarkers(mapMarkers)
    }

    /**
     * Picks the marker look from the data type. Products use their markerType, markerText and
     * iconUrl; bookings use only their activity image. Any other type returns null, so callers
     * keep the old view.
     */
    private fun createMarkerView(t: Any?, isSelected: Boolean): View? {
        return when (t) {
            is Products -> {
                PlanMapUtils.getMarkerView(
                    this@PlanMapActivity,
                    t.markerType, t.markerText, CardType.Product, t.iconUrl, isSelected
                )
            }
            is Booking -> {
                PlanMapUtils.getMarkerView(
                    this@PlanMapActivity,
                    null, null, CardType.Order, t.activityImgUrl, isSelected
                )
            }
            else -> null
        }
    }

    /**
     * Only Success is handled; loading and failure states leave the current bookings in place.
     */
    private fun onBookingsChanged(status: NetworkStatus<BookingResult>) {
        if (status is NetworkStatus.Success) {
            activityPlanMapBinding.contentView.bindBookingData(status.data.result?.bookings)
        }
    }

    /**
     * Binds the area list with a callback for location picks, then re-emits the current
     * explore-head state so the head view renders again against the new areas.
     */
    private fun onAreaChanged(status: NetworkStatus<AreaResult>) {
        if (status is NetworkStatus.Success) {
            activityPlanMapBinding.exploreView.bindAreaData(status.data.result) { isCountry: Boolean, location: String ->
                onExploreLocationSelected(
                    isCountry,
                    location
                )
            }
            viewModel?.exploreHeadStateLiveData?.value?.let {
                // 区域数据刷新后，重新下发当前ExploreHeadView的状态
                viewModel?.updateExploreHeadState(it)
            }
        }
    }

    /**
     * Closes the panel first, then moves the camera to the picked location. isCountry becomes
     * applyLocation's switchToOrderType, so only country picks look for a matching booking.
     */
    private fun onExploreLocationSelected(isCountry: Boolean, location: String) {
        activityPlanMapBinding.exploreView.close()
        applyLocation(isCountry, location, true, true)
    }

    /**
     * Loading only shows the spinner. Success refreshes the ids, rebuilds the tabs, binds the
     * cards and recomputes the explore-head state.
     */
    private fun onProductsChanged(status: NetworkStatus<ProductsResult>) {
        if (status is NetworkStatus.Loading) {
            activityPlanMapBinding.exploreView.showLoading()
        } else if (status is NetworkStatus.Success) {
            // 更新城市ID、区域ID
            val currentLocation = status.data.result?.currentLocation
            var newAreaId: Int? = currentLocation?.areaId
            // A missing or zero areaId keeps both the previous areaId and cityId.
            if (newAreaId != null && newAreaId != 0) {
                areaId = newAreaId
                cityId = currentLocation?.cityId
            }

            activityPlanMapBinding.headView.buildTab(
                status.data.result?.tabs,
                currentLocation?.cityId,
                currentLocation?.areaId,
                activityPlanMapBinding.contentView.commodityType,
                activityPlanMapBinding.exploreView.expandExplore,
                isPoi,
                poiId,
                leafCategoryIds
            )

            // The setProductsData branch is taken only on the first load, only when a booking
            // matches the start location (and its reference, if one was given), and only when no
            // category filter was passed. For example, a start with a booking's location and empty
            // leafCategoryIds uses setProductsData; every later result uses bindExploreData.
            if (firstLoad
                && location?.let { findBooking(it, bookingReferenceNo, bookingTripIndex) } != null
                && leafCategoryIds.isNullOrEmpty()
            ) {
                // 首次进入才需要在产品的数据中加载「用户选择order属性的那个数据」
                activityPlanMapBinding.contentView.setProductsData(status.data.result)
            } else {
                activityPlanMapBinding.contentView.bindExploreData(status.data.result)
            }

            // The state is chosen in order: Exploring by default, then NoCommodity or
            // CategoryNoCommodity when there are no products. The Order card type overrides both.
            var exploreHeadViewState = ExploreHeadView.ExploreHeadState.Exploring

            // 没有活动数据时，根据第一个tab区分NoCommodity与CategoryNoCommodity
            if (status.data.result?.products.isNullOrEmpty()) {
                // A first tab key of 0, or a null tabMap, gives NoCommodity; any other first key
                // gives CategoryNoCommodity.
                val firstTabId = tabMap?.toList()?.first()?.first ?: 0
                exploreHeadViewState = if (firstTabId == 0) {
                    ExploreHeadView.ExploreHeadState.NoCommodity
                } else {
                    ExploreHeadView.ExploreHeadState.CategoryNoCommodity
                }
            }

            // 当前是ViewOrderInMap状态，让整个ExploreHeadView进入ViewOrderInMap状态
            if (activityPlanMapBinding.contentView.commodityType == CommodityType.Order) {
                exploreHeadViewState = ExploreHeadView.ExploreHeadState.ViewOrderInMap
            }
            // In trip mode this emission reaches onExploreHeadStateChanged, which resizes the card
            // margin.
            viewModel?.updateExploreHeadState(exploreHeadViewState)

            val exploreHeadView = viewPlanExploreBinding.exploreHeadView
            exploreHeadView.updateSurpriseTrackerInfo(
                areaId,
                activityPlanMapBinding.contentView.getExtraData()
            )
        }
    }
    /**
     * Scans the content view's bookings in order and returns the first one whose location() string
     * equals `location` exactly. When bookingReferenceNo is non-null, the booking's reference and
     * trip index must also both match, case-sensitively. A null or empty list returns null.
     */
    fun findBooking(location: String?, bookingReferenceNo: String?, bookingTripIndex: String?): Booking? {
        activityPlanMapBinding.contentView.bookings?.takeIf { it.isNotEmpty() }
                ?.let {
                    val size = it.size
                    for (i in 0 until size) {
                        val matchBookingRef = if (bookingReferenceNo != null) {
                            it[i].bookingReferenceNo.equals(bookingReferenceNo, false) &&
                                    it[i].bookingTripIndex.equals(bookingTripIndex, false)
                        } else {

                            true
                        }
                        // This is plain string equality, so "22.5,114.0" and "22.50,114.0" do not
                        // match.
                        if (it[i].location() == location
                                && matchBookingRef
                        ) {
                            return it[i]
                        }
                    }
                }
        return null
    }

    /**
     * Uses a 72 dp card bottom margin by default and 88 dp for the two no-commodity states.
     */
    private fun onExploreHeadStateChanged(state: ExploreHeadView.ExploreHeadState) {
        var cardBottomDistance = 72F
        when (state) {
            // 无商品状态下（NoCommodity、CategoryNoCommodity），将卡片的底部距离上移
            ExploreHeadView.ExploreHeadState.NoCommodity,
            ExploreHeadView.ExploreHeadState.CategoryNoCommodity -> {
                cardBottomDistance = 88f
            }
            else -> {
                // 非上述状态，保持原状(72dp)
            }
        }
        updatePlanMapContentViewBottomMargin(cardBottomDistance)
    }

    /**
     * 更新卡片距底部的距离
     */
    private fun updatePlanMapContentViewBottomMargin(margin: Float) {
        val planMapContentView = activityPlanMapBinding.contentView
        val mapContentViewLayoutParams =
            planMapContentView.layoutParams as ConstraintLayout.LayoutParams
        mapContentViewLayoutParams.bottomMargin = CommonUtil.dip2px(this, margin)
        planMapContentView.layoutParams = mapContentViewLayoutParams
    }

    /**
     * Attached to the activity's content root, so the bottom inset is applied to the whole page.
     */
    private fun registerWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(android.R.id.content)
        ) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(
                v,
                insets
            )
        }
    }

    /**
     * Keeps the existing left, top and right padding and sets the bottom padding to the system-bar
     * bottom inset, so content clears the navigation bar that onCreate made transparent. The
     * insets are returned unconsumed.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
        return insets
    }

    /**
     * POI mode requests products only. Trip mode also passes firstLoad and a map with the current
     * location string and areaId.
     */
    private fun loadData() {
        // 如果是poi类型，只请求productsData就好了
        if (isPoi) {
            viewModel?.fetchProductsData(this, buildRequestParams())
        } else {
            viewModel?.fetchData(
                firstLoad, this, buildRequestParams(),
                mutableMapOf("location" to location!!, "area_id" to areaId)
            )
        }
    }

    /**
     * Converts the visible map bounds into "lat,lng" strings for the centre, north-west and
     * south-east corners, then adds the category, mode and activity parameters.
     */
    private fun buildRequestParams(): MutableMap<String, Any> {
        val mapBounds = activityPlanMapBinding.kMapView.getCurrentLatLngBoundsInfo()
        // An explicit leafCategoryIds wins; otherwise the first tab's ids are joined with commas
        // (ids [3, 7] give "3,7"); otherwise "" is used.
        val leafCategoryIdsValue = leafCategoryIds.takeIf { !it.isNullOrEmpty() }
            ?: tabMap?.toList()?.first()?.second?.ids?.joinToString(",")
            ?: ""
        val centralLocation =
            mapBounds?.contreLatlng?.lat.toString() + "," + mapBounds?.contreLatlng?.lng.toString()
        val topLeft =
            mapBounds?.nwLatlng?.lat.toString() + "," + mapBounds?.nwLatlng?.lng.toString()
        val bottomRight =
            mapBounds?.seLatlng?.lat.toString() + "," + mapBounds?.seLatlng?.lng.toString()
        val params = mutableMapOf<String, Any>(
            "central_location" to centralLocation,
            "top_left" to topLeft,
            "bottom_right" to bottomRight,
            "leaf_category_ids" to leafCategoryIdsValue
        )
        // The "type" value mirrors the start parameter, and only POI requests carry poi_id.
        if (isPoi) {
            params["poi_id"] = poiId
            params["type"] = "poi"
        } else {
            params["type"] = "trip"
        }

        // Activity parameters are added only when an actId was passed at start.
        if (!actId.isNullOrEmpty()) {
            params["act_id"] = actId.toString()
            params["act_location"] = actLocation.toString()
        }

        return params
    }

    /**
     * isFirstCameraMove is captured by the camera listener: the first reload runs after 1 ms and
     * later ones after 1200 ms.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        var isFirstCameraMove = true

        activityPlanMapBinding.kMapView.setMapPlace("Platform_Plan_PlanMap")

        activityPlanMapBinding.kMapView.initMap(savedInstanceState, null, null, null, true)

        // Observers, the camera listener and the first camera move are all set up inside
        // onMapLoaded, so none of them act on a map that is not ready.
        activityPlanMapBinding.kMapView.setMapLoadedListener(object : MapLoadListener {
            override fun onMapLoaded() {

                // Each emission rebuilds the full marker list from the content view's current
                // products and bookings and replaces what is on the map.
                viewModel?.loadSuccessLiveData
                    ?.observe(this@PlanMapActivity) {
                        val mapMarkers = ArrayList<MarkerViewEntity?>()
                        // 添加活动markers
                        val products = activityPlanMapBinding.contentView.products
                        if (products != null && products.size > 0) {
                            for (i in products.indices) {
                                val product = products[i]
                                // For example, verticalType 2 and verticalId 15 give "2_15";
                                // missing values give "0_0".
                                val typeId =
                                    "${product.verticalType ?: 0}_${product.verticalId ?: 0.toLong()}"
                                val markerEntity = PlanMapUtils.createMarkerViewEntity(
                                    product.markerType,
                                    product.markerText,
                                    activityPlanMapBinding.kMapView.context,
                                    CardType.Product,
                                    product.location,
                                    if (product.markerType == MarkerType.ACTIVITY.type) product.imageUrl else product.iconUrl,
                                    product,
                                    arrayOf(
                                        "CityId", cityId ?: 0,
                                        "AreaId", areaId,
                                        "TypeId", typeId
                                    ),
                                    markerClickListener
                                )
                                markerEntity?.apply {
                                    mapMarkers.add(this)
                                }
                            }
                        }

                        // 添加订单markers
                        val bookings = activityPlanMapBinding.contentView.bookings
                        if (bookings != null && bookings.size > 0) {
                            for (i in bookings.indices) {
                                val booking = bookings[i]
                                // Bookings without a location get no marker.
                                if (booking.location() == null) {
                                    continue
                                }
                                val markerEntity = PlanMapUtils.createMarkerViewEntity(
                                    null,
                                    null,
                                    activityPlanMapBinding.kMapView.context,
                                    CardType.Order,
                                    booking.location(),
                                    booking.activityImgUrl,
                                    booking,
                                    arrayOf(
                                        "CityId", booking.cityId ?: 0,
                                        "AreaId", booking.areaId ?: 0,
                                        "IsOpenTicket", if(booking.isOpenTicket == true) "True" else "False",
                                        "BookingStatus", booking.status?.status ?: "",
                                        "LeafCategoryId", booking.leafCategoryId ?: 0,
                                        "booking_reference_no", "booking_${booking.bookingReferenceNo ?: 0}"
                                    ),
                                    markerClickListener
                                )
                                markerEntity?.apply {
                                    mapMarkers.add(this)
                                }
                            }
                        }
                        // Runs after 1 ms when there are no markers, otherwise after 1000 ms, and
                        // checks that the activity is still alive first.
                        activityPlanMapBinding.kMapView.postDelayed({
                            if (isDestroyed) {
                                return@postDelayed
                            }
                            // poi类型时，添加poi本身的marker
                            if (isPoi) {
                                // The POI marker is tagged -1, which is the value onMarkerSelected
                                // checks to route POI clicks straight to the map.
                                PlanMapUtils.createPoiMarkerViewEntity(
                                    activityPlanMapBinding.kMapView.context,
                                    initialLocation,
                                    -1
                                )?.apply {
                                    mapMarkers.add(this)
                                }
                            }
                            activityPlanMapBinding.kMapView.setMarkers(mapMarkers)
                            // On a first trip load the page jumps to the start location without
                            // moving the camera again, switching to a booking only when no
                            // category filter was given. Otherwise the marker of the current card
                            // is reselected.
                            if (firstLoad && !isPoi) {
                                // 首次进来如果不是poi类型，将自动调整进入的指定位置
                                location?.let {
                                    applyLocation(
                                        true,
                                        it,
                                        false,
                                        leafCategoryIds.isNullOrEmpty(),
                                        bookingReferenceNo,
                                        bookingTripIndex
                                    )
                                }
                            } else {
                                // 非首次进来或者是poi，选中当前卡片对应的marker
                                activityPlanMapBinding.contentView.getCurrentItem()?.let {
                                    activityPlanMapBinding.kMapView.clickMapMarker(it)
                                }
                            }
                            // Cleared only after the first marker pass, so earlier camera-move and
                            // products events still see the first-load behaviour.
                            firstLoad = false
                        }, if (mapMarkers.isEmpty()) 1 else 1000)
                    }

                // Reloads data for the visible area whenever the camera stops moving.
                activityPlanMapBinding.kMapView.setCameraMoveEndListener {
                    val mapBounds =
                        activityPlanMapBinding.kMapView.getCurrentLatLngBoundsInfo() // 获取当前地图的范围

                    // 1秒内重复的移动结束事件不再重复请求
                    val timeNow = System.currentTimeMillis()
                    // For example, accepted events at 5000 ms and then at 5600 ms drop the second
                    // one (600 < 1000); an event at 6200 ms passes because it is measured from
                    // 5000.
                    val timeOffset = timeNow - lastCameraMoveTime
                    if (timeOffset < 1000) {
                        return@setCameraMoveEndListener
                    }

                    lastCameraMoveTime = System.currentTimeMillis()

                    // 非首次加载时，用地图中心点更新location
                    if (!firstLoad) {
                        location =
                            mapBounds?.contreLatlng?.lat.toString() + "," + mapBounds?.contreLatlng?.lng.toString()
                    }
                    // The delay also lets the map settle; later reloads wait 1200 ms.
                    activityPlanMapBinding.kMapView.postDelayed({
                        if (isDestroyed) {
                            return@postDelayed
                        }
                        loadData()
                        isFirstCameraMove = false
                    }, if (isFirstCameraMove) 1 else 1200)
                }

                // 初始化完成时，移动视角到初始的点
                val latLng = PlanMapUtils.createLatLng(location)
                moveCameraTo(latLng)
            }

        })
    }

    /**
     * Called from onCreate before the view model exists and before initMap and initWidget, which
     * read isPoi and the other fields set here.
     */
    private fun parseIntentParams() {
        val params = getPageStartParams(intent)
        initialLocation = params.stringValueOfKey("location", "22.535192" + "," + "114.028962")
        location = initialLocation
        areaId = params.intValueOfKey("areaId", 0)
        expand = params.intValueOfKey("expand", 0) == 1
        poiId = params.intValueOfKey("poiId", 0)
        // Only the exact value "poi" selects POI mode; anything else, including the default, means
        // trip mode.
        isPoi = "poi" == params.stringValueOfKey("type", "trip")
        poiName = params.stringValueOfKey("poiName", "")
        leafCategoryIds = params.stringValueOfKey("leafCategoryIds", "")
        actId = params.stringValueOfKey("actId", "")
        // actLocation is the start location, and is filled only when an actId is present.
        if (!actId.isNullOrEmpty()) {
            actLocation = location
        }

        val surpriseStr = params.stringValueOfKey("isSurprise", "false")
        isSurprise = "true" == surpriseStr

        bookingReferenceNo = params.stringValueOfKey("booking_reference_no", null)
        bookingTripIndex = params.stringValueOfKey("booking_trip_index", null)
        // Tags the page's tracking with "POI" or "Trip" according to the mode parsed above.
        KTracker.addPageExtra(this, "Entry", if (isPoi) "POI" else "Trip")
        // 行程的地图页面，展开探索界面
        if (expand && !isPoi) {
            val explorerView = activityPlanMapBinding.exploreView
            explorerView.postDelayed({
                openExploreAndShowLoading(explorerView)
            }, 320)
        }
    }

    /**
     * Wires the head bar, the card list, the explore panel and the surprise-me button; the card
     * list receives the view model created just before.
     */
    private fun initWidget() {
        activityPlanMapBinding.headView.setListener(object : PlanMapHeadView.ViewActionListener {
            // Records the back-button tap, with the card list's extra data, before closing the
            // page.
            override fun onBackListener() {
                activityPlanMapBinding.headView.findViewById<View>(R.id.backIv).trackModule("BackButton")
                activityPlanMapBinding.headView.findViewById<View>(R.id.backIv).triggerClickEvent(activityPlanMapBinding.contentView.getExtraData())
                finish()
            }

            // Stores the new tabs and reloads; the tabs' ids are sent only while leafCategoryIds
            // is empty.
            override fun onTabSwitchedListener(tabMap: Map<Int, Tab>) {
                this@PlanMapActivity.tabMap = tabMap
                loadData()
            }
        })
        activityPlanMapBinding.contentView.initView(
            this, viewModel, isPoi, poiId,
            object : ViewActionListener {
                // In POI mode this returns to the start location. In trip mode it centres on the
                // user when location permission is granted, and otherwise asks for permission with
                // backToUserLocation as the callback.
                override fun onUserPositioningClick() {
                    if (isPoi) {
                        moveToInitialLocation()
                    } else {
                        if (PlanMapUtils.isLocationPermissionsGranted(this@PlanMapActivity)) {
                            backToUserLocation()
                        } else {
                            PlanMapUtils.onNotifyLocationPermission(this@PlanMapActivity, "TripExplore", { backToUserLocation() })
                        }
                    }
                }

                // Sets the map's bottom padding to the card height plus 40, so centred content
                // sits above the cards; for example, a 300 px card gives 340.
                override fun cardHeightChange(cardHeight: Int) {
                    activityPlanMapBinding.kMapView.updateMapCameraPadding(
                        EdgeInsets(20f, 100f, 20f, cardHeight.toFloat() + 40)
                    )
                }

                /**
                 * 活动产品类型之间切换的回调
                 * @param type 当前卡片的类型
                 * @param any 当前位置的数据
                 * @param isCommodityTypeChange 当前类型是否有发生变化
                 */
                override fun commodityTypeSwitchedCallback(
                    type: CommodityType,
                    any: Any?,
                    isCommodityTypeChange: Boolean
                ) {
                    // 选中当前数据对应的地图点
                    if (any != null) {
                        // Selects the marker of the card now in view; the marker's own click
                        // listener then runs onMarkerSelected.
                        activityPlanMapBinding.kMapView.clickMapMarker(any)
                    }
                    // 取当前数据的位置
                    var locationNew: String? = when (any) {
                        is Booking -> any.location()
                        is Products -> any.location
                        else -> null
                    }

                    // 切换marker到对应的位置方法
                    locationNew?.apply {
                        // The camera follows the card only when the card type is not Explore.
                        moveCameraIfNotExplore(PlanMapUtils.createLatLng(locationNew))
                    }

                    // The tabs are hidden for booking cards and shown for product cards, as in
                    // onMarkerSelected.
                    if (type == CommodityType.Order) {
                        activityPlanMapBinding.headView.hideTabView()
                    } else {
                        activityPlanMapBinding.headView.showTabView()
                    }
                }

                // Opens the navigation sheet for the start location; nothing happens if the
                // location cannot be parsed.
                override fun onNavigatePoiClick() {
                    val location = PlanMapUtils.createLatLng(initialLocation)
                    location?.let {
                        MapHelper.initBottomSheetDialog(
                            this@PlanMapActivity,
                            it.lat,
                            it.lng, poiName!!
                        ).show()
                    }
                }
            }
        )

        activityPlanMapBinding.exploreView.initVM(this, viewModel)

        // In trip mode the tabs hide while the explore panel is open and reappear when it closes,
        // unless booking cards are showing.
        if (!isPoi) {
            activityPlanMapBinding.exploreView.setListener(object : ExploreView.OnStateChangeListener {
                override fun openExplorePanel() {
                    activityPlanMapBinding.headView.hideTabView()
                }

                override fun closeExplorePanel() {
                    if (activityPlanMapBinding.contentView.commodityType == CommodityType.Order) {
                        return
                    }
                    activityPlanMapBinding.headView.showTabView()
                }
            })
        } else {
            // POI mode hides the explore panel and pulls the cards to 8 dp and the map to 0 dp
            // from the bottom.
            activityPlanMapBinding.exploreView.visibility = View.GONE
            updatePlanMapContentViewBottomMargin(8f)
            activityPlanMapBinding.kMapView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = CommonUtil.dip2px(this@PlanMapActivity, 0f)
            }
        }

        // The button is visible only when the page was started with isSurprise "true".
        viewExploreHeadBinding.ivSurpriseMe.visibility =
            if (isSurprise) View.VISIBLE else View.GONE
        viewExploreHeadBinding.ivSurpriseMe.setOnClickListener(this@PlanMapActivity::onSurpriseMeClick)
    }

    /**
     * Sends a booking-icon event with the booking's fields, or an activity-icon event with the
     * page's city, area and type id; other data types send nothing.
     */
    private fun trackMarkerClick(t: Any?) {
        when (t) {
            is Booking -> {
                KTracker.triggerCustomEvent("TripExplore.MapBookingIcon_LIST_Click",
                        "booking_reference_no", "booking_${t.bookingReferenceNo}",
                        "CityId", t.cityId ?: 0,
                        "AreaId", t.areaId ?: 0,
                        "IsOpenTicket", if (t.isOpenTicket == true) "True" else "False",
                        "BookingStatus", t.status?.status ?: "",
                        "LeafCategoryId", t.leafCategoryId ?: 0
                )}
            is Products -> {
                val typeId =
                    "${t.verticalType ?: 0}_${t.verticalId ?: 0.toLong()}"
                KTracker.triggerCustomEvent("TripExplore.MapActivityIcon_LIST_Click",
                        "CityId", cityId ?: 0,
                        "AreaId", areaId,
                        "TypeId", typeId)
            }
        }
    }

    /**
     * 移动视角到目的地
     * @param cameraPosition 目标地点的经纬度，可以为null
     */
    private fun moveCameraTo(cameraPosition: Latlng?) {
        // A null position is ignored; otherwise the map is centred on it at zoom 12.
        cameraPosition?.apply {
            activityPlanMapBinding.kMapView.moveToCenterWithCamera(
                CameraPositionParam(this, 12.00),
                true
            )
        }
    }

    /**
     * Used when following card or booking changes, so the camera stays put while cards are in the
     * Explore type.
     */
    private fun moveCameraIfNotExplore(cameraPosition: Latlng?) {
        if (activityPlanMapBinding.contentView.commodityType != CommodityType.Explore) {
            cameraPosition?.apply {
                moveCameraTo(cameraPosition)
            }
        }
    }

    /**
     * Clears the category filter first, so the next request falls back to the tab ids. For a
     * matching booking with isSwitchToOrderType set, it switches the cards, refreshes the order
     * data, scrolls to the booking, selects its marker and hides the tabs. Otherwise, on the first
     * load, it selects the first booking's marker. Finally, whetherMove moves the camera to
     * `location`.
     */
    private fun applyLocation(
        switchToOrderType: Boolean,
        location: String?,
        whetherMove: Boolean,
        isSwitchToOrderType: Boolean,
        bookingReferenceNo: String? = null,
        bookingTripIndex: String? = null
    ) {
        leafCategoryIds = ""
        if (switchToOrderType) {
            // Nothing booking-related happens until the content view has a bookings list.
            activityPlanMapBinding.contentView.bookings?.let { bookings ->
                val booking = findBooking(location, bookingReferenceNo, bookingTripIndex)
                if (booking != null && isSwitchToOrderType) {
                    activityPlanMapBinding.contentView.commodityTypeSwitched(CommodityType.Explore)
                    activityPlanMapBinding.contentView.refreshOrderData()
                    activityPlanMapBinding.contentView.moveToCurrentLocationCommodity(booking)
                    activityPlanMapBinding.kMapView.clickMapMarker(booking)
                    if (whetherMove) {
                        moveCameraIfNotExplore(PlanMapUtils.createLatLng(location))
                    }
                    activityPlanMapBinding.headView.hideTabView()
                } else {
                    // Falls back to the first booking only on the first load, and only when there
                    // is at least one booking.
                    if (firstLoad && bookings.isNotEmpty()) {
                        activityPlanMapBinding.kMapView.clickMapMarker(bookings[0])
                    }
                }
            }
        }
        // This runs whether or not a booking matched; with a match and whetherMove set,
        // moveCameraIfNotExplore may already have moved the camera once.
        if (whetherMove) {
            moveCameraTo(PlanMapUtils.createLatLng(location))
        }
    }

    /**
     * 移动到初始的位置
     */
    private fun moveToInitialLocation() {
        // 获取onCreate()初始化时的location
        val latlng = PlanMapUtils.createLatLng(initialLocation)

        // Goes to the start location at zoom 12; a location that cannot be parsed is ignored.
        moveCameraTo(latlng)
    }

    private fun backToUserLocation() {
        // Centres on the user at zoom 14, one step closer than the zoom 12 used elsewhere.
        activityPlanMapBinding.kMapView.backToUserLocation(14.00, true)
    }

    /**
     * The explore-head state is observed only in trip mode, so POI mode keeps the 8 dp card margin
     * set in initWidget.
     */
    private fun observeViewModel() {
        viewModel?.bookingsLiveData?.observe(this, this::onBookingsChanged)
        viewModel?.areaLiveData?.observe(this, this::onAreaChanged)
        viewModel?.productsLiveData?.observe(this, this::onProductsChanged)
        if (!isPoi) {
            viewModel?.exploreHeadStateLiveData?.observe(this, this::onExploreHeadStateChanged)
        }
    }

    /**
     * Reports the POI id with type "poi" in POI mode, and otherwise the current areaId with type
     * "area".
     */
    override val trackingObjectId: String get() {
        var type = "area"
        var trackingId = areaId
        if (isPoi) {
            trackingId = poiId
            type = "poi"
        }
        return KTracker.ObjectType.withCustomKey(type).toObjectId(trackingId)
    }

    override val trackingPageName: String get() {
        return "TripExplore"
    }

    /**
     * Each sub-binding is bound to child 0 of its custom view, so those views must hold their
     * inflated layouts before this runs. Intent parsing comes before the view model and map setup
     * because both read its fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityPlanMapBinding = ActivityPlanMapBinding.inflate(layoutInflater)
        viewPlanExploreBinding = ViewPlanExploreBinding.bind(activityPlanMapBinding.exploreView.getChildAt(0))
        viewPlanMapHeadBinding = ViewPlanMapHeadBinding.bind(activityPlanMapBinding.headView.getChildAt(0))
        viewExploreHeadBinding = ViewExploreHeadBinding.bind(viewPlanExploreBinding.exploreHeadView.getChildAt(0))
        setContentView(activityPlanMapBinding.root)
        window.apply {
            statusBarColor = ContextCompat.getColor(this@PlanMapActivity, R.color.transparent)
            navigationBarColor = ContextCompat.getColor(
                this@PlanMapActivity,
                R.color.transparent
            )
        }
        // Together with the transparent bars set above, this lays the page under the status bar;
        // viewStatueBar is sized to the status bar height to make room for it.
        StatusBarUtil.setCutOffStatusBarImmersive(window)
        activityPlanMapBinding.viewStatueBar.layoutParams.height =
            ScreenUtil.getStatueBarHeight(this)
        // 注册 Window Insets 监听器，处理导航栏底部间距
        registerWindowInsetsListener()

        parseIntentParams()

        viewModel = ViewModelProvider(this).get(PlanMapViewModel::class.java)
        initMap(savedInstanceState)
        initWidget()
        observeViewModel()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards the low-memory callback to the map view.
        activityPlanMapBinding.kMapView.onLowMemory()
    }

    override fun onStop() {
        super.onStop()
        // Forwards onStop to the map view after the activity's own handling.
        activityPlanMapBinding.kMapView.onStop()
    }

    companion object {
        private const val TAG = "PlanMapActivity"
    }
}
