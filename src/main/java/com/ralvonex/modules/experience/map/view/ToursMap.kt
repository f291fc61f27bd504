/*
 * Shows a tour's points of interest and pick-up areas on a map, with a search sheet for choosing a
 * place, and from checkout sends the confirmed place back to the Flutter side. Start parameters
 * are parsed once from the intent and turned into cards. Markers are built from the cards in
 * initView, and the map receives them only in onMapLoaded, which also binds the card strip and,
 * when areas exist, fetches their geometry before focusing a card. Typed search text is debounced
 * into autocomplete tabs, and a tapped row loads place details that become the search marker and,
 * in checkout, the place to confirm. The companion's selection ids are shared with
 * ToursMapSearchResultAdapter, which also writes them, and onDestroy clears them.
 */
package com.ralvonex.modules.experience.map.view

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
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.ClipUtils
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.dp
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MapCardGroupBean
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.databinding.ActivityToursMapBinding
import com.ralvonex.databinding.ExperienceMapMarkerBinding
import com.ralvonex.databinding.ToursMapCardBinding
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.modules.experience.map.model.api.ToursMapService
import com.ralvonex.modules.experience.map.model.bean.GeomResponse
import com.ralvonex.modules.experience.map.model.bean.v2.AutocompleteResponse
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceDetailResponse
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceInfo
import com.ralvonex.modules.experience.map.model.bean.v2.ToursMapInfo
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.gson.GeometryGeoJson

/**
 * Tours map page (dravoro-native://experience/tours_map_view, opened by ToursMapActivity): shows the
 * tour's points of interest as markers with a card strip, the pick-up areas as a layer, and a
 * search sheet whose tabs (meet-up / pick-up) come from autocomplete_v2. Opened from checkout
 * (from == 2), a chosen place is confirmed and sent back to Flutter like ExperienceMap does.
 */
@KPageRouter(pageUrl = ["dravoro-native://experience/tours_map_view"])
class ToursMap : AbsBusinessActivity(), MapLoadListener {

    /**
     * The companion fields are static, so every page instance and every search adapter reads and
     * writes the same two values until onDestroy resets them.
     */
    companion object {
        const val TAG = "ToursMap"

        // The place / itinerary the user picked last; search rows compare against these.
        var selectedGooglePlaceId: String? = null
        var selectedItineraryId: Int? = null
    }

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityToursMapBinding

    /**
     * Parsed on first access and then cached for the page's lifetime.
     */
    val startParams: ToursMapStartParams by lazy { parseStartParams() }

    /**
     * from defaults to 1 when the key is missing, so only an explicit 2 counts as checkout.
     */
    val isFromCheckout: Boolean by lazy { startParams.from == 2 }

    // Area pick-up (pickUpType 2) offered: the search then also lists meet-up points.
    val hasAreaPickUp: Boolean by lazy {
        // True when any form entry has pickUpType 2, or when the start data lists at least one
        // area.
        startParams.formData?.any { it.pickUpType == 2 } == true ||
                !startParams.data?.areaConfig?.areaList.isNullOrEmpty()
    }

    /**
     * Runs the debounced autocomplete runnable and the delayed camera refresh; onDestroy drops
     * everything still queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The last posted search, kept so the next keystroke can remove it before it fires.
     */
    private var searchRunnable: Runnable? = null
    /**
     * The detail request in flight, cancelled when a new one starts and in onDestroy.
     */
    private var placeDetailLiveData: CancelableWithResourceLiveData<PlaceDetailResponse>? = null
    private var currentSearchAdapter: ToursMapSearchResultAdapter? = null
    /**
     * Replaced on every showTabs call, after the old one has been detached.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * At most one pick-up card comes first, followed by one card per POI in the order of the start
     * data.
     */
    private val cards = ArrayList<Card>()
    /**
     * One entry for each card that has coordinates, rebuilt in full whenever the selection
     * changes.
     */
    private val markers = ArrayList<MarkerViewEntity>()
    /**
     * The single marker placed by a search choice; it is removed before a new one is added and on
     * cancel.
     */
    private var searchMarker: MarkerViewEntity? = null
    /**
     * Starts as the preselected point and is replaced by each place chosen in checkout;
     * confirmPickUp sends it.
     */
    private var confirmedPlace: PlaceInfo? = null
    /**
     * Stays empty until addAreaLayer adds a layer, and the camera code treats empty as "no area
     * layer".
     */
    private var layerId: String = ""

    /**
     * Null when the sheet's parent is not a CoordinatorLayout or its behavior is not a
     * BottomSheetBehavior; the optional state writes then do nothing.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*>? by lazy {
        (binding.searchBottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
    }

    //region start params

    private fun parseStartParams(): ToursMapStartParams {
        val params = RouterParamUtils.getPageStartParams(intent)
        // Null or empty gives null. Otherwise the value is Base64-decoded, and a value that fails
        // to decode is used as it stands.
        fun decode(s: String?): String? =
            if (s.isNullOrEmpty()) null else try {
                Base64.decode(s, Base64.DEFAULT).decodeToString()
            } catch (e: IllegalArgumentException) {
                s
            }

        val gson = Gson()
        // A parse failure is logged and gives null, so the page still opens, just without cards.
        val data: ToursMapInfo? = try {
            decode(RouterParamUtils.stringValueOfKey(params, "data", ""))?.let { gson.fromJson(it, ToursMapInfoTypeToken().type) }
        } catch (e: Exception) {
            LogUtil.d(TAG, "data: ${e.message}")
            null
        }
        val formData: List<PlaceInfo>? = try {
            decode(RouterParamUtils.stringValueOfKey(params, "form_data", ""))?.let { gson.fromJson(it, PlaceInfoListTypeToken().type) }
        } catch (e: Exception) {
            LogUtil.d(TAG, "form_data: ${e.message}")
            null
        }
        // selected_point does not go through decode, so it must arrive as plain JSON.
        val selectedPoint: PlaceInfo? = try {
            RouterParamUtils.stringValueOfKey(params, "selected_point", "")?.takeIf { it.isNotEmpty() }
                ?.let { gson.fromJson(it, PlaceInfo::class.java) }
        } catch (e: Exception) {
            LogUtil.d(TAG, "selected_point: ${e.message}")
            null
        }
        // Defaults for missing keys are from 1, packageId 0, and empty skuIds.
        return ToursMapStartParams(
            data = data,
            from = RouterParamUtils.intValueOfKey(params, "from", 1),
            poiIdentifyId = RouterParamUtils.stringValueOfKey(params, "poi_identify_id", null),
            packageId = RouterParamUtils.intValueOfKey(params, "package_id", 0),
            skuIds = RouterParamUtils.stringValueOfKey(params, "sku_ids", "").orEmpty(),
            formData = formData,
            selectedPoint = selectedPoint,
        )
    }

    //endregion

    //region page

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        needChangeStatusBarBlack = false
        binding = ActivityToursMapBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        window.statusBarColor = Color.TRANSPARENT
        // Gives the spacer view the status bar's height, so content drawn under the now
        // transparent bar is pushed below it.
        binding.viewStatueBar.layoutParams = binding.viewStatueBar.layoutParams.apply {
            height = ScreenUtil.getStatueBarHeight(this@ToursMap)
        }
        KTracker.addPageExtra(this, "Source", if (isFromCheckout) "CheckoutPage" else "DetailPage")

        // Seeds the shared ids from the preselected point, so its marker and search row show as
        // selected from the start.
        selectedGooglePlaceId = startParams.selectedPoint?.googlePlaceId
        selectedItineraryId = startParams.selectedPoint?.itineraryAttrValueId
        confirmedPlace = startParams.selectedPoint

        // Cards must be built before markers, because buildMarkers derives every marker from
        // cards.
        buildCards()
        buildMarkers()

        // Uses the preselected point if its location parses, else the first card with coordinates.
        // When a pick-up card with an area center exists, that center wins, because that card is
        // first in the list.
        val center = startParams.selectedPoint?.location?.parseLatlng()
            ?: cards.firstNotNullOfOrNull { it.latlng }
        binding.kMapView.setMapPlace("PlayAPI_Experience_VerticalMap")
        binding.kMapView.initMap(
            savedInstanceState = savedInstanceState,
            cameraPadding = mapPadding(),
            defaultLatlng = center,
            defaultZoomLevel = 7.0
        )
        binding.kMapView.setMapLoadedListener(this)
        // The indicator is shown only when a pick-up card exists, because only then does
        // onMapLoaded start a geometry request that ends it.
        if (cards.any { it is Card.PickUpCard }) {
            binding.loadingIndicator.visibility = View.VISIBLE
            binding.loadingIndicator.setLoadingMode()
        }

        initSearch()
        binding.pop.setOnClickListener { finish() }
        binding.userLocationBtn.setOnClickListener { backToUserLocation() }
        binding.searchBtn.setOnClickListener { showSearchPanel() }
        binding.searchBubbleClose.setOnClickListener { binding.searchBubble.visibility = View.GONE }
        binding.btnConfirm.setOnClickListener { confirmPickUp() }
        // The confirm button appears on opening only in checkout with a preselected point;
        // otherwise it waits for a search choice.
        binding.btnConfirm.visibility = if (isFromCheckout && confirmedPlace != null) View.VISIBLE else View.GONE
        binding.searchBubble.visibility = if (isFromCheckout) View.VISIBLE else View.GONE
    }

    override fun onMapLoaded() {
        // Markers are handed to the map only now, after it reports loaded.
        binding.kMapView.setMarkers(ArrayList<MarkerViewEntity?>(markers))
        bindCardGroup()
        val areaIds = cards.filterIsInstance<Card.PickUpCard>().flatMap { it.areaIdList }
        // Without areas, focus happens at once. With areas, it waits for the geometry response,
        // and both the success and the failure paths call focusInitialCard.
        if (areaIds.isEmpty()) {
            focusInitialCard()
        } else {
            fetchGeom(areaIds)
        }
        if (isFromCheckout) {
            // Checkout opens straight on the search with the offered pick-up places.
            showSearchPanel(false)
            // A null form tab gives an empty list, so showTabs hides the pager.
            showTabs(listOfNotNull(formDataTab()), true)
        }
    }

    private fun focusInitialCard() {
        val poiId = startParams.poiIdentifyId
        // Looks for the POI card whose id matches poi_identify_id, else falls back to the first
        // card. For example, an id that matches no card still falls back to the first card, and
        // because the id is non-empty, that card is selected and zoomed.
        val initial = cards.firstOrNull { it is Card.PoiCard && !poiId.isNullOrEmpty() && it.poi.poiIdentifyId == poiId }
            ?: cards.firstOrNull()
        when {
            initial == null -> Unit
            // With several markers, no requested POI and the first card as the fallback, the
            // camera wraps all markers. For example, three POIs and no id give refreshCamera
            // instead of a zoom on the first one.
            markers.size > 1 && initial === cards.firstOrNull() && poiId.isNullOrEmpty() ->
                refreshCamera()
            else -> selectCard(initial, true)
        }
    }

    //endregion

    //region cards and markers

    private fun buildCards() {
        // Without start data there are no cards, and the page shows an empty map.
        val data = startParams.data ?: return
        // A pick-up card is created only if some area has an areaId. Its center comes from the
        // first non-empty center point of the first area that has one.
        data.areaConfig?.areaList?.mapNotNull { it.areaId }?.takeIf { it.isNotEmpty() }?.let {
            val center = data.areaConfig.areaList.firstNotNullOfOrNull { area ->
                area.areaCenterPoints?.firstOrNull { p -> !p.isNullOrEmpty() } }?.parseLatlng()
            cards.add(Card.PickUpCard(areaIdList = it, latlng = center))
        }
        // A POI with a missing or empty location still gets a card for the strip, but with null
        // coordinates it gets no marker.
        data.poiCardInfo?.forEach { poi ->
            cards.add(Card.PoiCard(poi, poi.data?.map?.location?.takeIf { it.isNotEmpty() }?.parseLatlng()))
        }
    }

    private fun buildMarkers() {
        markers.clear()
        cards.forEach { card ->
            val latlng = card.latlng ?: return@forEach
            val selected = card.isSelected()
            markers.add(
                MarkerViewEntity(
                    latlng = latlng,
                    t = card,
                    markerView = createMarkerView(card.iconUrl(selected), card.tips(), selected),
                    markerClickListener = { onMarkerClick(it) }
                )
            )
        }
    }

    /**
     * A POI card is selected only when its non-null attrId equals the shared itinerary id; a
     * pick-up card is never drawn as selected.
     */
    private fun Card.isSelected(): Boolean = when (this) {
        is Card.PoiCard -> poi.attrId != null && poi.attrId == selectedItineraryId
        is Card.PickUpCard -> false
    }

    /**
     * A pick-up card has no icon, so its marker shows only the tips bubble.
     */
    private fun Card.iconUrl(selected: Boolean): String? = when (this) {
        is Card.PoiCard -> if (selected) poi.groupIconV2?.select else poi.groupIconV2?.unselect
        is Card.PickUpCard -> null
    }

    private fun Card.tips(): ToursMapInfo.Tips? = when (this) {
        is Card.PoiCard -> null
        is Card.PickUpCard -> startParams.data?.areaConfig?.areaList?.firstNotNullOfOrNull { it.tips }
    }

    private fun createMarkerView(url: String?, tips: ToursMapInfo.Tips?, selected: Boolean): View {
        val marker = ExperienceMapMarkerBinding.inflate(LayoutInflater.from(this))
        if (url.isNullOrEmpty()) {
            marker.ivMarkIcon.visibility = View.GONE
        } else {
            marker.ivMarkIcon.visibility = View.VISIBLE
            marker.ivMarkIcon.layoutParams = marker.ivMarkIcon.layoutParams.apply {
                // Selected icons are drawn at 56×64 dp and unselected ones at 32×37 dp, so a
                // selection change needs the marker views rebuilt.
                width = if (selected) 56.dp else 32.dp
                height = if (selected) 64.dp else 37.dp
            }
            marker.ivMarkIcon.load(url)
        }
        if (tips?.text.isNullOrEmpty()) {
            marker.bubbleTextView.visibility = View.GONE
        } else {
            marker.bubbleTextView.visibility = View.VISIBLE
            marker.bubbleTextView.text = tips?.text
            // Colors that fail to parse are skipped, so the bubble keeps its layout defaults for
            // those attributes.
            tips?.fontColor?.toColorOrNull()?.let { marker.bubbleTextView.setTextColor(it) }
            tips?.borderColor?.toColorOrNull()?.let { marker.bubbleTextView.setBorderColor(it) }
            tips?.bgColor?.toColorOrNull()?.let { marker.bubbleTextView.setFillColor(it) }
            // The width is truncated before the dp conversion, so "1.5" becomes 1 dp.
            tips?.borderWidth?.toFloatOrNull()?.let { marker.bubbleTextView.setBorderWidth(it.toInt().dp.toFloat()) }
        }
        return marker.root
    }

    private fun bindCardGroup() {
        val items = ArrayList<MapCardGroupItemBean>()
        // Only POI cards go into the strip. Each item carries its card, so the switch and click
        // callbacks receive the card back.
        cards.filterIsInstance<Card.PoiCard>().forEach { items.add(MapCardGroupItemBean(buildPoiCard(it), it)) }
        if (items.isEmpty()) {
            // A hidden strip also changes mapPadding, which then falls back to a 100 dp bottom
            // inset.
            binding.mapCardGroup.visibility = View.GONE
            return
        }
        binding.mapCardGroup.visibility = View.VISIBLE
        binding.mapCardGroup.bind(
            MapCardGroupBean(
                items = items,
                itemHeight = 150.dp,
                cardSlidingSwitchedCallback = CardSwitchedReference(this),
                cardClickCallback = { onCardSwitched(it) }
            )
        )
    }

    private fun buildPoiCard(card: Card.PoiCard): View {
        val poi = card.poi
        val cardBinding = ToursMapCardBinding.inflate(LayoutInflater.from(this))
        cardBinding.tvName.text = poi.title
        cardBinding.tvTag.visibility = if (poi.titleIcon?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        cardBinding.tvTag.text = poi.titleIcon?.text
        poi.titleIcon?.textColor?.toColorOrNull()?.let { cardBinding.tvTag.setTextColor(it) }
        cardBinding.ivImage.visibility = if (poi.img.isNullOrEmpty()) View.GONE else View.VISIBLE
        cardBinding.ivImage.load(poi.img)
        val tags = poi.iconText.orEmpty()
        cardBinding.tagsContainer.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        // Tags are laid out only when present; the container is hidden otherwise.
        if (tags.isNotEmpty()) populateTagsWithOverflow(this, cardBinding.tagsContainer, tags)
        val map = poi.data?.map
        val address = map?.addressDesc
        cardBinding.llLocation.visibility = if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
        cardBinding.tvLocation.text = address
        // A missing address is copied as an empty string.
        cardBinding.flCopy.setOnClickListener { copyAddress(address) }
        // Navigation is offered only when the POI has coordinates. The place name falls back from
        // the map name to the POI title, and then to "".
        cardBinding.flNavigator.visibility = if (card.latlng == null) View.GONE else View.VISIBLE
        cardBinding.flNavigator.setOnClickListener {
            val latlng = card.latlng ?: return@setOnClickListener
            MapHelper.initBottomSheetDialog(
                context = this,
                latitude = latlng.lat,
                longitude = latlng.lng,
                name = map?.name ?: poi.title ?: "",
                googlePlaceId = map?.googlePlaceId
            ).show()
        }
        return cardBinding.root
    }

    /**
     * The card strip was swiped or a card was tapped: select that card's marker.
     */
    fun onCardSwitched(data: Any) {
        // Data that is not a Card is ignored. Passing false avoids scrolling the strip to the card
        // it already shows.
        val card = data as? Card ?: return
        selectCard(card, false)
    }

    private fun onMarkerClick(marker: MarkerViewEntity) {
        // Taps that arrive while the page is finishing are dropped.
        if (isFinishing) return
        val card = marker.t as? Card ?: return
        selectCard(card, true)
    }

    private fun selectCard(card: Card, scrollStrip: Boolean) {
        // Only POI cards change the shared itinerary id, so tapping the pick-up card keeps the
        // current POI highlighted.
        if (card is Card.PoiCard) {
            selectedItineraryId = card.poi.attrId
            if (scrollStrip) binding.mapCardGroup.scrollToPositionWithOffset(card)
        }
        // All markers are rebuilt and replaced, so the old and new selection both redraw at their
        // new sizes.
        buildMarkers()
        binding.kMapView.updateMarkers(ArrayList<MarkerViewEntity?>(markers))
        // A pick-up card with a loaded layer frames the whole area. Otherwise the camera centers
        // on the card at zoom 13, and it stays put when the card has no coordinates.
        if (card is Card.PickUpCard && layerId.isNotEmpty()) {
            binding.kMapView.moveCameraToWrapLayerAndCoordinate(layerId, null, mapPadding(), true)
        } else {
            card.latlng?.let {
                binding.kMapView.moveToCenterWithCamera(CameraPositionParam(it, 13.0), true)
            }
        }
    }

    private fun refreshCamera() {
        // Without a layer, the camera wraps all markers. With a layer, it wraps the layer together
        // with every marker coordinate.
        if (layerId.isEmpty()) {
            binding.kMapView.moveCameraToWrapAllMarkers(40f, mapPadding(), true)
        } else {
            binding.kMapView.moveCameraToWrapLayerAndCoordinate(layerId, markers.map { it.latlng }, mapPadding(), true)
        }
    }

    //endregion

    //region area layer

    private fun fetchGeom(areaIds: List<Int>) {
        // Area ids are sent comma-joined, so [12, 34] becomes "12,34".
        HttpServiceCreator.create(ToursMapService::class.java)
            .getGeomData(areaIds.joinToString(","))
            .observe(this, object : AbstractObserver<GeomResponse>(null) {
                override fun dealFailed(resource: Resource<GeomResponse>): Boolean {
                    // Failure still ends the loading state and focuses a card, so the camera moves
                    // even though no area layer is drawn.
                    binding.loadingIndicator.setLoadSuccessMode()
                    focusInitialCard()
                    return super.dealFailed(resource)
                }

                override fun dealOtherError(resource: Resource<GeomResponse>): Boolean {
                    binding.loadingIndicator.setLoadSuccessMode()
                    focusInitialCard()
                    return super.dealOtherError(resource)
                }

                override fun dealSuccess(data: GeomResponse) {
                    super.dealSuccess(data)
                    binding.loadingIndicator.setLoadSuccessMode()
                    // A missing result gives an empty list, and addAreaLayer then focuses as
                    // usual.
                    addAreaLayer(data.result?.geomList.orEmpty())
                }
            })
    }

    private fun addAreaLayer(geomList: List<GeomResponse.GeomItemBean>) {
        val areaConfig = startParams.data?.areaConfig
        // Selected area styling is preferred over unselected, and the same style is applied to
        // every feature.
        val properties = areaConfig?.selectedAreaProperties ?: areaConfig?.unselectedAreaProperties
        val features = geomList.mapNotNull { geom ->
            val geometry = try {
                GeometryGeoJson.fromJson(geom.geom.toString())
            } catch (e: Exception) {
                // A geometry that fails to parse is left out of the layer, though the cards still
                // receive the full geomList below.
                return@mapNotNull null
            }
            val json = JsonObject().apply {
                properties?.let {
                    addProperty("stroke", it.stroke)
                    addProperty("stroke-width", it.strokeWidth)
                    addProperty("stroke-opacity", it.strokeOpacity)
                    addProperty("fill", it.fill)
                    addProperty("fill-opacity", it.fillOpacity)
                }
            }
            Feature.fromGeometry(geometry, json)
        }
        // A null layer id from the map becomes "", which the camera code treats as no layer.
        layerId = binding.kMapView.addLayer(FeatureCollection.fromFeatures(features).toJson()) ?: ""
        cards.filterIsInstance<Card.PickUpCard>().forEach {
            it.geomList.clear()
            it.geomList.addAll(geomList)
            it.layerId = layerId
        }
        // Focusing only after the layer exists lets a pick-up card frame its area.
        focusInitialCard()
    }

    //endregion

    //region search

    private fun initSearch() {
        // Focusing the field opens the sheet fully with the keyboard.
        binding.edSearch.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showSearchPanel() }
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Drops the search queued by the previous keystroke. For example, typing "a" then
                // "ab" within 200 ms runs a search only for "ab".
                searchRunnable?.let { mainHandler.removeCallbacks(it) }
                // Whitespace-only text trims to empty and shows the offered places again instead
                // of searching.
                val query = s?.toString()?.trim().orEmpty()
                binding.ivClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                if (query.isEmpty()) {
                    binding.searchLoading.visibility = View.GONE
                    showTabs(listOfNotNull(formDataTab()), true)
                } else {
                    // Only text left unchanged for 200 ms is searched.
                    searchRunnable = AutocompleteRequestRunnable(this@ToursMap, query, binding.edSearch)
                        .also { mainHandler.postDelayed(it, 200) }
                }
            }
        })
        // Setting null text goes through afterTextChanged as an empty query.
        binding.ivClear.setOnClickListener { binding.edSearch.setText(null) }
        binding.tvCancel.setOnClickListener { cancelSearch() }
    }

    // In checkout the offered pick-up places are listed before anything is typed.
    private fun formDataTab(): AutocompleteResponse.TabInfo? {
        // Returns null outside checkout or when no places were offered. The tab type is taken from
        // the first place only.
        val places = startParams.formData?.takeIf { isFromCheckout && it.isNotEmpty() } ?: return null
        return AutocompleteResponse.TabInfo(
            tabType = places.first().pickUpType,
            tabTitle = null,
            tabOptions = places.map {
                // Each option carries its PlaceInfo as detail, so a tap selects it without loading
                // details.
                AutocompleteResponse.TabInfo.TabOption(it.googlePlaceId, it.locationName, it.addressDesc, false, it)
            }
        )
    }

    /**
     * Shows the result tabs; an empty list shows the empty text instead.
     */
    fun showTabs(tabList: List<AutocompleteResponse.TabInfo>?, isFirstShow: Boolean) {
        // Tabs with no options are dropped. For example, a meet-up tab with three options and an
        // empty pick-up tab leave one tab, and the tab bar is hidden.
        val tabs = tabList.orEmpty().filter { !it.tabOptions.isNullOrEmpty() }
        if (tabs.isEmpty()) {
            binding.viewPager.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            // The empty text shows only when something is typed, so an empty field with nothing
            // offered shows neither results nor the empty text.
            binding.tvEmpty.visibility = if (binding.edSearch.text.isNullOrBlank()) View.GONE else View.VISIBLE
            setCurrentSearchAdapter(null)
            return
        }
        binding.tvEmpty.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        // A new pager adapter is created on every call, wired to this page's detail loader and
        // selection handler.
        binding.viewPager.adapter = ViewPagerAdapter(this, tabs, ::loadPlaceDetail, ::onPlaceSelected)
        binding.tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        // The old mediator is detached so it no longer fills the tab bar from the previous tabs.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position].tabTitle
        }.also { it.attach() }
        // Jumps to the first tab without animation on a fresh result set.
        if (isFirstShow) binding.viewPager.setCurrentItem(0, false)
    }

    fun setCurrentSearchAdapter(adapter: ToursMapSearchResultAdapter?) {
        currentSearchAdapter = adapter
    }

    internal fun loadPlaceDetail(placeId: String?, tabType: Int?, callback: (PlaceInfo?) -> Unit) {
        // An empty id returns at once, and the callback is then never invoked.
        if (placeId.isNullOrEmpty()) return
        // The confirm button stays hidden while a detail loads, and the place is confirmable again
        // only once onPlaceSelected runs.
        hideConfirmButton()
        // Cancels the previous request, so a quick second tap does not leave two loads running.
        placeDetailLiveData?.cancel()
        val liveData = HttpServiceCreator.create(ToursMapService::class.java)
            .getPlaceDetail(placeId, startParams.packageId, startParams.skuIds, tabType)
        liveData.observe(this, PlaceDetailObserver(callback, this))
        placeDetailLiveData = liveData
    }

    internal fun onPlaceSelected(place: PlaceInfo?) {
        if (place == null) return
        // In checkout a chosen place becomes the confirmable one even when its location is
        // missing.
        if (isFromCheckout) {
            confirmedPlace = place
            showConfirmButton()
        }
        // Without a parsable location, no marker is added and the camera stays where it is.
        val latlng = place.location?.takeIf { it.isNotEmpty() }?.parseLatlng() ?: return
        // The previous search marker is removed, so at most one search marker is on the map.
        searchMarker?.let { binding.kMapView.cleanMarkers(arrayListOf<MarkerViewEntity?>(it)) }
        val marker = MarkerViewEntity(
            latlng = latlng,
            t = place,
            markerView = createMarkerView(place.groupIconV2?.select, place.tips, true)
        )
        searchMarker = marker
        binding.kMapView.addMarkers(arrayListOf(marker))
        binding.kMapView.moveToCenterWithCamera(CameraPositionParam(latlng, 15.0), true)
        // The sheet drops to half height so the new marker at zoom 15 stays visible.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        KTracker.triggerCustomEvent("PickUpMap.ViewPickUpPoint")
    }

    /**
     * Binds one search option row (title, subtitle, tags, nearest stop and its distance).
     */
    fun bindPoiToViewHolder(holder: ToursMapSearchResultAdapter.ViewHolder, option: AutocompleteResponse.TabInfo.TabOption) {
        val row = holder.binding
        val detail = option.detailData
        // The option's own texts take precedence, with the loaded detail as fallback.
        row.title.text = option.title ?: detail?.locationName
        val subtitle = option.subTitle ?: detail?.addressDesc
        row.poiSubtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        row.poiSubtitle.text = subtitle

        // Recycled holders keep old tag views, so the layout is emptied before the tags are added
        // again.
        row.tagsFlowLayout.removeAllViews()
        detail?.tag?.forEach { tag ->
            row.tagsFlowLayout.addView(TextView(this).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = tag.text
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tag.textColor?.toColorOrNull()?.let { setTextColor(it) }
                setTypeface(null, Typeface.BOLD)
                setPadding(6.dp, 0, 6.dp, 0)
                background = GradientDrawable().apply {
                    // The corner radius defaults to 6 dp when the tag gives none.
                    cornerRadius = (tag.radius ?: 6).dp.toFloat()
                    tag.backgroundColor?.toColorOrNull()?.let { setColor(it) }
                    tag.borderColor?.toColorOrNull()?.let { setStroke(1.dp, it) }
                }
            })
        }
        row.tagsFlowLayout.visibility = if (detail?.tag.isNullOrEmpty()) View.GONE else View.VISIBLE

        val nearest = detail?.nearest
        // The nearest-stop row is hidden when there is no nearest entry, and the distance group is
        // hidden when its text is empty.
        row.llNearest.visibility = if (nearest == null) View.GONE else View.VISIBLE
        row.tvNearest.text = nearest?.title
        row.ivNearest.load(nearest?.icon)
        row.tagNearest.visibility = if (nearest?.titleIcon?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        row.tagNearest.text = nearest?.titleIcon?.text
        row.groupDistance.visibility = if (nearest?.distance.isNullOrEmpty()) View.GONE else View.VISIBLE
        row.tvDistance.text = nearest?.distance
    }

    private fun showSearchPanel(focus: Boolean = true) {
        // Opening the sheet hides the search bubble.
        binding.searchBottomSheet.visibility = View.VISIBLE
        binding.searchBubble.visibility = View.GONE
        // With focus the sheet expands fully and the keyboard opens; without focus it opens to
        // half height.
        bottomSheetBehavior?.state =
            if (focus) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        if (focus) {
            binding.edSearch.requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.edSearch, 0)
        }
    }

    private fun cancelSearch() {
        // Clearing the text runs afterTextChanged, which resets the tabs to the offered places.
        binding.edSearch.setText(null)
        binding.edSearch.clearFocus()
        ScreenUtil.hideSoftInput(this)
        searchMarker?.let { binding.kMapView.cleanMarkers(arrayListOf<MarkerViewEntity?>(it)) }
        searchMarker = null
        // In checkout the sheet stays half open with the offered places; otherwise it is hidden.
        if (isFromCheckout) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            binding.searchBottomSheet.visibility = View.GONE
        }
        // Posted on mainHandler, so onDestroy removes the refresh if the page closes first.
        mainHandler.postDelayed({ refreshCamera() }, 200)
    }

    //endregion

    //region buttons

    fun showConfirmButton() {
        binding.btnConfirm.visibility = View.VISIBLE
    }

    private fun hideConfirmButton() {
        binding.btnConfirm.visibility = View.GONE
    }

    /**
     * The place sent is confirmedPlace, so without a choice or a preselected point an empty string
     * is sent. The page then finishes.
     */
    private fun confirmPickUp() {
        // Same event ExperienceMap sends: the package and the chosen place as JSON ("" when none).
        FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent(
            "event_pick_up_point_update",
            mapOf(
                "package_id" to (startParams.packageId ?: 0),
                "selected_point" to (confirmedPlace?.toJson() ?: "")
            )
        )
        finish()
    }

    private fun backToUserLocation() {
        val callback = BackToUserLocationCallback(this)
        // With permission granted, the callback runs at once. Otherwise a request is made unless
        // requests have been too frequent, in which case the tap does nothing.
        if (RequestPermissionUtils.isLocationPermissionsGranted(this)) {
            callback.onGranted()
        } else if (!RequestPermissionUtils.isLocationPermissionRequestFrequently()) {
            RequestPermissionUtils.requestLocation("", callback)
        }
    }

    private fun copyAddress(text: String?) {
        // A null address is copied as an empty string, and the toast still shows.
        ClipUtils.copyText(this, text ?: "")
        ToastUtil.showToast(this, getString(R.string._98760))
    }

    //endregion

    private fun String.toColorOrNull(): Int? = try {
        Color.parseColor(this)
    } catch (e: RuntimeException) {
        null
    }

    private fun mapPadding(): EdgeInsets {
        // Insets are in dp. With the sheet visible on a 2400 px screen at density 3, the bottom is
        // 800 × 0.4 + 20 = 340. A 450 px strip gives 150, and otherwise the bottom is 100.
        val density = resources.displayMetrics.density
        val bottom = when {
            binding.searchBottomSheet.visibility == View.VISIBLE -> resources.displayMetrics.heightPixels / density * 0.4f + 20f
            binding.mapCardGroup.visibility == View.VISIBLE -> binding.mapCardGroup.height / density
            else -> 100f
        }
        return EdgeInsets(20f, 20f, 20f, bottom)
    }

    override fun finish() {
        // Every way out of the page, including back, confirm and pop, uses the same exit
        // animation.
        super.finish()
        overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    override fun onStop() {
        super.onStop()
        // Forwards the stop to the map view after the activity's own handling.
        binding.kMapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.kMapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued debounced searches and camera refreshes are dropped so they cannot touch the page
        // after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        placeDetailLiveData?.cancel()
        // The selection is the page's, not the next page's.
        selectedGooglePlaceId = null
        selectedItineraryId = null
    }
}
