/*
 * Shows pick-up points, area pick-up zones and itinerary stops on a map, and lets the user browse
 * them as cards or search for a pick-up place. Page parameters are parsed lazily, then initParams
 * sorts departures by pickUpType, chooses the initial focus, builds the marker list and the card
 * list, and only then initMap runs. Once the map reports it has loaded, the camera is fitted to
 * the markers, or area geometry is fetched and drawn as a GeoJSON layer, before
 * showInitialSelection. Marker taps, card taps and search results all lead to onMarkerClicked,
 * which redraws every non-area marker as selected or unselected. In the checkout flow (from == 2)
 * the card list is skipped, the search sheet stays half-expanded, and confirmPickUp sends
 * confirmedPoint to the Flutter event center. Most view changes are posted with delays on
 * mainHandler, and onDestroy clears that handler.
 */
package com.ralvonex.modules.experience.map.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cpiz.android.bubbleview.BubbleTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.ClipUtils
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.dp
import com.dravoro.base_platform.util.fromJson
import com.dravoro.base_platform.util.toJson
import com.dravoro.base_platform.util.typeOf
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MapCardGroupBean
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.dravoro.cs_mapkit.view.KMapView
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.galileo.page_tracker.page_load.PageLoadEventRegistry
import com.dravoro.galileo.schema.event_data.ProductDetailData
import com.dravoro.galileo.schema_data_serializable.Serializable
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.trackModule
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.databinding.ActivityExperienceMapBinding
import com.ralvonex.databinding.ExperienceMapPointCardBinding
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.modules.experience.map.model.api.ExperienceMapService
import com.ralvonex.modules.experience.map.model.bean.AutocompleteResponse
import com.ralvonex.modules.experience.map.model.bean.DepartureMapInfo
import com.ralvonex.modules.experience.map.model.bean.GeomResponse
import com.ralvonex.modules.experience.map.model.bean.ItineraryMapInfo
import com.ralvonex.modules.experience.map.model.bean.PlaceDetailResponse
import com.ralvonex.utils.StatusBarUtil
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.gson.GeometryGeoJson

/**
 * Routed page that also acts as the map's load listener; onMapLoaded is where the second setup
 * phase (camera, layer, initial selection) starts.
 */
@KPageRouter(pageUrl = ["dravoro-native://experience/map_view"])
@GalileoPage(spm = "PickUpMap")
@KTrackerPage(name = "PickUpMap")
class ExperienceMap : AbsBusinessActivity(), MapLoadListener {

    companion object {
        /**
         * Log tag, used when page parameters fail to parse.
         */
        const val TAG = "ExperienceMap"
    }

    /**
     * Assigned in initView; every view access goes through it, so nothing that reads it may run
     * before initView.
     */
    internal lateinit var binding: ActivityExperienceMapBinding
    /**
     * Bound to the same root as binding, so the selected-point card views live inside the activity
     * layout and need no separate inflation.
     */
    private lateinit var pointCardBinding: ExperienceMapPointCardBinding
    /**
     * Screen width and height from the last check; onConfigurationChanged compares against it and
     * rebuilds the cards only when the size differs.
     */
    private var screenSize: Pair<Int, Int>? = null // 屏幕大小

    // 页面参数
    internal val startParams by lazy { parseStartParams() }
    /**
     * True only for from == 2; when page parameters failed to parse, startParams is null and this
     * is false.
     */
    private val isCheckout by lazy { startParams?.from == 2 }

    /**
     * The point passed as selected_point; it gets the enlarged selected-style marker and decides
     * which branch showInitialSelection takes.
     */
    private var selectedDeparture: DepartureMapInfo? = null
    /**
     * Starts equal to selectedDeparture and is replaced by map taps or search picks in the
     * checkout flow; confirmPickUp serializes whatever it holds at that moment.
     */
    private var confirmedPoint: DepartureMapInfo? = null // 最终确认的接送点
    /**
     * Filled only by initParams; a non-empty list switches on the search card, the taller card
     * group and the geometry layer.
     */
    private val fixedDepartures = ArrayList<DepartureMapInfo>() // 区域上车点（pickUpType == 2）
    /**
     * Built on first access from fixedDepartures, so it must not be read before initParams has
     * filled that list; afterMapLayoutReady reads it only after the map loads.
     */
    private val areaProperties by lazy { buildAreaPropertiesMap() } // 区域图形属性
    /**
     * Each pick-up gets its own card and marker, and this list also supplies the checkout search
     * suggestions.
     */
    private val pickUpDepartures = ArrayList<DepartureMapInfo>() // 上车点（pickUpType == 1）
    /**
     * Copied from the page parameters in initParams; each stop with a location gets a marker and
     * each stop gets a card.
     */
    private val itineraryPoints = ArrayList<ItineraryMapInfo>() // 行程规划多个点
    /**
     * Built once by buildMarkers; onMarkerClicked works on copies, so this list keeps the original
     * marker views and is what later resets push back to the map.
     */
    private val markers = ArrayList<MarkerViewEntity>() // 地图标点集合

    /**
     * Holds 0 for the area search card, matching t = 0 in buildSearchCard and the == 0 checks in
     * applyDepartureFromParams and onCardGroupClick.
     */
    private var selectedItem: Any? = null // 地图选中项（DepartureMapInfo / ItineraryMapInfo / 0 表示区域搜索卡片）
    /**
     * Used after the map loads in applyDepartureFromParams, and as the second fallback for the
     * initial map centre in initView.
     */
    private var pendingLatlng: Latlng? = null // 地图加载后需要移动到的坐标
    /**
     * Only set for a search result with no existing pick-up marker; cleanSelectedMarker removes it
     * from the map before a new one is added.
     */
    private var selectedMarker: MarkerViewEntity? = null // 搜索结果添加的临时标点
    /**
     * Empty until addLayer returns an id; while empty, refreshMapCamera fits all markers instead
     * and layer-only refreshes are skipped.
     */
    private var layerId: String = "" // 区域图形层 ID

    /**
     * Carries every delayed UI step (camera moves, marker updates, sheet scrolling); onDestroy
     * removes all its callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) // 主线程 Handler
    /**
     * Holds only the debounced search runnable, so a new keystroke can cancel that runnable
     * without touching the map steps queued on mainHandler.
     */
    private val searchHandler = Handler(Looper.getMainLooper()) // 搜索输入防抖 Handler
    /**
     * Kept so a new place-detail request can cancel the one still in flight.
     */
    private var placeDetailLiveData: CancelableWithResourceLiveData<PlaceDetailResponse>? = null
    /**
     * The pending debounced search, removed from searchHandler on each text change.
     */
    private var searchRunnable: Runnable? = null

    /**
     * Lazy because binding does not exist when the activity is constructed; its first use comes
     * after initView.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.mSearchBottomSheet) }
    /**
     * Shared between the search RecyclerView and the adapter, which receives it so it can scroll
     * to the selected row.
     */
    private val layoutManager = LinearLayoutManager(this)
    /**
     * Lazy for the same reason as bottomSheetBehavior; the adapter reports POI taps, place
     * selections and cancels back through these three method references.
     */
    internal val searchAdapter by lazy {
        SearchResultAdapter(layoutManager, ::onSearchPoiClick, ::onSearchPlaceSelected, ::onSearchCancelled)
    }

    //region 参数解析

    internal data class StartParams(
        val from: Int,
        val itineraryPoints: List<ItineraryMapInfo>?,
        val attrId: Int,
        val selectedPlaceId: String,
        val poiIdentifyId: String?,
        val departurePoints: List<DepartureMapInfo>?,
        val selectedPoint: DepartureMapInfo?,
        val packageId: Int?,
        val i18n: Map<*, *>?,
        val skuIds: String,
        val activityId: Int,
        val subCategoryId: Int
    )

    /**
     * Reads every key with a default (from 1, attr_id -1, ids 0). The two point lists arrive as
     * Base64-encoded JSON, while selected_point is plain JSON. Any exception from decoding or
     * parsing discards all parameters and returns null, so every later startParams?. read falls
     * back to null or its default.
     */
    private fun parseStartParams(): StartParams? {
        val params = intent.getPageStartParams()
        try {
            return StartParams(
                from = params.intValueOfKey("from", 1),
                // Base64 编码的 JSON -> List<ItineraryMapInfo>
                itineraryPoints = params.stringValueOfKey("itinerary_points", "")?.let {
                    // The let body runs only when stringValueOfKey returns non-null; the text is
                    // Base64-decoded first and then parsed as a JSON array.
                    it.decodeBase64().fromJson<List<ItineraryMapInfo>>(typeOf<List<ItineraryMapInfo>>())
                },
                attrId = params.intValueOfKey("attr_id", -1),
                selectedPlaceId = params.stringValueOfKey("selected_place_id", "").orEmpty(),
                poiIdentifyId = params.stringValueOfKey("poi_identify_id", null),
                // Base64 编码的 JSON -> List<DepartureMapInfo>
                departurePoints = params.stringValueOfKey("departure_points", "")?.let {
                    // Same decoding path as itinerary_points, giving the list that initParams
                    // later splits by pickUpType.
                    it.decodeBase64().fromJson<List<DepartureMapInfo>>(typeOf<List<DepartureMapInfo>>())
                },
                selectedPoint = params.stringValueOfKey("selected_point", "")?.let {
                    // Unlike the two lists, selected_point is parsed straight from JSON without
                    // Base64 decoding.
                    it.fromJson(DepartureMapInfo::class.java)
                },
                packageId = params.intValueOfKey("package_id", 0),
                i18n = params["i18n"] as? Map<*, *>,
                skuIds = params.stringValueOfKey("sku_ids", "").orEmpty(),
                activityId = params.intValueOfKey("activity_id", 0),
                subCategoryId = params.intValueOfKey("sub_category_id", 0)
            )
        } catch (e: Exception) {
            // Logs only the exception message; the caller sees a null StartParams.
            LogUtil.d(TAG, "exception: ${e.message}")
            return null
        }
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Malformed Base64 throws
     * IllegalArgumentException, which parseStartParams catches.
     */
    private fun String.decodeBase64(): String {
        return Base64.decode(this, Base64.DEFAULT).decodeToString()
    }

    //endregion

    //region 数据初始化

    private fun initParams() {
        // pickUpType 2 goes to the area list and 1 goes to the pick-up list; departures with any
        // other type are dropped and get neither a marker nor a card.
        startParams?.departurePoints?.forEach {
            when (it.pickUpType) {
                2 -> fixedDepartures.add(it) // 区域上车点
                1 -> pickUpDepartures.add(it) // 上车点
            }
        }

        // Only a non-null list is copied; a missing key leaves itineraryPoints empty.
        startParams?.itineraryPoints?.let {
            itineraryPoints.addAll(it)
        }

        // Both fields start from the same object; only confirmedPoint changes later.
        selectedDeparture = startParams?.selectedPoint
        confirmedPoint = selectedDeparture

        // 设置地图焦点
        val poiIdentifyMatch: ItineraryMapInfo? = itineraryPoints.firstOrNull { isPoiIdentifyMatch(it.poiIdentifyId) }
        // Picks the first match in this order: itinerary with the same poi_identify_id, itinerary
        // with the same attr_id, pick-up with the same poi_identify_id, pick-up with the same
        // selected_place_id, the area card (0) when areas exist, the first pick-up, then the first
        // itinerary stop. For example, with no poi_identify_id and attr_id 12 matching the second
        // stop, that stop is selected and its location becomes pendingLatlng.
        if (poiIdentifyMatch != null) {
            // 先判断是否有行程的选中点
            selectedItem = poiIdentifyMatch
            pendingLatlng = poiIdentifyMatch.map?.location?.parseLatlng()
        } else {
            // 判断是否有景点的选中点
            val item = itineraryPoints.firstOrNull { it.attrId == startParams?.attrId }
            if (item != null) {
                selectedItem = item
                pendingLatlng = item.map?.location?.parseLatlng()
            } else {
                // 判断是否有运营的选中点
                val poiItem = pickUpDepartures.firstOrNull { isPoiIdentifyMatch(it.poiIdentifyId) }
                if (poiItem != null) {
                    selectedItem = poiItem
                    pendingLatlng = poiItem.location?.parseLatlng()
                } else {
                    // 判断是否有 selectedPlaceId 对应的点
                    val poiItem1 = pickUpDepartures.firstOrNull { it.googlePlaceId == startParams?.selectedPlaceId }
                    if (poiItem1 != null) {
                        selectedItem = poiItem1
                        pendingLatlng = poiItem1.location?.parseLatlng()
                    } else {
                        // 如果上面的都没有，但是有区域点，则选中区域
                        val firstArea = fixedDepartures.firstOrNull()
                        // The area case sets no pendingLatlng; the camera is later fitted to the
                        // area layer instead of a single point.
                        if (firstArea != null) {
                            selectedItem = 0
                        } else {
                            // 如果上面的都没有，则选中上车点中的第一个点
                            val firstPickUp = pickUpDepartures.firstOrNull()
                            if (firstPickUp != null) {
                                selectedItem = firstPickUp
                                pendingLatlng = firstPickUp.location?.parseLatlng()
                            } else {
                                // 如果上面的都没有，则选中行程的第一个点
                                val itineraryPoint = itineraryPoints.firstOrNull()
                                if (itineraryPoint != null) {
                                    selectedItem = itineraryPoint
                                    pendingLatlng = itineraryPoint.map?.location?.parseLatlng()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Must run after selectedDeparture and the three lists are set, because the markers and
        // cards are built from them exactly once here.
        buildMarkers()
        refreshCardGroup()
    }

    /**
     * A match needs both the candidate id and the page's poi_identify_id to be non-empty, so a
     * missing id on either side never matches.
     */
    private fun isPoiIdentifyMatch(arg: String?): Boolean {
        if (arg.isNullOrEmpty()) return false
        if (startParams?.poiIdentifyId.isNullOrEmpty()) return false
        return arg == startParams?.poiIdentifyId
    }

    //endregion

    //region 状态判断

    private fun isCheckoutFlow() = isCheckout

    /**
     * Decides whether the search card exists and which card heights refreshCardGroup uses.
     */
    private fun hasAreaDepartures() = fixedDepartures.isNotEmpty()

    // The search's mode flag (show_meet_up): set only from checkout without area pick-up, as the tours map sends it.
    internal val isHideDeparture get() = isCheckoutFlow() && !hasAreaDepartures()

    //endregion

    //region Marker view

    /**
     * The map draws a marker view into a bitmap (View.draw), which leaves out the root's own alpha, so
     * the alpha goes on its children.
     */
    private fun View.withMarkerAlpha(alpha: Float): View = apply {
        // Only the direct children of a ViewGroup get the alpha and the root keeps its own; a
        // plain View gets the alpha itself.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).alpha = alpha else this.alpha = alpha
    }

    /**
     * Inflates a new view on every call, so the map always gets a fresh bitmap source. An empty
     * url hides the icon, and the selected size is 56×64 dp against 32×37 dp when unselected. A
     * null tips hides the bubble; otherwise its colours go through Color.parseColor, which throws
     * IllegalArgumentException for an unrecognised colour string.
     */
    private fun createMarkerView(
        url: String? = null,
        tips: DepartureMapInfo.Tips? = null,
        isSelected: Boolean = false
    ): View {
        val d = LayoutInflater.from(this).inflate(R.layout.experience_map_marker, null)
        val icon = d.findViewById<KImageView>(R.id.iv_mark_icon)
        val bubblePop = d.findViewById<BubbleTextView>(R.id.bubble_text_view)

        if (url.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE

            val layoutParams = icon.layoutParams
            layoutParams.width = if (isSelected) 56.dp else 32.dp
            layoutParams.height = if (isSelected) 64.dp else 37.dp
            icon.layoutParams = layoutParams

            icon.load(url)
        }

        if (tips == null) {
            bubblePop.visibility = View.GONE
        } else {
            bubblePop.visibility = View.VISIBLE
            bubblePop.text = tips.text
            bubblePop.setTextColor(Color.parseColor(tips.fontColor))
            bubblePop.setBorderColor(Color.parseColor(tips.borderColor))
            bubblePop.setFillColor(Color.parseColor(tips.bgColor))
            // Border width is in dp and the bubble grows by the same amount: borderWidth 2 gives a
            // 2 dp border and a height of 35 + 2 = 37 dp.
            tips.borderWidth?.let {
                val width = it.toFloat()
                bubblePop.setBorderWidth(width.dp.toFloat())
                val layoutParams1 = bubblePop.layoutParams
                layoutParams1.height = (35 + width).dp
                bubblePop.layoutParams = layoutParams1
            }
        }

        return d
    }

    //endregion

    //region 基础布局

    /**
     * 地图加载完成后，刷新标点
     */
    override fun onMapLoaded() {
        // The listener is set only after loading, so camera moves during initMap are not reported.
        binding.kMapView.setCameraBeginMoveListener {
            onCameraMoveBegin(it)
        }

        // The marker and camera setup runs 300 ms after load; if the page is destroyed first,
        // onDestroy removes it.
        mainHandler.postDelayed({
            refreshMapMarkersAfterLoad()
        }, 300)
    }

    /**
     * Only camera moves not started by a gesture (for example recentring after a marker or card
     * tap) drop a fully expanded sheet to half-expanded, so the map area becomes visible again.
     */
    private fun onCameraMoveBegin(isUserGesture: Boolean) {
        if (!isUserGesture && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            showSearchSheetExpanded()
        }
    }

    private fun refreshMapMarkersAfterLoad() {
        afterMapLayoutReady()
    }

    /**
     * With no area properties, a single marker is centred at zoom 13 and several markers are
     * fitted together (layerId is still empty, so refreshMapCamera wraps all markers); the
     * selection is then shown straight away. With areas, the geometry request decides when
     * showInitialSelection runs, and its error paths call it as well.
     */
    private fun afterMapLayoutReady() {
        if (areaProperties.isEmpty()) {
            if (markers.size == 1) {
                binding.kMapView.moveToCenterWithCamera(
                    CameraPositionParam(markers.first().latlng, 13.00),
                    true
                )
            } else {
                scheduleMapLayerRefresh()
            }

            showConfirmButtonIfNeeded()
            showInitialSelection()
            return
        }
        fetchGeomData { buildLayerAndFinish(it) }
    }

    /**
     * 根据不同场景，展示初始到的选中点
     */
    private fun showInitialSelection() {
        // With a selected departure, the camera moves to it after 100 ms and the markers are
        // pushed after 300 ms. Without one, the markers are pushed immediately and the detail-page
        // focus from initParams is applied.
        val dep = selectedDeparture
        if (dep != null) {
            // The selected-point card is shown only for from == 3.
            if (startParams?.from == 3) {
                bindSelectedPointCard(dep)
            }

            val location = dep.location
            if (location != null) {
                val latlng: Latlng? = location.parseLatlng()
                if (latlng != null) {
                    mainHandler.postDelayed({
                        moveCameraToLocation(latlng)
                    }, 100)
                }
            }

            mainHandler.postDelayed({
                updateMarkersFromList()
            }, 300)
        } else {
            // Passes a new ArrayList so the map receives its own list object rather than the
            // activity's markers list.
            binding.kMapView.setMarkers(ArrayList(markers))

            applyDepartureFromParams()
            // Checkout has no card focus to apply, so the camera is simply fitted to the layer and
            // all markers.
            if (isCheckoutFlow()) {
                scheduleMapLayerRefresh()
            }
        }

        // The user-location button appears only once initial selection has been handled.
        binding.mBtnUserLocation.visibility = View.VISIBLE
    }

    /**
     * 从详情页进入时，展示卡片列表并定位到初始选中项
     */
    private fun applyDepartureFromParams() {
        // Only detail-page entries (from == 1) get the card group and the initial focus.
        if (startParams?.from != 1) return
        showCardGroup()
        // The area card (0) fits the camera to the layer alone, and that refresh is skipped when
        // no layer was added; any other item selects its marker and scrolls the card list to it.
        selectedItem?.let { item ->
            if (item == 0) {
                scheduleMapLayerRefresh(true)
            } else {
                binding.kMapView.clickMapMarker(item)
                binding.mCardGroup.scrollToPositionWithOffset(item)
            }
        }
        // Delayed 100 ms so the card group and marker changes above are in place before the camera
        // padding is measured.
        pendingLatlng?.let { latlng ->
            mainHandler.postDelayed({
                moveCameraToPendingLocation(latlng)
            }, 100)
        }
    }

    /**
     * Zoom 13 without animation, used for the initial jump; the padding is updated first so the
     * centre accounts for whichever panel currently covers the bottom.
     */
    private fun moveCameraToPendingLocation(latlng: Latlng) {
        binding.kMapView.updateMapCameraPadding(mapPadding())
        binding.kMapView.moveToCenterWithCamera(
            CameraPositionParam(latlng, 13.00),
            false
        )
    }

    /**
     * Zoom 15 with animation, used for a preselected departure; the padding is refreshed the same
     * way.
     */
    private fun moveCameraToLocation(latlng: Latlng) {
        binding.kMapView.updateMapCameraPadding(mapPadding())
        binding.kMapView.moveToCenterWithCamera(
            CameraPositionParam(latlng, 15.00),
            true
        )
    }

    private fun updateMarkersFromList() {
        binding.kMapView.setMarkers(ArrayList(markers))
    }

    //endregion

    //region 图形数据

    private fun fetchGeomData(onSuccess: (List<GeomResponse.GeomItemBean>) -> Unit) {
        // Area ids are sent comma-separated; keys 5 and 9 become "5,9".
        val areaIds = areaProperties.keys.map { "$it" }.joinToString(",")
        val liveData = HttpServiceCreator.create(ExperienceMapService::class.java).getGeomData(areaIds)
        // All three outcomes hide the loading indicator and set up the checkout sheet. Failures go
        // straight to showInitialSelection with layerId still empty; success passes the list
        // (empty when absent) to onSuccess, which draws the layer and then shows the selection.
        liveData.observe(this, object : AbstractObserver<GeomResponse>(null) {
            override fun dealFailed(resource: Resource<GeomResponse>): Boolean {
                binding.mLoadingIndicator.setLoadSuccessMode()
                showConfirmButtonIfNeeded()
                showInitialSelection()
                return super.dealFailed(resource)
            }

            override fun dealOtherError(resource: Resource<GeomResponse>): Boolean {
                binding.mLoadingIndicator.setLoadSuccessMode()
                showConfirmButtonIfNeeded()
                showInitialSelection()
                return super.dealOtherError(resource)
            }

            override fun dealSuccess(result: GeomResponse) {
                binding.mLoadingIndicator.setLoadSuccessMode()
                showConfirmButtonIfNeeded()

                val res = result.result?.geomList ?: emptyList()
                onSuccess.invoke(res)
            }
        })
    }

    //endregion

    //region 图形层

    /**
     * 地图设置图层
     */
    private fun buildLayerAndFinish(geomList: List<GeomResponse.GeomItemBean>) {
        // Geometries that fail GeoJSON parsing are skipped one by one without stopping the rest.
        // Style values come from the matching area's properties; an area with no properties gets
        // an empty property object.
        val features = mutableListOf<Feature>()
        geomList.forEach { geom ->
            val properties = areaProperties[geom.areaId]

            val geometry: Geometry = try {
                GeometryGeoJson.fromJson(geom.geom.toString())
            } catch (error: Exception) {
                return@forEach
            }

            val jsonObject = JsonObject().apply {
                properties?.let {
                    addProperty("stroke", it.stroke)
                    addProperty("stroke-width", it.strokeWidth)
                    addProperty("stroke-opacity", it.strokeOpacity)
                    addProperty("fill", it.fill)
                    addProperty("fill-opacity", it.fillOpacity)
                }
            }

            val feature = Feature.fromGeometry(geometry, jsonObject)
            features.add(feature)
        }

        val geoJsonString =
            FeatureCollection.fromFeatures(features)
                .toJson()

        // A null id is stored as "", which keeps the marker-only camera fallbacks in use.
        val layerId = binding.kMapView.addLayer(geoJsonString)
        this.layerId = layerId ?: ""
        showInitialSelection()
    }

    /**
     * 构建图形的属性
     */
    private fun buildAreaPropertiesMap(): Map<Int, DepartureMapInfo.AreaProperties?> {
        // Departures without an areaId are left out. If two departures share an areaId, associate
        // keeps the later one's properties.
        return fixedDepartures.filter { it.areaId != null }.associate {
            Pair(it.areaId!!, it.areaProperties)
        }
    }

    /**
     * 移动镜头以包含图层（非 layerOnly 时同时包含所有标点）
     * @param layerOnly
     */
    private fun refreshMapCamera(layerOnly: Boolean) {
        // Without a layer, fits all markers with 40 units of margin plus the current panel
        // padding.
        if (layerId.isEmpty()) {
            binding.kMapView.moveCameraToWrapAllMarkers(40f, mapPadding(), true)
            return
        }

        val coors =
            if (layerOnly) null else markers.map { it.latlng }.toCollection(ArrayList())
        // layerOnly passes null coordinates so only the layer is framed; otherwise every marker
        // position is included as well.
        binding.kMapView.moveCameraToWrapLayerAndCoordinate(
            layerId,
            coors,
            mapPadding(),
            true
        )
    }

    //endregion

    //region Location 列表项

    private fun buildItineraryCard(
        itinerary: ItineraryMapInfo,
        context: ExperienceMap
    ): MapCardGroupItemBean {
        // Hides each part whose data is empty. The navigator and copy buttons capture this
        // itinerary, and the tracker records exposure and clicks on the card's image, navigator
        // and address.
        val d = LayoutInflater.from(context)
            .inflate(R.layout.experience_map_itinerary_card, null)
        val name = d.findViewById<TextView>(R.id.tv_name)
        val time = d.findViewById<TextView>(R.id.tv_time)
        val explain = d.findViewById<TextView>(R.id.tv_explain)
        val location = d.findViewById<TextView>(R.id.tv_location)
        val image = d.findViewById<KImageView>(R.id.iv_map_image)
        val navigator = d.findViewById<View>(R.id.fl_navigator)
        // The same activity is passed as both activity and context.
        navigator.setOnClickListener { onItineraryNavigatorClick(itinerary, this, context, it) }
        KTracker.trackModule(navigator, "ItineraryMapCardNavigation")?.trackClick()

        // The first image's src is used; with none, the image view is hidden, but load is still
        // called with the null value.
        val imgSrc = itinerary.imgs?.firstOrNull()?.src
        image.visibility = if (imgSrc.isNullOrEmpty()) View.GONE else View.VISIBLE
        image.load(imgSrc)
        image.setOnClickListener { onImageClick(it) }
        // Exposure of the whole card is reported with this itinerary's groupKey as the map card
        // type.
        ExposureEventRegistry.on(this).eventData { buildTrackingData(itinerary) }
            .track(d, "ItineraryMapCardImage")
        KTracker.trackModule(image, "ItineraryMapCardImage")?.trackExposure()?.trackClick()

        val title = itinerary.title
        name.visibility =
            if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        name.text = itinerary.title

        val groupName = itinerary.groupName
        val groupTime = itinerary.groupTime
        time.visibility =
            if (groupName.isNullOrEmpty() && groupTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Shows whichever value is present, or "time·name" when both are, so groupTime "A" with
        // groupName "B" gives "A·B".
        time.text = when {
            groupTime.isNullOrEmpty() -> { // groupTime为空展示groupName
                groupName
            }
            groupName.isNullOrEmpty() -> { // groupName为空展示groupTime
                groupTime
            }
            else -> { // 两者都有展示groupTime ·groupName
                "${groupTime}·${groupName}"
            }
        }

        // Non-blank icon texts are joined with "·", and visibility is set along the way: null
        // icons or only blank texts leave the view hidden with empty text.
        explain.text = itinerary.icons?.map { it.text }?.filter { !it.isNullOrBlank() }?.joinToString("·")?.run {
            explain.visibility = if (isBlank()) View.GONE else View.VISIBLE
            this
        } ?: run {
            explain.visibility = View.GONE
            ""
        }

        // Address text and the copy button come from the itinerary's map info; the copy row is
        // hidden when there is no address.
        val addressDesc = itinerary.map?.addressDesc
        val copy = d.findViewById<View>(R.id.ll_copy)
        copy.visibility = if (addressDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        location.text = addressDesc
        copy.setOnClickListener { copyAddress(addressDesc, it) }
        KTracker.trackModule(copy, "ItineraryMapCardAddress")?.trackClick()

        // The itinerary itself is attached to the card, so card clicks hand this object to
        // onCardGroupClick.
        return MapCardGroupItemBean(contentView = d, t = itinerary)
    }

    /**
     * 构建行程卡片导航点击
     * @param itineraryMapInfo
     * @param activity
     * @param context
     * @param view
     */
    private fun onItineraryNavigatorClick(
        itineraryMapInfo: ItineraryMapInfo,
        activity: ExperienceMap,
        context: ExperienceMap,
        view: View
    ) {
        // Returns without a dialog when the stop has no map info or no location; otherwise the
        // bottom-sheet dialog opens for the parsed coordinates.
        val mapInfo = itineraryMapInfo.map ?: return
        val latlng = mapInfo.location?.parseLatlng() ?: return
        MapHelper.initBottomSheetDialog(
            context = context,
            latitude = latlng.lat,
            longitude = latlng.lng,
            name = mapInfo.addressDesc ?: "",
            googlePlaceId = mapInfo.googlePlaceId
        ).show()
    }

    /**
     * 构建行程图片点击
     * @param view
     */
    private fun onImageClick(view: View) {

    }

    /**
     * 构建跟踪数据
     * @param itineraryMapInfo
     */
    private fun buildTrackingData(itineraryMapInfo: ItineraryMapInfo): Serializable {
        // Only groupKey goes into the tracking payload.
        return ProductDetailData.Builder()
            .mapCardType(itineraryMapInfo.groupKey)
            .build()
    }

    /**
     * Uses the same layout as itinerary cards but fills only the name, time and address. The name
     * is always set from locationName, and the time follows the same groupTime/groupName rule.
     */
    private fun buildDepartureCard(
        departure: DepartureMapInfo,
        context: ExperienceMap
    ): MapCardGroupItemBean {
        val d = LayoutInflater.from(context)
            .inflate(R.layout.experience_map_itinerary_card, null)
        val name = d.findViewById<TextView>(R.id.tv_name)
        val time = d.findViewById<TextView>(R.id.tv_time)
        val location = d.findViewById<TextView>(R.id.tv_location)
        val navigator = d.findViewById<View>(R.id.fl_navigator)
        navigator.setOnClickListener {
            onDepartureNavigatorClick(it, departure, this, context)
        }

        name.text = departure.locationName

        time.visibility =
            if (departure.groupName.isNullOrEmpty() && departure.groupTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        time.text = when {
            departure.groupTime.isNullOrEmpty() -> { // groupTime为空展示groupName
                departure.groupName
            }
            departure.groupName.isNullOrEmpty() -> { // groupName为空展示groupTime
                departure.groupTime
            }
            else -> { // 两者都有展示groupTime ·groupName
                "${departure.groupTime}·${departure.groupName}"
            }
        }

        val addressDesc = departure.addressDesc
        val copy = d.findViewById<View>(R.id.ll_copy)
        copy.visibility = if (addressDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        location.text = addressDesc
        copy.setOnClickListener {
            copyAddress(addressDesc, it)
        }

        // The departure is attached so card clicks select its marker.
        return MapCardGroupItemBean(contentView = d, t = departure)
    }

    private fun onDepartureNavigatorClick(
        view: View,
        departureMapInfo: DepartureMapInfo,
        activity: ExperienceMap,
        context: ExperienceMap
    ) {
        // Returns without a dialog when the departure has no location.
        val latlng = departureMapInfo.location?.parseLatlng() ?: return
        MapHelper.initBottomSheetDialog(
            context = context,
            latitude = latlng.lat,
            longitude = latlng.lng,
            name = departureMapInfo.addressDesc ?: "",
            googlePlaceId = departureMapInfo.googlePlaceId
        ).show()
    }

    //endregion

    /**
     * 初始化地图上的点
     */
    private fun buildMarkers() {
        // 已选中的点
        selectedDeparture?.let { departure ->
            val location = departure.location
            // The selected departure is added first, with its select icon, its tips bubble and the
            // enlarged size. Order in markers is selected, area, pick-up, itinerary.
            if (location != null) {
                val latlng = location.parseLatlng()
                val tipInfo = departure.tips
                val iconUrl = departure.groupIconV2?.select
                val markerView = createMarkerView(iconUrl, tipInfo, true)
                markers.add(
                    MarkerViewEntity(
                        latlng = latlng,
                        markerView = markerView,
                        t = departure,
                        markerClickListener = { onUnselectedMarkerClick(it) }
                    )
                )
            }
        }

        // 构建区域的标点
        fixedDepartures.forEach { departure ->
            val location = departure.location
            if (location != null) {
                val latlng = location.parseLatlng()
                val tips = departure.tips
                // Area markers have no icon, only the tips bubble, and onMarkerClicked ignores
                // taps on them.
                val unSelectedIcon = null
                val markerView = createMarkerView(unSelectedIcon, tips)
                markers.add(
                    MarkerViewEntity(
                        latlng = latlng,
                        markerView = markerView,
                        t = departure,
                        markerClickListener = {
                            onMarkerClicked(it)
                        }
                    )
                )
            }
        }

        // 构建上车点的标点
        pickUpDepartures.forEach { departure ->
            if (departure.googlePlaceId == selectedDeparture?.googlePlaceId) {
                // A pick-up with the same googlePlaceId as the selected departure is skipped, so
                // that place gets only the enlarged marker added above.
                return@forEach
            }
            val location = departure.location
            if (location != null) {
                val latlng = location.parseLatlng()
                val unSelectedIcon = departure.groupIconV2?.unselect
                val markerView = createMarkerView(unSelectedIcon)
                markers.add(
                    MarkerViewEntity(
                        latlng = latlng,
                        markerView = markerView,
                        t = departure,
                        markerClickListener = { onUnselectedMarkerClick(it) }
                    )
                )
            }
        }

        // 构建itinerary行程的标点
        itineraryPoints.forEach {
            // A stop gets a marker only when it has both map info and a location; its tap handler
            // skips the blank-search check.
            it.map?.let { map ->
                map.location?.let { loc ->

                    val latlng = loc.parseLatlng()
                    val iconUrl = it.groupIconV2?.unselect
                    val markerView = createMarkerView(iconUrl)
                    markers.add(
                        MarkerViewEntity(
                            latlng = latlng,
                            markerView = markerView,
                            t = it,
                            markerClickListener = { onMarkerClicked(it) }
                        )
                    )
                }
            }
        }
    }

    /**
     * 查询地址参数转换
     */
    private fun String.parseLatlng(): Latlng {
        // Expects "lat,lng": "1.5,2.5" gives (1.5, 2.5), a non-numeric part becomes 0.0, and any
        // other number of parts gives (0, 0). It never returns null, so the ?. chains that call it
        // are null only when the location string is null.
        val l = this.split(",")
        return if (l.size == 2) {
            val lat = l[0].toDoubleOrNull() ?: 0.0
            val lng = l[1].toDoubleOrNull() ?: 0.0
            Latlng(lat, lng)
        } else {
            Latlng(0.0, 0.0)
        }
    }

    //region 底部 Sheet（搜索面板）

    private fun buildSearchCard(context: ExperienceMap): MapCardGroupItemBean {
        // Text set by the layout is replaced only for i18n keys whose value is a String. The card
        // carries 0 as its item so clicks are recognised as the area search card.
        val d = LayoutInflater.from(context).inflate(R.layout.experience_map_pick_up_card, null)
        val search = d.findViewById<View>(R.id.ll_search)
        search.trackModule("LocationSearch")?.trackExposure()?.trackClick()
        search.setOnClickListener {
            onSearchEntryClick(it)
        }
        val i18n = startParams?.i18n
        if (i18n != null) {

            val title = i18n["search_title"] as? String
            if (title != null) d.findViewById<TextView>(R.id.tv_title).text = title

            val description = i18n["search_description"] as? String
            if (description != null) d.findViewById<TextView>(R.id.tv_desc).text = description

            val placeHolder = i18n["search_text"] as? String
            if (placeHolder != null) d.findViewById<TextView>(R.id.tv_search_hint).text =
                placeHolder
        }

        return MapCardGroupItemBean(contentView = d, t = 0)
    }

    private fun onSearchEntryClick(view: View) {
        // Clearing the text also fires afterTextChanged with empty content, which hides the tips
        // and resets the adapter before the panel opens.
        binding.mEdSearch.setText(null)
        searchAdapter.reset()
        showSearchPanel()
    }

    /**
     * 展示选中点卡片
     */
    private fun bindSelectedPointCard(departure: DepartureMapInfo) {
        // Old tag views are removed first, so calling this again never stacks tags.
        binding.mLlCard.visibility = View.VISIBLE
        pointCardBinding.cardTvName.text = departure.locationName

        pointCardBinding.cardTagsFlowLayout.removeAllViews()
        departure.tag?.forEach { tag ->
            pointCardBinding.cardTagsFlowLayout.let { parent ->
                TextView(this@ExperienceMap).apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    text = tag.text
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(Color.parseColor(tag.textColor))
                    setTypeface(null, Typeface.BOLD)
                    setPadding(6.dp, 0, 6.dp, 0)

                    // Both gradient stops use the same colour, giving a solid rounded fill; any
                    // tag colour that fails Color.parseColor throws here.
                    val colors = intArrayOf(Color.parseColor(tag.backgroundColor), Color.parseColor(tag.backgroundColor))
                    setBackground(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                        cornerRadius = 6.dp.toFloat()
                        setStroke(1.dp, Color.parseColor(tag.borderColor))
                    })
                    parent.addView(this)
                }
            }
        }

        pointCardBinding.cardFlNavigator.setOnClickListener {
            onSelectedNavigatorClick(departure, this@ExperienceMap, it)
        }

        val addressDesc = departure.addressDesc
        pointCardBinding.cardLlCopy.visibility =
            if (addressDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        pointCardBinding.cardTvLocation.text = addressDesc
        pointCardBinding.cardLlCopy.setOnClickListener {
            copyAddress(addressDesc, it)
        }
    }

    private fun onSelectedNavigatorClick(
        departureMapInfo: DepartureMapInfo,
        map: ExperienceMap,
        view: View) {
        val latlng = departureMapInfo.location?.parseLatlng() ?: return
        MapHelper.initBottomSheetDialog(
            context = map,
            latitude = latlng.lat,
            longitude = latlng.lng,
            name = departureMapInfo.addressDesc ?: "",
            googlePlaceId = departureMapInfo.googlePlaceId
        ).show()
    }

    /**
     * Removes the temporary search marker from the map, if there is one, and forgets it.
     */
    private fun cleanSelectedMarker() {
        selectedMarker?.let {
            binding.kMapView.cleanMarkers(arrayListOf(it))
        }
        selectedMarker = null
    }

    //endregion

    //region 搜索列表回调

    private fun onSearchPoiClick(info: DepartureMapInfo) {
        // A fully expanded sheet drops to half so the chosen point can be seen; in checkout the
        // tapped result becomes the confirmed point right away.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            showSearchSheetExpanded()
        }
        if (isCheckoutFlow()) {
            showConfirmButton()
            confirmedPoint = info
        }

        // 已选中的点，直接触发 marker 点击
        val selectedDep = selectedDeparture
        // Reuses existing markers before adding one: the selected departure's marker first, then a
        // pick-up with the same googlePlaceId.
        if (selectedDep != null && selectedDep.googlePlaceId == info.googlePlaceId) {
            binding.kMapView.clickMapMarker(selectedDep)
            return
        }

        // 在上车点中查找相同 googlePlaceId 的点
        val existingMarker = pickUpDepartures.firstOrNull { it.googlePlaceId == info.googlePlaceId }
        // An existing pick-up marker is clicked through the map, which runs its own tap handler.
        if (existingMarker != null) {
            binding.kMapView.clickMapMarker(existingMarker)
            return
        }

        // 不在上车点列表中，添加新的 marker
        val location = info.location?.parseLatlng() ?: return

        // 创建新 marker
        val iconUrl = info.groupIconV2?.select
        val tips = info.tips
        // The new marker has no tap listener, and no marker is added when the result has no
        // location.
        val newMarker = MarkerViewEntity(
            latlng = location,
            markerView = createMarkerView(iconUrl, tips, true),
            t = info
        )

        // Any earlier temporary marker is removed before the new one is queued.
        cleanSelectedMarker()

        // 添加新 marker 并显示
        mainHandler.postDelayed(
            {
                // Added 300 ms later, after the sheet state change above.
                binding.kMapView.addMarkers(arrayListOf(newMarker))
            },
            300
        )

        // Runs the same selection path as a tap; newMarker is not in markers, so the rebuilt list
        // is drawn as unselected except where a marker id matches it.
        onMarkerClicked(newMarker)
        selectedMarker = newMarker
    }

    /**
     * Taps on selected or pick-up markers are ignored while the search box holds text.
     */
    private fun onUnselectedMarkerClick(marker: MarkerViewEntity) {
        // 搜索框没有内容时才处理 marker 点击
        if (binding.mEdSearch.text.isBlank()) {
            onMarkerClicked(marker)
        }
    }

    /**
     * The confirm button stays hidden until the place detail response decides it.
     */
    private fun onSearchPlaceSelected(placeId: String) {
        hideConfirmButton()
        searchPlaceDetail(placeId)
    }

    private fun onSearchCancelled() {
        cleanSelectedMarker()
    }

    private fun scrollSearchToSelection() {
        searchAdapter.scrollToSelection()
    }

    //endregion

    //region 按钮控制

    private fun showConfirmButton() {
        binding.mBtnConfirm.visibility = View.VISIBLE
    }

    /**
     * 结账流程：展开搜索面板，并用已选点和上车点填充搜索列表
     */
    private fun showConfirmButtonIfNeeded() {
        // Checkout only: half-expands the sheet and fills the suggestion list with the selected
        // departure first (using the pick-up with the same place id when one exists), then the
        // other pick-ups. With pick-ups P1, P2, P3 and P2 selected, the list is P2, P1, P3.
        if (!isCheckoutFlow()) return
        showSearchSheetExpanded()
        val suggestions = ArrayList<AutocompleteResponse.Result.SuggestionsInfo>()
        selectedDeparture?.let { dep ->
            searchAdapter.selectedGooglePlaceId = dep.googlePlaceId
            showConfirmButton()
            val pickUp = pickUpDepartures.firstOrNull { it.googlePlaceId == selectedDeparture?.googlePlaceId }
            suggestions.add(AutocompleteResponse.Result.SuggestionsInfo(dep.googlePlaceId, null, null, pickUp ?: dep))
        }
        pickUpDepartures.forEach {
            if (it.googlePlaceId != selectedDeparture?.googlePlaceId) {
                suggestions.add(AutocompleteResponse.Result.SuggestionsInfo(it.googlePlaceId, null, null, it))
            }
        }
        if (suggestions.isNotEmpty()) {
            searchAdapter.init(suggestions)
        }
    }

    /**
     * Hides only the button; confirmedPoint keeps its value.
     */
    private fun hideConfirmButton() {
        binding.mBtnConfirm.visibility = View.GONE
    }

    /**
     * Full expansion with focus and the soft keyboard, used for typing searches.
     */
    private fun showSearchPanel() {
        binding.mSearchBottomSheet.visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.mEdSearch.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.mEdSearch, 0)
    }

    /**
     * Half expansion drops focus, and the list scrolls to the selected row 400 ms later, after the
     * sheet has moved.
     */
    private fun showSearchSheetExpanded() {
        binding.mSearchBottomSheet.visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        binding.mEdSearch.clearFocus()
        mainHandler.postDelayed({
            scrollSearchToSelection()
        }, 400)
    }

    /**
     * Only makes the card list visible; its contents come from refreshCardGroup.
     */
    private fun showCardGroup() {
        binding.mCardGroup.visibility = View.VISIBLE
    }

    /**
     * The sheet is made INVISIBLE rather than GONE.
     */
    private fun hideSearchSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.mSearchBottomSheet.visibility = View.INVISIBLE
        binding.mEdSearch.clearFocus()
    }

    /**
     * 延迟刷新地图镜头
     * @param layerOnly
     * @param delayMillis
     */
    private fun scheduleMapLayerRefresh(layerOnly: Boolean = false, delayMillis: Long = 0) {
        // A layer-only refresh is dropped when no layer exists; otherwise the camera refresh is
        // posted after the given delay.
        if (layerOnly && layerId.isEmpty()) return
        mainHandler.postDelayed({
            refreshMapCamera(layerOnly)
        }, delayMillis)
    }

    /**
     * The previous request is cancelled before a new one starts. A response updates the adapter
     * only if the adapter is still loading this placeId, so a late answer for an earlier tap is
     * ignored. In checkout the confirm button returns on failure, and on success unless dataType
     * is 1 or 2.
     */
    private fun searchPlaceDetail(placeId: String) {
        // 查询地址请求
        placeDetailLiveData?.cancel()
        val api = HttpServiceCreator.create(ExperienceMapService::class.java)
        val liveData = api.getPlaceDetail(placeId, startParams?.packageId, startParams?.skuIds)
        liveData.observe(this, object : AbstractObserver<PlaceDetailResponse>(null) {
            override fun dealFailed(resource: Resource<PlaceDetailResponse>): Boolean {
                if (searchAdapter.loadingGooglePlaceId == placeId) searchAdapter.updatePlaceDetail(null)
                if (isCheckoutFlow() && searchAdapter.selectedGooglePlaceId != null) {
                    showConfirmButton()
                }
                return super.dealFailed(resource)
            }

            override fun dealOtherError(resource: Resource<PlaceDetailResponse>): Boolean {
                if (searchAdapter.loadingGooglePlaceId == placeId) searchAdapter.updatePlaceDetail(null)
                if (isCheckoutFlow() && searchAdapter.selectedGooglePlaceId != null) {
                    showConfirmButton()
                }
                return super.dealOtherError(resource)
            }

            override fun dealSuccess(data: PlaceDetailResponse) {
                super.dealSuccess(data)
                val detail = data.result
                if (searchAdapter.loadingGooglePlaceId == placeId) searchAdapter.updatePlaceDetail(detail)

                if (isCheckoutFlow() && searchAdapter.selectedGooglePlaceId != null) {
                    if (detail?.dataType != 1 && detail?.dataType != 2) {
                        showConfirmButton()
                    }
                }
            }
        })

        placeDetailLiveData = liveData
    }

    //endregion

    //region 其他工具

    private fun copyAddress(text: String?, view: View) {
        // A null address copies an empty string; the confirmation toast is shown either way.
        ClipUtils.copyText(this, text ?: "")
        ToastUtil.showToast(this, getString(R.string._98760))
    }

    /**
     * Area markers are ignored. In checkout a pick-up marker updates the search selection and
     * confirmedPoint, while other marker types hide confirm. The card list scrolls to the item,
     * the camera recentres, and each non-area marker is rebuilt with its select or unselect icon
     * at full alpha.
     */
    private fun onMarkerClicked(marker: MarkerViewEntity) {
        if (isFinishing) return

        val target = marker.t
        // 区域上车点不处理
        val isImportPickUpNode = target is DepartureMapInfo && target.pickUpType == 2
        if (isImportPickUpNode) {
            return
        }

        // 更新从地图上点击上车点时的布局变化
        if (isCheckoutFlow()) {
            // A pick-up without a googlePlaceId changes neither the search selection nor the
            // confirmed point.
            if (target is DepartureMapInfo && target.pickUpType == 1) {
                target.googlePlaceId?.let {
                    searchAdapter.updateSelection(it)
                    showConfirmButton()
                    confirmedPoint = target
                }
            } else {
                hideConfirmButton()
            }
        }

        // Scrolls the card list to the tapped item.
        binding.mCardGroup.scrollToPositionWithOffset(marker.t)

        // 区域上车点不移动镜头
        val import = target is DepartureMapInfo && target.pickUpType == 2
        if (!import) {
            binding.kMapView.moveToCenterWithCamera(
                CameraPositionParam(marker.latlng),
                true
            )
        }

        // Builds new entities from markers without changing markers itself, so the unselected
        // originals stay available for later resets.
        val newMarkers =
            markers.map { mark ->
                val markTarget = mark.t
                // Selection is decided by comparing marker ids, not object identity.
                val selected = markTarget.toMarkerId() == marker.t.toMarkerId()
                // 区域上车点保持不变
                if (markTarget is DepartureMapInfo && markTarget.pickUpType == 2) {
                    mark
                } else {
                    val url = when (markTarget) {
                        is ItineraryMapInfo -> {
                            if (selected) {
                                markTarget.groupIconV2?.select
                            } else {
                                markTarget.groupIconV2?.unselect
                            }
                        }
                        is DepartureMapInfo -> {
                            if (selected) {
                                markTarget.groupIconV2?.select
                            } else {
                                markTarget.groupIconV2?.unselect
                            }
                        }
                        else -> ""
                    }

                    // Only the view is replaced; position, item and tap listener are carried over
                    // from the original entity.
                    mark.copy(
                        markerView = createMarkerView(url, null, selected).withMarkerAlpha(1f)
                    )
                }
            }

        // The map gets the rebuilt list 100 ms later.
        packMapMarkers(ArrayList(newMarkers))

        // Reported for every handled tap, including taps arriving through search and card clicks.
        KTracker.triggerCustomEvent("PickUpMap.ViewPickUpPoint")
    }

    /**
     * Posted on mainHandler, so a pending update is dropped if the page is destroyed first.
     */
    private fun packMapMarkers(markers: ArrayList<MarkerViewEntity>) {
        mainHandler.postDelayed(
            {
                updateMarkersList(markers)
            },
            100
        )
    }

    /**
     * Copies into a list of nullable entities, the type updateMarkers takes.
     */
    private fun updateMarkersList(markers: ArrayList<MarkerViewEntity>) {
        binding.kMapView.updateMarkers(ArrayList<MarkerViewEntity?>(markers))
    }

    //endregion

    //region 搜索列表 RecyclerView & adapter

    private fun searchAdapterRequest(content: String, edit: EditText) {
        // Runs from the debounced runnable on the main looper with the trimmed text.
        AutocompleteRunnable(content, this, edit).run()
    }

    //endregion

    //region Location 列表项

    private fun refreshCardGroup() {
        // Checkout shows no card list. Cards are ordered search card (only with areas), pick-ups,
        // then itineraries. With areas the group is 182 dp tall with item height 150, without them
        // 162 dp and 130. With no cards at all nothing is bound.
        if (isCheckoutFlow()) {
            return
        }

        val cards = ArrayList<MapCardGroupItemBean>()
        // 搜索卡片
        if (hasAreaDepartures()) {
            cards.add(buildSearchCard(this))
        }
        // 上车点卡片
        pickUpDepartures.forEach {
            cards.add(buildDepartureCard(it, this))
        }

        // 行程卡片
        itineraryPoints.forEach {
            cards.add(buildItineraryCard(it, this))
        }

        if (cards.isNotEmpty()) {
            val layoutParam = binding.mCardGroup.layoutParams

            val height = if (hasAreaDepartures()) 182.dp else 162.dp
            layoutParam.height = height
            binding.mCardGroup.layoutParams = layoutParam
            binding.mCardGroup.bind(
                MapCardGroupBean(
                    items = cards,
                    itemHeight = if (hasAreaDepartures()) 150 else 130,
                    cardClickCallback = {
                        onCardGroupClick(it)
                    }
                )
            )
        }
    }

    /**
     * Area card (0): resets the list offset, hides confirm, fits the layer and pushes back the
     * original markers. Any other card clicks its marker on the map and recentres on its parsed
     * location.
     */
    private fun onCardGroupClick(it: Any) {
        // 点击了区域搜索卡片（数据为 0）
        if (it == 0) {
            // -1 resets the list's scroll offset when the area card is chosen.
            binding.mCardGroup.scrollToPositionWithOffset(-1)
            hideConfirmButton()
            scheduleMapLayerRefresh(true)
            binding.kMapView.updateMarkers(ArrayList(markers))
            return
        }

        binding.kMapView.clickMapMarker(it)

        val latlng = when (it) {
            is ItineraryMapInfo -> it.map?.location?.parseLatlng()
            is DepartureMapInfo -> it.location?.parseLatlng()
            else -> null
        }

        latlng?.let {
            binding.kMapView.moveToCenterWithCamera(
                CameraPositionParam(it),
                true
            )
        }
    }

    //endregion

    //region 生命周期

    override fun finish() {
        // Replaces the default exit animation with the close animation.
        super.finish()
        overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    /**
     * Returns dp-based insets. An open search sheet reserves 40% of the display height plus 20:
     * 2400 px at density 3 is 800 dp, giving 800 × 0.4 + 20 = 340. Otherwise the selected-point
     * card, then the card group height in dp, and finally 100 is used, in that order.
     */
    private fun mapPadding(): EdgeInsets {
        val topPadding = 20f
        val leftPadding = 130f
        val rightPadding = 20f
        val bottomPadding = when {
            binding.mSearchBottomSheet.visibility == View.VISIBLE -> {
                // 搜索面板可见时，底部留出屏幕高度的 40% 再加 20
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                val screenDensity = Resources.getSystem().displayMetrics.density
                val availableHeight = screenHeight / screenDensity * 0.4f + 20f
                availableHeight
            }

            binding.mLlCard.visibility == View.VISIBLE -> {
                // 选中点卡片的高度
                binding.mLlCard.height / Resources.getSystem().displayMetrics.density
            }

            binding.mCardGroup.visibility == View.VISIBLE -> {
                // 列表卡片空间
                binding.mCardGroup.height / Resources.getSystem().displayMetrics.density
            }

            else -> {
                // 默认底边距
                100f
            }
        }

        return EdgeInsets(
            topPadding,
            leftPadding,
            rightPadding,
            bottomPadding
        )
    }

    /**
     * Rebuilds the cards so their heights are recomputed for the new layout.
     */
    private fun onLayoutChanged() {
        refreshCardGroup()
    }

    /**
     * The rebuild is posted to the card group and runs only when the measured screen size differs
     * from the stored one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val toSize = Pair(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this))
        val fromSize = screenSize
        screenSize = toSize
        if (fromSize == null || fromSize != toSize) {
            binding.mCardGroup.post {
                onLayoutChanged()
            }
        }
    }

    /**
     * Clears all pending delayed UI steps so none of them run against a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        binding.kMapView.removeCallbacks(null)
    }

    /**
     * Forwards the low-memory signal to the map view.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding.kMapView.onLowMemory()
    }

    /**
     * Forwards the stop signal to the map view.
     */
    override fun onStop() {
        super.onStop()
        binding.kMapView.onStop()
    }

    //endregion


    //region lifecycle
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On ACTION_DOWN the keyboard is hidden when the touch lands outside the focused input,
        // then normal dispatch runs. Other events go to the window first and then to onTouchEvent,
        // the same order Activity uses, but without onUserInteraction.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (ScreenUtil.isShouldHideKeyboard(currentFocus, ev)) {
                ScreenUtil.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    /**
     * Order matters: binding must exist before any view access, and initParams must fill
     * selectedDeparture and pendingLatlng before the map centre is chosen and initMap is called.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding = ActivityExperienceMapBinding.inflate(LayoutInflater.from(this))
        pointCardBinding = ExperienceMapPointCardBinding.bind(binding.root)
        setContentView(binding.root)
        screenSize = Pair(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this))
        needChangeStatusBarBlack = false
        window.setStatusBarColor(Color.TRANSPARENT)
        StatusBarUtil.setCutOffStatusBarImmersive(window)
        // 强行设置亮色
        com.jaeger.library.StatusBarUtil.setLightMode(this)
        val statueBarLayoutParams = binding.mViewStatueBar.layoutParams
        statueBarLayoutParams.height = ScreenUtil.getStatueBarHeight(this)
        binding.mViewStatueBar.layoutParams = statueBarLayoutParams

        WindowCompat.getInsetsController(window, binding.root)
            ?.hide(WindowInsetsCompat.Type.navigationBars())

        // Page-load tracking is posted one second after setup.
        mainHandler.postDelayed({
            trackPageLoad()
        }, 1000)

        // Tags the page source by flow.
        KTracker.addPageExtra(this, "Source", if (isCheckoutFlow()) "CheckoutPage" else "DetailPage")

        KTracker.trackModule(binding.mCvClose, "CloseMap")?.trackClick()
        KTracker.trackModule(binding.mSearchBottomSheet, "LocationSearch_ResultPage")?.trackExposure()

        // region 页面参数

        val mItineraryPoints =
            startParams?.itineraryPoints ?: ArrayList()
        val mDeparturePoints =
            startParams?.departurePoints ?: ArrayList()

        // endregion
        // region Map 相关

        // 初始化
        val kMapView: KMapView = binding.kMapView

        // 初始化参数
        initParams()

        // 配置地图
        kMapView.setMapPlace("PlayAPI_Experience_VerticalMap")

        // Reads the map type stored by Flutter's shared preferences, which keeps ints as Long
        // under the "flutter." prefix: 1 selects Google Maps, 2 Mapbox, and anything else passes
        // null.
        val policy: Int = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .getLong("flutter.ExperienceMapTypeKey", -1).toInt()
        val policyModel = when (policy) {
            1 -> MapViewType.GOOGLE
            2 -> MapViewType.MAPBOX
            else -> null
        }

        // The centre falls back from the selected departure to pendingLatlng, then to the first
        // departure of any type, then to the first itinerary stop; parseLatlng never returns null,
        // so each step fails only when no location string exists.
        var centerLatlng = selectedDeparture?.location?.parseLatlng()
        if (centerLatlng == null) {
            centerLatlng = pendingLatlng
        }
        if (centerLatlng == null) {
            centerLatlng = mDeparturePoints.firstOrNull()?.location?.parseLatlng()
        }
        if (centerLatlng == null) {
            centerLatlng = mItineraryPoints.firstOrNull()?.map?.location?.parseLatlng()
        }

        // Opens at zoom 7 with the current panel padding; closer zoom comes later from the camera
        // moves after loading.
        kMapView.initMap(
            savedInstanceState = savedInstanceState,
            mapViewType = policyModel,
            cameraPadding = mapPadding(),
            defaultLatlng = centerLatlng,
            defaultZoomLevel = 7.0
        )
        kMapView.setMapLoadedListener(this)

        // The indicator shows only when area geometry will be fetched; every outcome of
        // fetchGeomData hides it.
        if (mDeparturePoints.any { it.pickUpType == 2 }) {
            binding.mLoadingIndicator.visibility = View.VISIBLE
        }
        // endregion

        // region Search

        binding.mSearchResultList.layoutManager = layoutManager
        binding.mSearchResultList.adapter = searchAdapter

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Sets the list's bottom padding to the sheet's top offset whenever the sheet changes
            // state.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                binding.mSearchResultList.setPadding(binding.mSearchResultList.paddingLeft, binding.mSearchResultList.paddingTop, binding.mSearchResultList.paddingRight, bottomSheet.getTop())
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        binding.mEdSearch.apply {
            setOnFocusChangeListener {
                    view, hasFocus -> onSearchFocusChanged(view, hasFocus)
            }
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each change cancels the pending search. Non-empty text runs the search 200 ms
                // after the last change, so typing "ab" quickly searches only "ab". Empty text
                // hides the empty and tips views and resets the adapter at once.
                override fun afterTextChanged(s: Editable?) {
                    searchRunnable?.let {
                        searchHandler.removeCallbacks(it)
                    }
                    val content = s?.toString()?.trim() ?: ""
                    binding.mIvClear.visibility =
                        if (content.isNotEmpty()) View.VISIBLE else View.GONE
                    if (content.isEmpty()) {
                        binding.mTvEmpty.visibility = View.GONE
                        binding.mLlNodesTips.visibility = View.GONE
                        searchAdapter.reset()
                    } else {
                        // 防抖，延时 200 ms 执行
                        searchRunnable =
                            Runnable {
                                searchAdapterRequest(content, binding.mEdSearch)
                            }

                        searchHandler.postDelayed(
                            searchRunnable!!,
                            200
                        )
                    }
                }
            })

            // Always consumes the editor action, so the keyboard's action key does nothing
            // further.
            setOnEditorActionListener { view, actionId, event ->
                onEditorAction(view, actionId, event)
            }
        }
        binding.mIvClear.setOnClickListener {
            clearSearchText(binding, it)
        }
        // Confirm sends whatever confirmedPoint holds when the button is pressed.
        binding.mBtnConfirm.setOnClickListener {
            confirmPickUp(it)
        }

        // endregion
    }

    /**
     * Ids are sent as strings; a null startParams turns them into "null".
     */
    private fun trackPageLoad() {
        PageLoadEventRegistry.on(this@ExperienceMap)
            .load(
                ProductDetailData.Builder()
                    .productId(startParams?.activityId.toString())
                    .subCategoryId(startParams?.subCategoryId.toString())
                    .build()
            )
    }

    /**
     * Emptying the field starts the empty-text path in afterTextChanged.
     */
    private fun clearSearchText(binding: ActivityExperienceMapBinding, view: View) {
        binding.mEdSearch.setText(null)
    }

    /**
     * Sends the package id (0 when absent) and the confirmed point as JSON (empty when none)
     * through the Flutter event center, then closes the page.
     */
    private fun confirmPickUp(view: View) {
        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent("event_pick_up_point_update",
            mapOf(
                "package_id" to (startParams?.packageId ?: 0),
                "selected_point" to (confirmedPoint?.toJson() ?: "")
            ))

        finish()
    }

    /**
     * Focusing the search box opens the fully expanded panel with the keyboard.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            showSearchPanel()
        }
    }

    /**
     * Returns true so the event counts as handled.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return true
    }

    // region 点击事件监听

    /**
     * 点击了关闭按钮时
     * @param v
     */
    fun onClose(v: View) {
        // Closes with the custom exit animation from finish.
        finish()
    }

    /**
     * 点击了用户当前位置时
     * @param v
     */
    fun backToUserLocation(v: View) {
        // With permission, the map centres on the user at zoom 12. Otherwise the permission is
        // requested, unless requests have been too frequent, and the camera moves only if it is
        // granted.
        if (RequestPermissionUtils.isLocationPermissionsGranted(this)) {
            binding.kMapView.backToUserLocation(12.0, true)
        } else {
            if (!RequestPermissionUtils.isLocationPermissionRequestFrequently()) {
                RequestPermissionUtils.requestLocation("", object : PermissionWithDialogBiz.PermissionCallBack {
                    override fun onAlwaysDenied() {}
                    override fun onGranted() {
                        binding.kMapView.backToUserLocation(12.0, true)
                    }

                    override fun onDenied() {}
                })
            }
        }
    }

    /**
     * 点击了取消选择
     * @param v
     */
    fun cancelSearch(v: View) {
        // Resets search state and the temporary marker. The sheet returns to half-expanded in
        // checkout and is hidden elsewhere, and the camera refits the layer 200 ms later when a
        // layer exists.
        hideConfirmButton()
        searchAdapter.reset()
        binding.mEdSearch.setText(null)
        cleanSelectedMarker()

        if (isCheckoutFlow()) {
            showSearchSheetExpanded()
        } else {
            hideSearchSheet()
        }
        scheduleMapLayerRefresh(true, 200)
    }
    // endregion

}
