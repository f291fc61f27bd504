/*
 * Shows a hotel on a map, with an expandable bottom sheet that lists nearby places or hotels under
 * tabs, and keeps each list card and its map marker selected in step. initView inflates the
 * layout, sizes the sheet and starts the map; initData reads the start parameters and sets the
 * sheet state, and it needs the binding that initView creates. Data loads only in onMapLoaded. The
 * view model publishes the map data, and its observer then rebuilds the tabs. Selecting a tab
 * parses that tab's list with Gson, builds the cards and collects matching markers into
 * tabMarkers, then adds the hotel's own marker and sets the camera. selectedPosition,
 * selectedMarker and tabMarkers are shared by the card, marker and tab callbacks, and sheetState
 * decides the bottom edge of mapPadding.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.LatlngBoundsInputParam
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.cs_mapkit.widget.MapInfoWindow
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.galileo.page_tracker.page_load.PageLoadEventRegistry
import com.dravoro.galileo.schema.event_data.ProductDetailData
import com.dravoro.hotel_external.bean.DetailMapDefine
import com.dravoro.hotel_external.bean.NearbyDefine
import com.dravoro.hotel_external.bean.PoiDefine
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.databinding.ActivityHotelDetailMapBinding
import com.ralvonex.modules.hotel.api.external.model.IKLookHotelDetailModel
import com.ralvonex.modules.hotel.api.external.param.HotelDetailMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelMapInfoWindow
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page.HotelDetailMapNearbyNewCardModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page.HotelDetailMapPoiCardModel_
import com.ralvonex.modules.hotel.api.implementation.utils.MapMarkerHelper
import com.luck.picture.lib.tools.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@GalileoPage(spm = "HotelAPI_DetailMap")
@KPageRouter(pageUrl = ["dravoro-native://hotels/view_hotel_api_near_map_v2"])
@KTrackerPage(name = "HotelAPI_DetailMap")
class HotelDetailMapActivity : AbsBusinessActivity(), MapLoadListener {

    override var needChangeStatusBarBlack: Boolean = false
    /**
     * Null until initView inflates the layout; the non-null getter below throws if anything reads
     * binding before that.
     */
    private var _binding: ActivityHotelDetailMapBinding? = null
    private val binding: ActivityHotelDetailMapBinding
        get() = _binding!!

    private val nearByInfoBottomSheet: LinearLayout
        get() = binding.nearByInfoBottomSheet

    /**
     * Lazy, so it is built on first use, after the layout exists. BottomSheetBehavior.from throws
     * if the sheet view's layout params carry no BottomSheetBehavior.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*> by lazy {
        BottomSheetBehavior.from(nearByInfoBottomSheet)
    }

    /**
     * Sheet height in pixels, set to half the screen height in initView. mapPadding converts it to
     * dp while the sheet is expanded.
     */
    private var sheetHeight: Int = 0
    /**
     * Tracks only the settled expanded or collapsed state and starts as expanded. mapPadding reads
     * it to choose the bottom camera padding.
     */
    private var sheetState: Int = BottomSheetBehavior.STATE_EXPANDED

    private val viewModel: HotelDetailMapViewModel by lazy {
        createViewModel(HotelDetailMapViewModel::class.java)
    }
    /**
     * Replaces the default smooth scroll so the target card snaps to the top edge of the list
     * rather than just coming into view. onMarkerClick and the initial POI match both scroll
     * through it.
     */
    private val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            super.smoothScrollToPosition(recyclerView, state, position)
            // SNAP_TO_START aligns the top of the target item with the top of the list. For
            // position 4, card 4 ends up as the first visible card.
            val smoothScroller = object : LinearSmoothScroller(this@HotelDetailMapActivity) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Empty until initData copies it from the start parameters. The annotation reports it as the
     * page's tracked object ID under the custom key "hotel".
     */
    @field:KTrackerPageObjectId(customKey = "hotel", type = KTracker.ObjectType.CUSTOM_KEY)
    private var hotelId: String = ""

    /**
     * Passed through unchanged to every loadData call, including the retry; null when the start
     * parameters have none.
     */
    private var inclExclTaxId: String? = null

    /**
     * Index of the selected card in the current tab, or -1 for none. The same loop index is used
     * for the card and for its entry in tabMarkers, so it addresses both.
     */
    private var selectedPosition: Int = -1

    /**
     * The marker last drawn as selected, together with the marker type it was drawn with.
     * markerViewEntityClickListener uses this pair to redraw it unselected.
     */
    private var selectedMarker: Pair<MarkerViewEntity, String>? = null

    // Holds markers for each tab, keyed by tab position
    private val tabMarkers = mutableMapOf<Int, ArrayList<MarkerViewEntity>>()

    /**
     * Makes the POI named in the start parameters preselect only once. It is set only when a match
     * is found, so a tab without the match leaves later tabs free to match.
     */
    private var initialMatchApplied = false

    /**
     * Prefers the parcelable extra. Otherwise it builds the parameters from the generic page-start
     * map, and the result can be null, so every reader goes through a null check.
     */
    private val startParams: HotelDetailMapPageStartParams? by lazy {
        val hotelPageStartParams =
            intent.getParcelableExtra<HotelDetailMapPageStartParams>("com.dravoro.hotel_external.extra.hotel_page_start_params")
        if (hotelPageStartParams == null) {
            val params = intent.getPageStartParams()
            return@lazy HotelDetailMapPageStartParams.fromMap(params)
        }
        return@lazy hotelPageStartParams
    }

    /**
     * When start parameters exist, copies the hotel ID and tax option and opens or collapses the
     * sheet. sheetState is set at the same time, so mapPadding is right before any sheet callback
     * fires.
     */
    override fun initData() {
        super.initData()
        startParams?.let {
            hotelId = it.hotelId.toString()
            inclExclTaxId = it.inclExclTaxId
            if (it.nearByInfoExpanded) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                sheetState = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                sheetState = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Read lazily on the first inset dispatch, before any update, so it holds the layout's own
     * bottom padding. Each later dispatch adds the navigation bar to this base value instead of
     * stacking on top of earlier additions.
     */
    private val recyclerPaddingBottom: Int by lazy {
        binding.hotelDetailMapRecyclerView.paddingBottom
    }

    /**
     * Same capture of the original bottom padding, for the state view.
     */
    private val statePaddingBottom: Int by lazy {
        binding.hotelDetailMapStateView.paddingBottom
    }

    override fun initEvent() {
        val activity = this
        // The close button finishes the page; the tracker records its exposure and clicks.
        binding.hotelDetailMapBackBtn.setOnClickListener { _: View -> activity.finish() }
        KTracker.trackModule(binding.hotelDetailMapBackBtn, "CloseButton")
            .trackExposure()
            .trackClick()

        // Re-centres only when the loaded data has a hotel coordinate string. Padding is refreshed
        // first so the fit accounts for the current sheet state.
        binding.locateHotel.setOnClickListener { _: View ->
            viewModel.detailMapDefine.value?.let { define ->
                if (define.latlng?.isNotEmpty() == true) {
                    binding.hotelMapView.updateMapCameraPadding(mapPadding)
                    posHotelWithCamera()
                }
            }
        }

        // Only settled states matter here; onSlide is left empty, so the camera does not follow
        // the drag.
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Records the new state so mapPadding switches between sheet height and peek
                    // height, pushes that padding to the map, and re-fits all markers.
                    BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetState = newState
                        binding.hotelMapView.updateMapCameraPadding(mapPadding)
                        posHotelWithCamera()
                    }

                    // isHideable is true, so dragging the sheet fully down closes the page.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        finish()
                    }

                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Hides the right-edge shade only when the tab strip is scrolled to its end. Example:
        // strip width 1080 and content width 1500 at scrollX 420 gives 420 + 1080 = 1500, so the
        // shade is hidden; at scrollX 0 it always shows.
        binding.hotelDetailMapTablayout.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollX == 0) {
                binding.hotelDetailMapTablayoutShade.visibility = View.VISIBLE
                return@setOnScrollChangeListener
            }
            if (scrollX + binding.hotelDetailMapTablayout.width == binding.hotelDetailMapTablayout.getChildAt(
                    0
                ).width
            ) {
                binding.hotelDetailMapTablayoutShade.visibility = View.GONE
            } else {
                binding.hotelDetailMapTablayoutShade.visibility = View.VISIBLE
            }
        }
        binding.hotelDetailMapTablayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Rebuilds everything for the chosen tab: it clears the cards, restarts that tab's
            // marker list and selection, and builds cards and markers from the tab's data. It then
            // appends the hotel marker, hands the markers to the map and picks the selected marker
            // and the camera.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clear the current list models
                binding.hotelDetailMapRecyclerView.clear()

                // Reset tab markers for this tab
                tabMarkers[tab.position] = ArrayList()

                // Reset selected position for this tab
                selectedPosition = -1
                selectedMarker = null

                // Get the data for the selected tab
                val dataDefine = viewModel.detailMapDefine.value?.data?.find {
                    // Tabs are matched to data by their displayed text, so with two entries of the
                    // same typeName the first one is used.
                    it.typeName == tab.text
                }
                // The "poi" tab type lists places and "hotel_card" lists nearby hotels. Any other
                // type builds no cards, and its tab gets only the hotel marker.
                if(dataDefine?.type == "poi") {
                    try {
                        val gson = Gson()
                        // Serialises dataList back to JSON and parses it as a typed list, so its
                        // entries come out as DataListPoi. A shape mismatch throws, and the catch
                        // below only logs it.
                        val jsonStr = gson.toJson(dataDefine.dataList)
                        // An anonymous TypeToken subclass keeps the generic element type that Gson
                        // needs at runtime.
                        val type = object :
                            TypeToken<List<IHotelRpcService.QueryHotelDetailMapRpcResponse.DataListPoi>>() {}.type
                        val poiDataList: List<IHotelRpcService.QueryHotelDetailMapRpcResponse.DataListPoi> =
                            gson.fromJson(jsonStr, type)

                        // --- Find initial match if present ---
                        val matchId: String? = startParams?.selectedPoiId
                        val matchType: String? = startParams?.selectedPoiType
                        var initialMatchIndex = -1
                        // Matching needs a non-blank ID and type. The type is compared without
                        // case and the ID exactly. The first matching index wins.
                        if (!initialMatchApplied && !matchId.isNullOrBlank() && !matchType.isNullOrBlank()) {
                            for ((index, poi) in poiDataList.withIndex()) {
                                if (poi.type.equals(matchType, ignoreCase = true) && poi.id == matchId) {
                                    initialMatchIndex = index
                                    break
                                }
                            }
                            if (initialMatchIndex >= 0) {
                                initialMatchApplied = true
                                selectedPosition = initialMatchIndex
                            }
                        }
                        LogUtil.d(
                            "HotelDetailMapActivity",
                            "Parsed poiDataList size: ${poiDataList.size}, initialMatchIndex: $selectedPosition"
                        )
                        // The model-building lambda also fills tabMarkers with the same index as
                        // each card, which keeps card positions and marker positions aligned.
                        binding.hotelDetailMapRecyclerView.withModels {
                            poiDataList.forEachIndexed { index, itemData ->
                                val poiDefine = itemData.toModule()
                                add(HotelDetailMapPoiCardModel_().apply {
                                    // The ID joins the place ID, its name and the index, so two
                                    // places with the same ID and name still get distinct models.
                                    id("${poiDefine.id}${poiDefine.name}$index")
                                    // Selection is read when models are built, so each
                                    // requestModelBuild after changing selectedPosition moves the
                                    // highlight.
                                    selected(selectedPosition == index)
                                    poiDefine(poiDefine)
                                    hotelName(viewModel.detailMapDefine.value?.hotelName ?: "")
                                    latlngHotel(
                                        getLatlng(
                                            viewModel.detailMapDefine.value?.latlng ?: ""
                                        )
                                    )
                                    // Tapping the card that is already selected does nothing.
                                    clickListener { view ->
                                        if (selectedPosition == index) return@clickListener
                                        val tabMarkerList = tabMarkers[tab.position]
                                        // Expects the tab's marker list to hold an entry at this
                                        // card's index. The null-safe call guards only a missing
                                        // list, not a short one.
                                        tabMarkerList?.get(index)?.let { markerViewEntity ->
                                            markerViewEntityClickListener(
                                                markerViewEntity,
                                                poiDefine.type
                                            )
                                            // Selects the marker on the map by its data object,
                                            // the same object stored in the entity's t.
                                            binding.hotelMapView.clickMapMarker(markerViewEntity.t)
                                        }
                                        selectedPosition = index
                                        binding.hotelDetailMapRecyclerView.requestModelBuild()
                                        // Frames the tapped place together with the hotel, using
                                        // getLatlng to parse the place's "lat,lng" string.
                                        posLatlngToCamera(getLatlng(poiDefine.latlng))
                                    }
                                })
                                // Save Marker for this tab and temp position
                                val markerViewEntity = poiDefine.toMarkerViewEntity(index)
                                markerViewEntity?.let {
                                    // The non-null assertion holds because this tab's entry was
                                    // reset to a new list at the start of onTabSelected.
                                    tabMarkers[tab.position]!!.add(it)
                                }
                            }
                        }

                        // Reports the POI list to the tracker, with each place's ID as the object
                        // ID and its type as extra data.
                        KTracker.trackModuleList(binding.hotelDetailMapRecyclerView, "Poi")
                            .setObjectIdList(
                                KTracker.ObjectType.withCustomKey("poi_id"),
                                poiDataList.map { it.toModule().id }.toList()
                            ).addExtraDataList("HotelPoiType", poiDataList.map { it.toModule().type }.toList())
                            .trackExposure()
                            .trackClick()
                            .commit()

                        // Scroll to the matched poi if present
                        if (initialMatchIndex >= 0) {
                            // Posted so the scroll runs after the newly built models are laid out.
                            binding.hotelDetailMapRecyclerView.post {
                                binding.hotelDetailMapRecyclerView.smoothScrollToPosition(initialMatchIndex)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.d("HotelDetailMapActivity", "poi fromJson exception: ${e.message}")
                    }
                } else if (dataDefine?.type == "hotel_card") {
                    try {
                        val gson = Gson()
                        val jsonStr = gson.toJson(dataDefine.dataList)
                        val type = object :
                            TypeToken<List<IHotelRpcService.QueryHotelDetailMapRpcResponse.DataListNearby>>(){}.type
                        val nearbyDataList
                                : List<IHotelRpcService.QueryHotelDetailMapRpcResponse.DataListNearby> =
                            gson.fromJson(jsonStr, type)
                        binding.hotelDetailMapRecyclerView.withModels {
                            nearbyDataList.forEachIndexed { index, nearbyHotelData ->
                                add(HotelDetailMapNearbyNewCardModel_().apply {
                                    // Uses the deep link plus the index as the model ID.
                                    id("${nearbyHotelData.deepLink}_$index")
                                    selected(selectedPosition == index)
                                    nearbyDefine(nearbyHotelData.toModule())
                                    // Unlike place cards, tapping the selected hotel card again
                                    // repeats the marker selection and the camera move.
                                    clickListener { _ ->
                                        val tabMarkerList = tabMarkers[tab.position]
                                        val markerViewEntity = tabMarkerList?.get(index)
                                        markerViewEntity?.let {
                                            markerViewEntityClickListener(markerViewEntity, "nearby")
                                            binding.hotelMapView.clickMapMarker(markerViewEntity.t)
                                        }
                                        selectedPosition = index
                                        binding.hotelDetailMapRecyclerView.requestModelBuild()
                                        // The hotel's coordinates come as separate strings; a
                                        // missing or unparseable value becomes 0.0.
                                        posLatlngToCamera(getLatlng(nearbyHotelData.toModule().hotelInfo?.latitude ?: "", nearbyHotelData.toModule().hotelInfo?.longitude ?: ""))
                                    }
                                })
                                // Save Marker for this tab and temp position
                                val markerViewEntity = nearbyHotelData.toModule().toMarkerViewEntity(index)
                                markerViewEntity?.let {
                                    tabMarkers[tab.position]!!.add(it)
                                }
                            }
                        }
                        // Tracks each nearby hotel by its hotel ID, or -1 when there is no hotel
                        // info.
                        KTracker.trackModuleList(binding.hotelDetailMapRecyclerView, "NearbyHotel")
                            .setObjectIdList(
                                KTracker.ObjectType.withCustomKey("hotel_id"),
                                nearbyDataList.map { it.toModule().hotelInfo?.hotelId ?: -1 }.toList()
                            )
                            .trackExposure()
                            .trackClick()
                            .commit()
                    } catch (e: Exception) {
                        LogUtil.d("HotelDetailMapActivity", "nearby fromJson exception: ${e.message}")
                    }
                }

                // Add marker of main hotel marker to the tab markers
                viewModel.detailMapDefine.value?.let {
                    // The main hotel's marker goes last in the tab's list, after every card's
                    // marker, so it never shares an index with a card. The DetailMapDefine branch
                    // ignores the index it is given.
                    it.toMarkerViewEntity(10000)?.let { hotelMarker ->
                        tabMarkers[tab.position]!!.add(hotelMarker)
                    }
                }

                // Reads the list for the tab layout's current selection.
                tabMarkers[binding.hotelDetailMapTablayout.selectedTabPosition]?.let {
                    // Passes a new ArrayList, so later additions to tabMarkers do not change the
                    // list handed to the map.
                    binding.hotelMapView.setMarkers(ArrayList(it))

                    // Select the matched marker, otherwise mark the last one by default
                    if (selectedPosition >= 0 && selectedPosition < it.size) {
                        // Example: selectedPosition 2 in a tab with five places plus the hotel
                        // picks the third place's marker.
                        val matchedMarker = it[selectedPosition]
                        val matchedLatlng = matchedMarker.latlng
                        val matchedData = matchedMarker.t
                        // Place markers keep their place type; any other data is drawn as a
                        // "nearby" price marker.
                        val matchedType = if (matchedData is PoiDefine) matchedData.type else "nearby"
                        markerViewEntityClickListener(
                            matchedMarker,
                            matchedType
                        )
                        binding.hotelMapView.clickMapMarker(it[selectedPosition].t)
                        posLatlngToCamera(matchedLatlng)
                    } else if (it.isNotEmpty()) {
                        // With no valid selection, the last marker is highlighted, which is
                        // normally the hotel marker appended above.
                        binding.hotelMapView.clickMapMarker(it.last().t)
                    }

                    // A valid selection was already framed by posLatlngToCamera. Otherwise a lone
                    // marker is centred at zoom 10, and several markers are all wrapped in view.
                    if (selectedPosition >= 0 && selectedPosition < it.size) {
                        // No need to do anything
                    } else if (it.size == 1) {
                        binding.hotelMapView.moveToCenterWithCamera(
                            CameraPositionParam(
                                it.first().latlng,
                                10.0
                            ),
                            true
                        )
                    } else {
                        posHotelWithCamera()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Data loading waits for this listener: onMapLoaded calls loadData, so markers are never
        // set on a map that has not loaded.
        binding.hotelMapView.setMapLoadedListener(this)
        // Runs on each new map data value, including after a retry. It does nothing once the page
        // is finishing or destroyed.
        viewModel.detailMapDefine.observe(this) { define ->
            if (isFinishing || isDestroyed) return@observe
            // Reports the page load to the tracker, with the hotel ID and the sub-category from
            // the data.
            PageLoadEventRegistry.on(this).load(
                ProductDetailData.Builder()
                    .productId(hotelId)
                    .subCategoryId(define.subCategoryId)
                    .build()
            )

            // 若未请求到附近信息，添加当前酒店的Marker（备用marker ）
            if(define.data.isEmpty() && define.latlng.isNotEmpty()){
                // The hotel marker alone stands in for the missing tabs; it is selected and
                // centred at zoom 14.
                val markerViewEntity = define.toMarkerViewEntity(10000)
                markerViewEntity?.let {
                    binding.hotelMapView.setMarkers(arrayListOf(markerViewEntity))
                    binding.hotelMapView.clickMapMarker(markerViewEntity.t)
                }
                binding.hotelMapView.moveToCenterWithCamera(CameraPositionParam(
                    getLatlng(define.latlng),
                    14.0
                ), true)
                // Returns before the tab code, so no tab is built or selected.
                return@observe
            }

            // Resolve matched poi id and poi type for initial selection (if any)
            val matchId: String? = startParams?.selectedPoiId
            // The same start parameters used for the first-selection match inside onTabSelected.
            val matchType: String? = startParams?.selectedPoiType

            // Clears old tabs so a second emission does not duplicate them.
            binding.hotelDetailMapTablayout.removeAllTabs()
            var initialTabPosition = 0
            define.data.forEachIndexed { index, dataDefine ->
                val newTab = binding.hotelDetailMapTablayout.newTab().setText(dataDefine.typeName)
                // Adding unselected keeps onTabSelected from firing during the build; only the
                // select call at the end triggers it.
                binding.hotelDetailMapTablayout.addTab(newTab, false)
                KTracker.trackModule(newTab.view, "Poi_Type")
                    .addExtraData("HotelPoiType", dataDefine.typeNameEn)
                    .setPosition(index, define.data.size)
                    .trackExposure()
                    .trackClick()

                // Determine whether this tab contains the matched POI
                if (matchId != null && !matchId.isNullOrBlank() && matchType != null && !matchType.isNullOrBlank()
                ) {
                    // Only "poi" tabs are searched. return@forEachIndexed only ends this
                    // iteration, so a later tab that also holds the match would overwrite
                    // initialTabPosition.
                    if (dataDefine.type == "poi") {
                        try {
                            val jsonStr = Gson().toJson(dataDefine.dataList)
                            val type =
                                object : TypeToken<List<IHotelRpcService.QueryHotelDetailMapRpcResponse.DataListPoi>>() {}.type
                            val poiList: List<IHotelRpcService.QueryHotelDetailMapRpcResponse.DataListPoi> =
                                Gson().fromJson(jsonStr, type)
                            if (poiList.any {
                                    it.type.equals(
                                        matchType,
                                        ignoreCase = true
                                    ) && it.id == matchId
                                }) {
                                initialTabPosition = index
                                return@forEachIndexed
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            // Falls back to the first tab. Selecting it fires onTabSelected because every tab was
            // added unselected, and with no tabs getTabAt returns null and nothing happens.
            val initialTab = binding.hotelDetailMapTablayout.getTabAt(initialTabPosition)
            initialTab?.select()
        }

        viewModel.networkState.observe(this) {
            // Every state first hides the list, its header and the divider; only Success shows
            // them again.
            binding.hotelDetailMapRecyclerView.visibility = View.GONE
            binding.bottomSheetTop.visibility = View.GONE
            binding.bottomSheetDivider.visibility = View.GONE
            when (it) {
                is HotelDetailMapViewModel.NetworkState.Loading -> {
                    binding.hotelDetailMapStateView.showLoading()
                }

                is HotelDetailMapViewModel.NetworkState.Success -> {
                    binding.hotelDetailMapStateView.hide()
                    binding.hotelDetailMapRecyclerView.visibility = View.VISIBLE
                    binding.bottomSheetTop.visibility = View.VISIBLE
                    binding.bottomSheetDivider.visibility = View.VISIBLE
                }

                is HotelDetailMapViewModel.NetworkState.Failed -> {
                    // The no-network view retries with the same hotel ID and tax option.
                    binding.hotelDetailMapStateView.showNoNetwork {
                        viewModel.loadData(hotelId, inclExclTaxId)
                    }
                }

                is HotelDetailMapViewModel.NetworkState.NoData -> {
                    binding.hotelDetailMapStateView.showNoData()
                }

                is HotelDetailMapViewModel.NetworkState.NoDataWith -> {
                    // NoDataWith shows the same empty view as NoData.
                    binding.hotelDetailMapStateView.showNoData()
                }
            }
        }
    }

    /**
     * Must run before anything reads binding, bottomSheetBehavior or mapPadding, since all of them
     * depend on the inflated layout.
     */
    override fun initView(savedInstanceState: Bundle?) {
        _binding = ActivityHotelDetailMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Explicitly set status bar to transparent for edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With decor fitting turned off, the layout draws under the status bar, so the inset
        // listeners below add padding where it is needed.
        window.statusBarColor = Color.TRANSPARENT

        // Use dark status bar icons
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
        // Asks for dark status bar icons, which suit the light map drawn under the bar.
        windowInsetsController.isAppearanceLightStatusBars = true

        // Pass insets through unchanged on the root layout
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout) { view, insets ->
            insets
        }

        // Ensure the back button respects status bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.hotelDetailMapBackBtn) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Adjust top padding to account for status bar
            view.updatePadding(
                top = 10 + statusBars.top
            )
            // Top padding is 10 px plus the status bar height. Insets are returned unconsumed so
            // other views still receive them.
            insets
        }

        // Ensure bottom sheet respects navigation bar insets
        ViewCompat.setOnApplyWindowInsetsListener(nearByInfoBottomSheet) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Adjust bottom padding to account for navigation bar
            binding.hotelDetailMapRecyclerView.updatePadding(
                bottom = navigationBars.bottom + recyclerPaddingBottom
            )
            // Both the list and the state view get the navigation bar height added to their
            // original bottom padding.
            binding.hotelDetailMapStateView.updatePadding(
                bottom = navigationBars.bottom + statePaddingBottom
            )
            // The listener sits on the sheet but pads its children; the insets pass on unconsumed.
            insets
        }

        // Get screen height and set bottom sheet height to half of screen height
        val screenHeight = ScreenUtils.getScreenHeight(this)

        // Example: a 2400 px screen gives a 1200 px sheet and, below, a 240 px peek height.
        val layoutParams = nearByInfoBottomSheet.layoutParams
        sheetHeight = screenHeight / 2
        layoutParams.height = sheetHeight
        nearByInfoBottomSheet.layoutParams = layoutParams

        bottomSheetBehavior.apply {
            // isFitToContents with skipCollapsed false lets the sheet rest at either full height
            // or peek height.
            isFitToContents = true
            skipCollapsed = false

            // Hideable, so the STATE_HIDDEN branch in initEvent can finish the page.
            isHideable = true

            // Peek height is a tenth of the screen; mapPadding uses it, in dp, while the sheet is
            // collapsed.
            peekHeight = screenHeight / 10

            isDraggable = true
        }
        // Uses the snap-to-start layout manager, so smoothScrollToPosition brings the card to the
        // top.
        binding.hotelDetailMapRecyclerView.layoutManager = linearLayoutManager

        // Top 48dp of the sheet acts as the drag area
        val sheetThresholdPx = (48 * resources.displayMetrics.density).toInt()

        // Example: at density 3 the drag area is the top 144 px of the sheet; a press lower down
        // turns dragging off so the list scrolls instead.
        nearByInfoBottomSheet.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // if they press in the top 48dp, allow drag; else disable
                val inTopArea = event.y <= sheetThresholdPx
                // Decided only on ACTION_DOWN, so the choice holds for the whole gesture.
                // Returning false leaves the touch to the sheet and its children.
                bottomSheetBehavior.isDraggable = inTopArea
            }
            // allow recyclerView to handle scroll, etc.
            false
        }

        // The map starts with the same padding the camera uses later, worked out from the sheet
        // state at this point.
        binding.hotelMapView.initMap(
            savedInstanceState,
            cameraPadding = mapPadding
        )
    }

    /**
     * Loads data once the map is ready. Each time the camera stops, it refreshes the padding and
     * shows the locate button only when the hotel's coordinate is outside the visible area.
     */
    override fun onMapLoaded() {
        viewModel.loadData(hotelId, inclExclTaxId)
        binding.hotelMapView.setCameraMoveEndListener { _ ->
            binding.hotelMapView.updateMapCameraPadding(mapPadding)
            viewModel.detailMapDefine.value?.latlng?.let { latlng ->
                val isContain =
                    binding.hotelMapView.isLatlngInCamera(getLatlng(latlng))
                if (isContain) {
                    binding.locateHotel.visibility = View.GONE
                } else {
                    binding.locateHotel.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun posHotelWithCamera() {
        // Fits every marker currently set on the map, inside the sheet-aware padding.
        binding.hotelMapView.moveCameraToWrapAllMarkers(0.0f, mapPadding, true)
    }

    /**
     * Frames the given point together with the hotel. The 40 goes to the bounds call both as its
     * own value and added to every side of mapPadding, so a 40 side becomes 80. Nothing moves when
     * there is no loaded data.
     */
    private fun posLatlngToCamera(latlng: Latlng) {
        viewModel.detailMapDefine.value?.let { hotelDefine ->
            val distance = 40f

            hotelDefine.toMarkerViewEntity(10000)?.let { markerViewEntity ->
                binding.hotelMapView.moveCameraToWrapLatlngBoundsMarkers(
                    LatlngBoundsInputParam(
                        listOf(latlng, markerViewEntity.latlng),
                        distance,
                        mapPadding + distance
                    ), true
                )
            }
        }
    }

    /**
     * Selects the clicked map marker, highlights it in the list and scrolls to its card.
     */
    private fun onMarkerClick(index: Int, markerViewEntity: MarkerViewEntity, markerType: String) {
        LogUtil.d("HotelDetailMapActivity", "markerClickListener index $index")
        // Selects by the index captured when the marker was built, which is also the card index,
        // then rebuilds the list so the highlight moves.
        selectedPosition = index
        binding.hotelDetailMapRecyclerView.requestModelBuild()
        // Scrolls the list so the matching card sits at the top.
        binding.hotelDetailMapRecyclerView.smoothScrollToPosition(selectedPosition)
        markerViewEntityClickListener(markerViewEntity, markerType)
    }

    /**
     * Shows the given marker as selected and restores the previously selected one.
     */
    private fun markerViewEntityClickListener(
        markerViewEntity: MarkerViewEntity,
        markerType: String
    ) {
        // Redraws the previously selected marker unselected, in the type it was drawn with, and
        // the new marker selected, using copies with a fresh marker view.
        binding.hotelMapView.updateMarkers(
            arrayListOf<MarkerViewEntity?>().apply {
                selectedMarker?.let {
                    add(
                        it.first.copy(
                            markerView = it.first.toMarkerView(
                                markerType = it.second,
                                isSelected = false
                            )
                        )
                    )
                }
                add(
                    markerViewEntity.copy(
                        markerView = markerViewEntity.toMarkerView(
                            markerType = markerType,
                            isSelected = true
                        )
                    )
                )
            })

        // Remembered so the next selection can restore this marker.
        selectedMarker = markerViewEntity to markerType

    }

    /**
     * Builds the icon marker for a place type; "current" is used for the hotel itself.
     */
    private fun getPoiMarkerView(poiType: String, isSelected: Boolean): View {
        return MapMarkerHelper.getPoiMarker(this, poiType, isSelected)
    }

    /**
     * Turns a place, a nearby hotel or the hotel itself into a map marker. Each marker's click
     * listener captures its index, and any other type yields null.
     */
    private fun Any.toMarkerViewEntity(index: Int): MarkerViewEntity? {
        return when (this) {
            is PoiDefine -> {
                MarkerViewEntity(
                    latlng = getLatlng(this.latlng),
                    t = this@toMarkerViewEntity,
                    markerView = getPoiMarkerView(this.type, false),
                    infoWinView = MapInfoWindow.get(
                        this@HotelDetailMapActivity,
                        HotelMapInfoWindow.get(
                            this@HotelDetailMapActivity,
                            this.name
                        )
                    ),
                    markerClickListener = {
                        onMarkerClick(index, it, this.type)
                    },
                    infoWindowClickListener = {
                    },
                )
            }

            is NearbyDefine -> {
                // Nearby hotel coordinates fall back to 0.0 when missing or unparseable. The price
                // label is the currency symbol and formatted price joined by a space.
                MarkerViewEntity(
                    latlng = Latlng(
                        this.hotelInfo?.latitude?.toDoubleOrNull() ?: 0.0,
                        this.hotelInfo?.longitude?.toDoubleOrNull() ?: 0.0
                    ),
                    t = this@toMarkerViewEntity,
                    markerView = MapMarkerHelper.getPriceMarker(
                        this@HotelDetailMapActivity,
                        "${
                            this@toMarkerViewEntity.pricing?.currencySymbol ?: ""
                        } ${this@toMarkerViewEntity.pricing?.formatPrice ?: ""}",
                        this@toMarkerViewEntity.pricing?.hasStock ?: false,
                        false,
                        false
                    ),
                    infoWinView = MapInfoWindow.get(
                        this@HotelDetailMapActivity,
                        HotelMapInfoWindow.get(
                            this@HotelDetailMapActivity,
                            this.hotelInfo?.name
                        )
                    ),
                    markerClickListener = {
                        onMarkerClick(index, it, "nearby")
                    },
                    infoWindowClickListener = {
                    },
                )
            }

            is DetailMapDefine -> {
                // The hotel marker uses the "current" icon. Tapping it clears the card selection
                // when tabs exist. Tapping its info window opens the map helper's bottom-sheet
                // dialog with the hotel's coordinates and name.
                val latlng = getLatlng(this.latlng)
                MarkerViewEntity(
                    latlng = latlng,
                    t = this@toMarkerViewEntity,
                    markerView = getPoiMarkerView("current", false),
                    infoWinView = MapInfoWindow.get(
                        this@HotelDetailMapActivity,
                        HotelMapInfoWindow.get(
                            this@HotelDetailMapActivity,
                            this.hotelName,
                            true
                        )
                    ),
                    markerClickListener = {
                        viewModel.detailMapDefine.value?.let {
                            // Clears the card selection only when the data has tabs; with no tabs
                            // there is no list to update.
                            it.data
                                ?.takeIf { dataDefine ->
                                    dataDefine.isNotEmpty()
                                }?.let {
                                    selectedPosition = -1
                                    binding.hotelDetailMapRecyclerView.requestModelBuild()
                                }
                        }
                        markerViewEntityClickListener(it, "current")
                    },
                    infoWindowClickListener = {
                        MapHelper.initBottomSheetDialog(
                            this@HotelDetailMapActivity,
                            latlng.lat,
                            latlng.lng,
                            this@toMarkerViewEntity.hotelName
                        ).show()
                    }
                )
            }

            else -> {
                // Any other data type has no marker, and every caller skips null.
                null
            }
        }
    }

    /**
     * Redraws a marker selected or unselected. Only "nearby" markers holding NearbyDefine get a
     * price marker; every other type gets the icon for its marker type.
     */
    private fun MarkerViewEntity.toMarkerView(markerType: String, isSelected: Boolean): View {
        val data = t
        if (markerType == "nearby" && data is NearbyDefine) {
            return MapMarkerHelper.getPriceMarker(
                this@HotelDetailMapActivity,
                "${data.pricing?.currencySymbol ?: ""} ${data.pricing?.formatPrice ?: ""}",
                data.pricing?.hasStock ?: false,
                false,
                isSelected
            )
        }
        return getPoiMarkerView(markerType, isSelected)
    }

    /**
     * Each part that is missing or not a number becomes 0.0, so "abc" and "114.1" give (0.0,
     * 114.1).
     */
    private fun getLatlng(latitude: String?, longitude: String?): Latlng {
        val latDouble: Double = latitude?.toDoubleOrNull() ?: 0.0
        val lngDouble: Double = longitude?.toDoubleOrNull() ?: 0.0
        return Latlng(latDouble, lngDouble)
    }

    /**
     * Expects "lat,lng". For example, "22.3,114.1" gives (22.3, 114.1), while "22.3" or "1,2,3"
     * splits into the wrong number of parts and gives (0.0, 0.0).
     */
    private fun getLatlng(latlngString: String?): Latlng {
        val latlngParts = latlngString?.split(",")
        if (latlngParts?.size == 2) {
            return getLatlng(latitude = latlngParts[0], longitude = latlngParts[1])
        }
        return Latlng(0.0, 0.0)
    }

    /**
     * Adds the same offset to all four sides; posLatlngToCamera uses it to widen mapPadding.
     */
    operator fun EdgeInsets.plus(offset: Float): EdgeInsets {
        return EdgeInsets(this.left + offset, this.top + offset, this.right + offset, this.bottom + offset)
    }

    companion object

    /**
     * Holds the map data and a separate network state as LiveData, so the activity observes both
     * and survives rotation without reloading.
     */
    class HotelDetailMapViewModel : BaseViewModel() {

        /**
         * Looked up lazily from the router by interface and name on the first request.
         */
        private val hotelModel by lazy {
            KRouter.get().getService(
                IKLookHotelDetailModel::class.java,
                "dravoro_hotel_model"
            )
        }

        private val detailMapLiveData = MutableLiveData<DetailMapDefine>()

        private val networkStateLiveData = MutableLiveData<NetworkState>()

        val detailMapDefine: LiveData<DetailMapDefine>
            get() = detailMapLiveData

        val networkState: LiveData<NetworkState>
            get() = networkStateLiveData

        /**
         * Request the Map data of hotel details.
         */
        fun loadData(hotelId: String, inclExclTaxId: String?) {
            // Starts the request through the base async helper and returns at once; results arrive
            // through the two LiveData values.
            async {
                hotelModel.requestSuspendGetHotelDetailMap(
                    hotelId = hotelId,
                    inclExclTaxId = inclExclTaxId
                )
            }
        }

        /**
         * Queries the hotel's map data off the main thread and publishes it: Loading first, then the map data with
         * Success (tabs of places / hotels), NoData (no tab: the page shows the hotel alone) or Failed (the retry view).
         */
        private suspend fun IKLookHotelDetailModel.requestSuspendGetHotelDetailMap(hotelId: String, inclExclTaxId: String?) {
            // LiveData.setValue must run on the main thread, so only the query moves to the IO
            // dispatcher and both values are set after it returns.
            networkStateLiveData.value = NetworkState.Loading
            val result = withContext(Dispatchers.IO) {
                queryHotelDetailMap(IKLookHotelDetailModel.QueryHotelDetailMapParam(hotelId, inclExclTaxId))
            }
            when (result) {
                is IKLookHotelDetailModel.QueryHotelDetailMapResult.Success -> {
                    // Data is published before the state, so the observer builds the tabs before
                    // Success reveals the list. An empty tab list reports NoData.
                    detailMapLiveData.value = result.detailMapDefine
                    networkStateLiveData.value =
                        if (result.detailMapDefine.data.isEmpty()) NetworkState.NoData else NetworkState.Success
                }
                is IKLookHotelDetailModel.QueryHotelDetailMapResult.Failed -> {
                    LogUtil.w("HotelDetailMapActivity", "requestSuspendGetHotelDetailMap failed: ${result.tips}")
                    // Failure leaves any earlier map data in place and shows the retry view.
                    networkStateLiveData.value = NetworkState.Failed
                }
            }
        }

        companion object {}

        /**
         * The page's loading, content, empty and error states, observed in initEvent; NoDataWith
         * is handled the same way as NoData.
         */
        sealed class NetworkState {
            object Loading : NetworkState()
            object Success : NetworkState()
            object NoData : NetworkState()
            object NoDataWith : NetworkState()
            object Failed : NetworkState()
        }
    }

    /**
     * Worked out on each read, in dp. Example: with a 1200 px sheet at density 3, expanded gives a
     * bottom of 16 + 400 = 416, and collapsed gives the 240 px peek, which is 80.
     */
    private val mapPadding: EdgeInsets
        get() = EdgeInsets(
            40.0f,
            100.0f,
            40.0f,
            if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                // Bottom sheet is expanded, use its fixed height
                16.0f + CommonUtil.px2dip(this, this.sheetHeight.toFloat()).toFloat()
            } else {
                // Bottom sheet is collapsed.
                CommonUtil.px2dip(this, this.bottomSheetBehavior.peekHeight.toFloat())
                    .toFloat()
            },
        )
}
