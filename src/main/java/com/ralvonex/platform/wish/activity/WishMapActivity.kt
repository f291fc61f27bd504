/*
 * Shows products on a map with a matching swipeable card list, in two modes: Wish shows only the
 * wishlist, and Explore shows visible-area products plus wishlist items inside the camera.
 * onCreate reads the page parameters, builds the view model and the map, and starts observing;
 * onMapLoaded makes the first loadData call. loadData sends the current map bounds to the view
 * model. A Success result is merged into cards and markers, the markers are placed after 320 ms,
 * and one product is focused 300 ms after that. selectedMarker links marker clicks, card clicks
 * and reloads, while Explore mode also reloads on non-user camera moves, filter changes and a
 * return to the user's location.
 */
package com.ralvonex.platform.wish.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.MapCardGroupBean
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.databinding.ActivityWishMapBinding
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.net.NetworkStatus
import com.ralvonex.platform.plan.bean.CurrentLocation
import com.ralvonex.platform.plan.bean.Products
import com.ralvonex.platform.plan.bean.Tab
import com.ralvonex.platform.wish.utils.WishMapUtils
import com.ralvonex.platform.wish.view.WishCardEventListener
import com.ralvonex.platform.wish.view.WishCommodityCardView
import com.ralvonex.platform.wish.vm.WishMapViewModel
import com.ralvonex.utils.StatusBarUtil

@GalileoPage(spm = "CollectionMap")
@KPageRouter(pageUrl = ["dravoro-native://consume_platform/wish_map_page"])
@KTrackerPage(name = "CollectionMap")
class WishMapActivity: AbsBusinessActivity(),MapLoadListener {

    /**
     * Assigned in onCreate; loadData and observeLiveData use safe calls, so before then they do
     * nothing.
     */
    private var viewModel: WishMapViewModel? = null
    /**
     * Location from the last Success result; its areaId and cityId decide whether the filter tabs
     * are rebuilt.
     */
    private var currentLocation: CurrentLocation? = null
    /**
     * Set by the filter view; only the first entry is sent, and only in Explore mode.
     */
    private var categoryTabs: Map<Int, Tab>? = null
    /**
     * The marker currently drawn in the selected style with zIndex 1; it is kept so the next click
     * can turn it back to the plain style and so a reload can refocus the same product.
     */
    private var selectedMarker: MarkerViewEntity? = null
    private var initialLocation: String? = null
    /**
     * Set by the Flutter favorite event and consumed once in onResume, so the reload waits until
     * the page is visible again.
     */
    var isRefreshPage: Boolean = false
    /**
     * Read from the page parameters with a default of 0; it is sent in every request and passed to
     * each card.
     */
    private var favoritesId: Int = 0
    private var modeType: WishModeType = WishModeType.Wish
    /**
     * Held as a field so that every marker built in a Success result shares one click handler.
     */
    private val markerClickCallback: (MarkerViewEntity) -> Unit = { onMarkerClicked(it) }
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy; a new lambda at
     * either call would not refer to the registered listener.
     */
    private val eventCallback: (String, Any?) -> Unit = {event, _ -> onFlutterEvent(event)}
    private lateinit var binding: ActivityWishMapBinding

    private fun onUserLocationBack(isInUserLocation: Boolean) {
        LogUtil.i("WishMapActivity","backToUserLocation: $isInUserLocation")
        // Only Explore mode reloads, and only when the map reports that it reached the user's
        // position.
        if (modeType == WishModeType.Explore && isInUserLocation) {
            loadData()
        }
    }

    // 第一张和地图Marker联动，移动到Marker所在位置
    fun focusProduct(products: Products) {
        // The 300 ms delay is added to the 320 ms marker delay in the Success branch, so focus
        // lands about 620 ms after data arrives.
        postDelayed({ clickProductMarker(products) }, 300)
    }

    private fun clickProductMarker(products: Products) {
        binding.kMapView?.clickMapMarker(products)
    }

    /**
     * Only the favorite action event is handled; every other event string is ignored.
     */
    private fun onFlutterEvent(string: String) {
        // flutter内容发生变更时通知地图刷新状态
        if (string == "event_user_favorite_action") {
            isRefreshPage = true
        }
    }

    /**
     * Builds request parameters from the current camera: center, north-west corner as top_left and
     * south-east corner as bottom_right, each formatted as "lat,lng", for example "35.69,139.78".
     */
    private fun buildRequestParams(): MutableMap<String, Any> {
        val mapInfo = binding.kMapView.getCurrentLatLngBoundsInfo()
        // 请求区域发生变换，服务器请求参数
        var leafCategoryIds = ""
        // In Wish mode leaf_category_ids stays an empty string, so the tabs only narrow Explore
        // requests.
        if (modeType == WishModeType.Explore) {
            categoryTabs?.let {
                // Takes the first map entry in iteration order and joins its ids with commas, so
                // ids [3, 7] give "3,7"; null ids give an empty string.
                leafCategoryIds = it.toList().first()?.second?.ids?.joinToString(",")?:""
            }
        }
        val centerLatLng = mapInfo?.contreLatlng
        val northLatLng = mapInfo?.nwLatlng
        val southLatLng = mapInfo?.seLatlng

        val requestParams =
            mutableMapOf<String, Any>(
                "central_location" to "${centerLatLng?.lat},${centerLatLng?.lng}",
                "top_left" to "${northLatLng?.lat},${northLatLng?.lng}",
                "bottom_right" to "${southLatLng?.lat},${southLatLng?.lng}",
                "leaf_category_ids" to leafCategoryIds,
                "favorites_id" to favoritesId
            )

        return requestParams
    }

    private fun initMap(savedInstanceState: Bundle?) {
        binding.kMapView.setMapPlace("Platform_Wish_WishMap")
        // The map starts at initialLocation with fixed edge insets and zoom 15.0.
        binding.kMapView.initMap(savedInstanceState, null, EdgeInsets(40f, 160f, 40f, 180f), null,true, WishMapUtils.createLatLng(initialLocation), 15.0)
        // The load listener makes onMapLoaded the point where the first request is sent, once
        // bounds exist.
        binding.kMapView.setMapLoadedListener(this)
    }

    private fun onFilterTabsChanged(map: Map<Int, Tab>?) {
        // The map is stored before loadData, because buildRequestParams reads it.
        categoryTabs = map
        loadData()
    }

    private fun onMarkerClicked(entity: MarkerViewEntity) {
        // Builds a selected-style view for the clicked product and scrolls the card list to match
        // it.
        val selectedProducts = entity.t as Products
        val customView = WishMapUtils.getMarkerView(this,true,selectedProducts)
        binding.cardGroupView.scrollToPositionWithOffset(selectedProducts)
        val markers = ArrayList<MarkerViewEntity?>()
        // The previous selection is redrawn in the plain style at zIndex 0 in the same
        // updateMarkers call that raises the new one to zIndex 1, so only one marker looks
        // selected.
        selectedMarker?.let {
            val polymerizationProducts = it.t as Products
            val customView = WishMapUtils.getMarkerView(this, false,polymerizationProducts)
            markers.add(it.copy(markerView = customView, zIndex = 0f))
        }
        // Stored before the update so that the next click turns this marker back to the plain
        // style.
        selectedMarker = entity
        markers.add(entity.copy(markerView = customView, zIndex = 1f))
        binding.kMapView.updateMarkers(markers)
    }

    private fun observeLiveData() {
        // 观察 products 数据
        viewModel?.getProductsLiveData()?.observe(this) { status ->
            // 处理状态
            when (status) {
                is NetworkStatus.Loading -> {
                    // While a request runs, the floating tip shows a spinner and a loading text.
                    binding.mapFloatingTip.build().showLoading(true).setTipText(applicationContext.getString(com.ralvonex.R.string._103857))
                }

                is NetworkStatus.Success -> {
                    // 处理成功数据
                    val productsData = status.data
                    val result = productsData.result
                    binding.mapFloatingTip.build()
                    val oldLocation = currentLocation
                    val newLocation = result?.currentLocation
                    // Tabs are rebuilt only on the first result or when the area or city changes,
                    // so panning within one area keeps the user's tab choice.
                    if (oldLocation == null || oldLocation.areaId != newLocation?.areaId || oldLocation.cityId != newLocation?.cityId) {
                        binding.filterView.buildTab(result?.tabs)
                    }
                    currentLocation = newLocation

                    // 请求数据为空数据
                    if (modeType == WishModeType.Explore && result?.products.isNullOrEmpty()) {
                        binding.mapFloatingTip.build()
                            .showLoading(false)
                            .setTipText(applicationContext.getString(com.ralvonex.R.string._103858))
                    }
                    val globalProducts = ArrayList<Products>()

                    val products = result?.products?:emptyList()
                    val wishlist = result?.wishlist?: emptyList()

                    // Wish mode ignores products and shows every wishlist item as a special
                    // marker.
                    if (modeType == WishModeType.Wish) {
                        wishlist.forEach { it.isSpecialMarker = true }
                        globalProducts.addAll(wishlist)
                    } else {
                        // In Explore mode, a wishlist item is kept only if its location parses and
                        // lies inside the current camera.
                        wishlist.forEach {
                            val wishLatLng = WishMapUtils.createLatLng(it.location)
                            if (wishLatLng != null && binding.kMapView.isLatlngInCamera(wishLatLng)) {
                                it.isSpecialMarker = true
                                globalProducts.add(it)
                            }
                        }
                        // 格式化使用，去重
                        products.forEach { item ->
                            if (!WishMapUtils.productAlreadyExist(item,globalProducts)) {
                                globalProducts.add(item)
                            }
                        }
                    }

                    val langLongs = ArrayList<MapCardGroupItemBean>()
                    val mapMarkers = ArrayList<MarkerViewEntity>()
                    // Used as the total in each card's tracking position, so index 2 of 10 is
                    // reported as position 2 of 10.
                    val totalCounts = globalProducts.size
                    globalProducts.forEachIndexed { index, item ->
                        val cardView = WishCommodityCardView(this,object: WishCardEventListener {
                            // After a favorite toggle on a card, the selected marker is removed
                            // and added again with a new view built from the updated product, and
                            // the card is refreshed. Nothing happens when no marker is selected.
                            override fun wishActionCallback(isFavorite: Boolean, data: Products) {
                                if (selectedMarker != null) {
                                    binding.kMapView.cleanMarkers(arrayListOf(selectedMarker!!))
                                    val markerView = WishMapUtils.getMarkerView(this@WishMapActivity,true,data)
                                    val listMarkers = arrayListOf<MarkerViewEntity>().also {
                                        it.add(selectedMarker!!.copy(markerView = markerView, t = data))
                                    }
                                    // The copy carries the new data, so a later demotion in
                                    // onMarkerClicked draws the updated product.
                                    selectedMarker = listMarkers[0]
                                    binding.kMapView.addMarkers(listMarkers)
                                    binding.cardGroupView.updateCurrentCardData((data))
                                }
                            }
                        })
                        cardView.bindData(item, favoritesId)
                        langLongs.add(MapCardGroupItemBean(cardView, item))

                        // A card counts as a favorite card only when the item is favorited and was
                        // added as a special marker.
                        KTracker.trackModule(cardView,if (item.isFavorite == true && item.isSpecialMarker) "FavoriteActivityCard_LIST" else "MapActivityCard_LIST")
                            .setObjectId(KTracker.ObjectType.withCustomKey(item.verticalType.toString()), item.verticalId)
                            .setPosition(index, totalCounts)
                            .trackExposure()
                            .trackClick()

                        val marker = WishMapUtils.getMarkerView(this,false,item)
                        val latLng = WishMapUtils.createLatLng(item.location)
                        // An item whose location does not parse still gets a card but no marker,
                        // so the card and marker counts can differ.
                        if (latLng != null) {
                            mapMarkers.add(MarkerViewEntity(latLng, t = item, markerView = marker, markerClickListener = markerClickCallback))
                        }
                    }
                    binding.cardGroupView.bind(MapCardGroupBean(
                        items = langLongs,
                        itemHeight = 158,
                        cardClickCallback = {
                            onCardGroupItemClick(it)
                        }
                    ))
                    // The card list is hidden when the merged result is empty.
                    binding.cardGroupView.visibility =  if (langLongs.isEmpty()) View.GONE else View.VISIBLE
                    postDelayed({
                        // The markers are placed 320 ms after the cards are bound.
                        setMapMarkers(mapMarkers)
                     }, 320)
                }

                else -> {}
            }
        }
    }

    private fun onCardGroupItemClick(it: Any) {
        val selectedProducts = it as Products
        val latLng = WishMapUtils.createLatLng(selectedProducts.location)
        if (latLng != null) {
            // A card tap animates the camera to the product, then selects its marker, so the card
            // and map stay linked in both directions.
            binding.kMapView.moveToCenterWithCamera(CameraPositionParam(latLng), true)
        }
        binding.kMapView.clickMapMarker(selectedProducts)
    }

    private fun setMapMarkers(mapMarkers: ArrayList<MarkerViewEntity>) {
        // Replaces every marker on the map with this result's markers.
        binding.kMapView?.setMarkers(ArrayList<MarkerViewEntity?>(mapMarkers))

        if (mapMarkers.isNotEmpty()) {
            // 切换模式之后，如果上次选中卡片还存在当前list，聚焦相同的那个，
            // 如果上次选中卡片不存在，聚焦第一个
            if (selectedMarker != null) {
                // The selection is kept only if a marker with the same verticalId exists. For
                // example, if 42 is still present it is refocused; otherwise selectedMarker
                // becomes null and the first marker is focused.
                selectedMarker = mapMarkers.firstOrNull {
                    val entity = it.t as Products
                    entity.verticalId == (selectedMarker?.t as? Products)?.verticalId
                }
            }
            val selectedProducts = selectedMarker?.t as? Products ?: mapMarkers[0].t as Products
            focusProduct(selectedProducts)
        }
    }

    private fun onCameraMoveEnd(isUserInteraction: Boolean) {
        // Camera moves made by the user return here without loading; only moves with
        // isUserInteraction false reach the Explore reload.
        if (isUserInteraction) {
            return
        }
        // 根据模式，判断是否需要请求新数据
        if (modeType == WishModeType.Explore) {
            loadData()
        }
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, windowInsets ->
            onApplyInsets(v, windowInsets)
        }
    }

    private fun onApplyInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the bottom system-bar inset is applied as padding; the top is covered by the
        // status-bar spacer sized in initView.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
        return windowInsets
    }

    private fun initView() {
        binding.viewStatueBar.layoutParams.apply {
            // The spacer matches the status bar height, because the bar is transparent and the
            // content is drawn beneath it.
            height = ScreenUtil.getStatueBarHeight(this@WishMapActivity)
        }
        // Observation is registered in onCreate, so results from every later loadData call are
        // handled.
        observeLiveData()
        updateModeUi(modeType)

        refreshTipsVisibility()

        binding.filterView.bindListener {
            onFilterTabsChanged(it)
        }
    }

    private fun loadData() {
        // Each request uses the current mode and the bounds read at the moment of the call.
        viewModel?.fetchProductsData(this, modeType, buildRequestParams())
    }

    fun updateModeUi(modeType: WishModeType) {
        if (modeType == WishModeType.Wish) {
            binding.ivModeTypeSwitched.setImageResource(R.drawable.icon_wish_mode_type_on)
            binding.ivModeTypeSwitched.setBackgroundResource(R.drawable.shape_rectangle_round_red)
            binding.filterView.hideTabView()
        } else {
            binding.ivModeTypeSwitched.setImageResource(R.drawable.icon_wish_mode_type_on_off)
            binding.ivModeTypeSwitched.setBackgroundResource(R.drawable.shape_rectangle_round_white)
            binding.filterView.showTabView()
        }
    }

    fun dismissTips() {
        binding.tipsWindow.visibility = View.GONE
        // Storing false means refreshTipsVisibility hides the tip on every later visit; the
        // default of true shows it until it is dismissed.
        CommonKvCache.getInstance(this).putBoolean("wish_tips_is_show_cache_key", false)
    }

    fun refreshTipsVisibility() {
        val isShow = CommonKvCache.getInstance(this).getBoolean("wish_tips_is_show_cache_key", true)
        binding.tipsWindow.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun backToUserLocation(v:View) {
        // 请求权限
        if (RequestPermissionUtils.isLocationPermissionsGranted(this)) {
            // Returns to the user's position at zoom 12 and passes the result to
            // onUserLocationBack.
            binding.kMapView.backToUserLocation(12.0,true){ onUserLocationBack(it) }
        } else if (!RequestPermissionUtils.isLocationPermissionRequestFrequently()){
            RequestPermissionUtils.requestLocation("",object : PermissionWithDialogBiz.PermissionCallBack{
                override fun onGranted() {
                    // After a grant, the move has no result callback, so this path never triggers
                    // the Explore reload.
                    binding.kMapView.backToUserLocation(12.0,true)
                }

                override fun onDenied() {

                }

                override fun onAlwaysDenied() {

                }
            })
        }
    }

    /**
     * Takes a View so it fits the click-handler signature; the view is unused.
     */
    fun closePage(v:View) {
        finish()
    }

    fun closeTipsWindow(v: View) {
        dismissTips()
    }

    /**
     * Switching modes also dismisses the tip for good, redraws the mode button and tabs, and
     * reloads for the new mode.
     */
    fun modeSwitching(v:View) {
        dismissTips()
        modeType = if (modeType == WishModeType.Wish) WishModeType.Explore else WishModeType.Wish
        updateModeUi(modeType)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before every method that touches the
        // views.
        binding = ActivityWishMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Transparent system bars together with the immersive status bar let the map draw edge to
        // edge; applyWindowInsets then adds only the bottom padding.
        window.statusBarColor = getResources().getColor(R.color.transparent)
        window.navigationBarColor = getResources().getColor(R.color.transparent)
        StatusBarUtil.setCutOffStatusBarImmersive(window)
        // Created before initView, because observeLiveData subscribes through it.
        viewModel = ViewModelProvider(this)[WishMapViewModel::class.java]
        val pageParams = intent.getPageStartParams()
        // Page parameters are read before initMap, because the starting camera uses
        // initialLocation.
        favoritesId = pageParams.intValueOfKey("favorites_id",0)
        initialLocation = pageParams.stringValueOfKey("location", "35.6958403,139.7834830")
        applyWindowInsets()

        initMap(savedInstanceState)
        initView()
        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.registerEventListener(eventCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate, using the same eventCallback instance.
        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.unregisterEventListener(eventCallback)
    }

    override fun onMapLoaded() {
        LogUtil.i("WishMapActivity","onMapLoaded")
        loadData()
        // The camera listener is added only after the first load, so moves before the map loads
        // trigger no request.
        binding.kMapView.setCameraMoveEndListener { onCameraMoveEnd(it) }
    }

    override fun onResume() {
        super.onResume()
        if (isRefreshPage) {
            // The flag is cleared before loading, so one favorite event causes exactly one reload.
            isRefreshPage = false
            loadData()
        }
    }

    companion object
}
