/*
 * Shows a car rental's pick-up and drop-off points on a map, with a bottom sheet that lists each
 * point's details and guides. Once the map reports it has loaded, the page start parameter "data"
 * is parsed. Each side's content becomes list items and one marker, and then the pick-up or
 * drop-off tab is selected. Switching tabs swaps both the marker held in marker group 0 and the
 * list shown by the adapter. The sheet moves between expanded and collapsed only through its
 * button, and the map's camera padding follows that recorded state.
 */
package com.ralvonex.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.view.MapLoadListener
import com.dravoro.cs_mapkit.widget.MapMarker
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.bean.CarMapContentItem
import com.ralvonex.bean.Content
import com.ralvonex.bean.GuidesContent
import com.ralvonex.databinding.ActivityCarRentalDetailMapBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.modules.car_rental.map.ParseCarMapinfo
import com.ralvonex.modules.car_rental.map.adapter.CTMapAdapter
import com.ralvonex.modules.car_rental.map.adapter.MapItemCLick
import com.luck.picture.lib.tools.ScreenUtils

@KPageRouter(pageUrl = ["dravoro-native://car_rental/package_details_map"])
@GalileoPage(spm = "CarRental_PickUpDropOffDetail")
@KTrackerPage(name = "CarRental_PickUpDropOffDetail")
internal class CarRentalDetailMapActivity : AbsBusinessActivity(), MapLoadListener, MapItemCLick {

    private lateinit var binding: ActivityCarRentalDetailMapBinding
    /**
     * Sheet state last chosen with the toggle button, starting as expanded. Drags are snapped back
     * to it, and createMapPadding reads it.
     */
    private var bottomSheetState: Int = BottomSheetBehavior.STATE_EXPANDED
    /**
     * Half the screen height in pixels, set once in initView.
     */
    private var bottomSheetHeight = 0
    private lateinit var ctMapAdapter: CTMapAdapter

    /**
     * Markers currently on the map, grouped by key. Only key 0 is used, and showMarkerEntity
     * replaces its list with a single marker.
     */
    private val markerGroups = mutableMapOf<Int, ArrayList<MarkerViewEntity>>()
    /**
     * One marker per side, stored under pickUpType or dropOffType and rebuilt on each bind.
     */
    private val markerEntities = mutableMapOf<String, MarkerViewEntity>()
    /**
     * Marker shown in the selected style, paired with the poi type used to restore its normal
     * view. It is null until a marker is clicked and is reset whenever showMarkerEntity runs.
     */
    private var selectedMarker: Pair<MarkerViewEntity, String>? = null

    private val pickUpItems = mutableListOf<CarMapContentItem>()
    private val dropOffItems = mutableListOf<CarMapContentItem>()
    /**
     * Set by buildContentItem from the last "text" entry of a content list that has a "link"
     * entry. It is read when that side's marker is created.
     */
    private var pickUpLabel = ""
    private var dropOffLabel = ""

    private val pickUpType = "pickup"
    private val dropOffType = "drop"

    /**
     * Lazy because it needs binding, so its first use must come after initView inflates the
     * layout.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout> by lazy {
        createBottomSheetBehavior()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityCarRentalDetailMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutParams = nearByInfoBottomSheet.layoutParams
        // For example, a 2400 px screen gives a 1200 px sheet.
        bottomSheetHeight = ScreenUtils.getScreenHeight(this) / 2
        layoutParams.height = bottomSheetHeight
        nearByInfoBottomSheet.layoutParams = layoutParams
        // The padding is computed while bottomSheetState is still expanded, so the bottom inset
        // allows for the open sheet.
        mapView.initMap(savedInstanceState, cameraPadding = createMapPadding(), userLocationEnabled = false)
        val pickUpText = getString(R.string._104047)
        contentRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives this activity as its MapItemCLick, so taps on list links reach
        // adapterClick.
        ctMapAdapter =  CTMapAdapter(contentRecyclerView, this, pickUpText)
        contentRecyclerView.adapter = ctMapAdapter
    }

    private fun createBottomSheetBehavior() = BottomSheetBehavior.from(nearByInfoBottomSheet)

    override fun initEvent() {
        backButton.setOnClickListener(::onBackClicked)

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // A drag is overridden by resetting the state to the recorded value, so only
                    // the toggle button changes the sheet's position.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Keep the sheet in the state chosen with the toggle button
                        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        } else if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }

                    // The icon is swapped, the padding is recomputed from bottomSheetState, and
                    // all markers are re-framed within the new padding.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        nearByInfoShowButton.setImageResource(R.drawable.icon_hotel_map_list_down)

                        mapView.updateMapCameraPadding(createMapPadding())
                        mapView.moveCameraToWrapAllMarkers(0f, createMapPadding(), true)
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                    BottomSheetBehavior.STATE_HIDDEN -> {}
                    BottomSheetBehavior.STATE_SETTLING -> {}
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        nearByInfoShowButton.setImageResource(R.drawable.icon_hotel_map_list_up)

                        mapView.updateMapCameraPadding(createMapPadding())
                        mapView.moveCameraToWrapAllMarkers(0f, createMapPadding(), true)
                    }
                }
            }
        })
        mapView.setMapLoadedListener(this)
        nearByInfoShowButton.setOnClickListener(::toggleBottomSheet)

        trackPopUpEvents()

        // The pick-up tab appears selected before any data arrives; binding later calls switchTab
        // again.
        pickUpTab.isSelected = true
        pickUpTab.setOnClickListener(::onPickUpTabClicked)
        dropOffTab.setOnClickListener(::onDropOffTabClicked)
    }

    /**
     * Registers click tracking on both tabs, each with its own Status, and exposure tracking on
     * the sheet, all under the module "StoreInfoPopUp".
     */
    private fun trackPopUpEvents() {
        KTracker.trackModule(pickUpTab, "StoreInfoPopUp")
            .addExtraData(
                mapOf(
                    "Status" to "pickUp",
                    "btnClick" to "ViewNavigation"
                )
            )
            .trackClick()

        KTracker.trackModule(dropOffTab, "StoreInfoPopUp")
            .addExtraData(
                mapOf(
                    "Status" to "dropOff",
                    "btnClick" to "ViewNavigation"
                )
            )
            .trackClick()

        KTracker.trackModule(nearByInfoBottomSheet, "StoreInfoPopUp")
            .trackExposure()
    }

    private fun bindCarRentalDetail() {
        // A null parse result leaves the map without markers and the list empty.
        val result = ParseCarMapinfo.parseCarMapinfo(intent.getPageStartParams()["data"].toString())
        if (result != null) {
            markerEntities.clear()
            pickUpTab.text = result.pickUp.title ?: ""
            val pickUpContentList = result.pickUp.content
            pickUpItems.clear()
            // This default splits into three parts, so parseLatLng turns it into (0, 0) when no
            // link entry exists.
            var pickUpLatlngString = "0.0,0,0"
            var dropOffLatlngString = "0.0,0,0"
            pickUpContentList?.let {
                // Each content list becomes one item. The last non-empty link among them becomes
                // the pick-up coordinates.
                pickUpContentList.forEach { contentList ->
                    val item = buildContentItem(contentList, pickUpType)
                    val link = item.link.orEmpty()
                    if (link.isNotEmpty()) {
                        pickUpLatlngString = link
                    }
                    pickUpItems.add(item)
                }
            }
            // The default and any link that replaces it are both non-empty, so this branch runs
            // whenever parsing succeeded.
            if (pickUpLatlngString.isNotEmpty()) {
                // pickUpLabel was set while the items above were built, so the marker's dialog
                // carries the pick-up text.
                val markerEntity = createMarkerEntity(pickUpLabel, pickUpLatlngString)
                markerEntities[pickUpType] = markerEntity
                showMarkerEntity(markerEntity)

                // Repeats the work on the one-marker group: the first marker is clicked, then the
                // camera zooms to 10 on it, or fits all markers with 40 if there are several.
                if (markerGroups.isNotEmpty()) {
                    markerGroups[0]?.let { markers ->
                        if (markers.isNotEmpty()) {
                            mapView.setMarkers(ArrayList<MarkerViewEntity?>(markers))
                            if (markers.size != 0) {
                                markers[0].t.let {
                                    mapView.clickMapMarker(it)
                                }
                            }
                            if (markers.size == 1) {
                                mapView.moveToCenterWithCamera(
                                    CameraPositionParam(
                                        markers.first().latlng, 10.0
                                    ), true
                                )
                            } else {
                                mapView.moveCameraToWrapAllMarkers(
                                    40f,
                                    createMapPadding(),
                                    true
                                )
                            }
                        }
                    }
                }
            }
            // Runs toggleBottomSheet, which flips the sheet from its current expanded or collapsed
            // state.
            nearByInfoShowButton.performClick()

            // Guides become an extra item only when at least one guide exists.
            val pickupGuidesItem = buildGuidesItem(
                result.pickUp.guidesTitle.orEmpty(), result.pickUp.guidesList
            )
            if (!pickupGuidesItem.value.isNullOrEmpty()) {
                pickUpItems.add(pickupGuidesItem)
            }

            ctMapAdapter.setData(pickUpItems)

            // The drop-off side is built the same way, but its marker is only stored until the
            // drop-off tab is selected.
            dropOffTab.text = result.drop.title ?: ""
            val dropOffContentList = result.drop.content
            dropOffContentList?.let {
                dropOffContentList.forEach { contentList ->
                    val item = buildContentItem(contentList, dropOffType)
                    val link = item.link.orEmpty()
                    if (link.isNotEmpty()) {
                        dropOffLatlngString = link
                    }
                    dropOffItems.add(item)
                }
            }

            val markerEntity = createMarkerEntity(dropOffLabel, dropOffLatlngString)
            markerEntities[dropOffType] = markerEntity

            val dropOffGuidesItem = buildGuidesItem(
                result.drop.guidesTitle.orEmpty(), result.drop.guidesList
            )
            if (!dropOffGuidesItem.value.isNullOrEmpty()) {
                dropOffItems.add(dropOffGuidesItem)
            }

            // A select value of null or false chooses the pick-up tab. The tab switch runs 500 ms
            // later, posted on the tab's view.
            if (result.drop.select != true) {
                pickUpTab.postDelayed({
                    selectPickUpTab()
                }, 500)
            } else {
                dropOffTab.postDelayed({
                    selectDropOffTab()
                }, 500)
            }

        }
    }

    /**
     * Builds an unselected "current" style marker. A click selects it, and its info window opens a
     * dialog with the coordinates and the label captured here.
     */
    private fun createMarkerEntity(label: String, latlngString: String): MarkerViewEntity {
        val latlng = parseLatLng(latlngString)
        return MarkerViewEntity(
            latlng,
            "",
            createPoiMarkerView("current", false),
            markerClickListener = {
                handleMarkerClick(it)
            },
            infoWindowClickListener = {
                showMarkerInfoDialog(latlng, label, it)
            }
        )
    }

    // Coordinates are given as "lng,lat"
    private fun parseLatLng(latLng: String): Latlng {
        // For example, "139.7,35.6" gives lat 35.6 and lng 139.7. Input that does not split into
        // exactly two parts gives (0, 0). A part that fails to parse becomes 0.0, and so does a
        // latitude above 90.
        val latLngSplit = latLng.split(",")
        return if (latLngSplit.size == 2) {
            Latlng(
                lat = (latLngSplit[1].toDoubleOrNull() ?: 0.0).let { if (it > 90.0) { 0.0 } else { it } },
                lng = latLngSplit[0].toDoubleOrNull() ?: 0.0
            )
        } else {
            Latlng(lat = 0.0, lng = 0.0)
        }
    }

    /**
     * Null guide entries become empty strings. When there are no guides, value is not assigned, so
     * the caller's isNullOrEmpty check can drop the item.
     */
    private fun buildGuidesItem(guidesTitle: String, guidesList: List<GuidesContent>?): CarMapContentItem {
        val item = CarMapContentItem()
        item.title = guidesTitle
        val guides = mutableListOf<String>()
        guidesList?.let {
            guides.addAll(guidesList.map { it?.content.orEmpty() })
        }
        if (guides.isNotEmpty()) {
            item.value = guides
        }
        return item
    }

    /**
     * Reads entries by type: "h1" sets the title, each "text" is appended to value, "tip" sets the
     * hint and "link" sets the link. A later "h1", "tip" or "link" overwrites an earlier one.
     */
    private fun buildContentItem(contentList: List<Content?>, type: String): CarMapContentItem {
        val item = CarMapContentItem()
        val textList = mutableListOf<String>()
        contentList?.let {
            contentList.forEach { content ->
                content?.run {
                    when (content.type) {
                        "h1" -> {
                            item.title = text.orEmpty()
                        }
                        "text" -> {
                            textList.add(text.orEmpty())
                        }
                        "tip" -> {
                            item.hint = text.orEmpty()
                        }
                        "link" -> {
                            // On a link entry, every "text" entry is scanned again. The last one
                            // becomes parentName and also the label for the side given by type.
                            item.link = text.orEmpty()
                            contentList.forEach { c ->
                                if (c?.type == "text") {
                                    val v = c.text.orEmpty()
                                    if (type == pickUpType) {
                                        pickUpLabel = v
                                    } else if (type == dropOffType) {
                                        dropOffLabel = v
                                    }
                                    item.parentName = v
                                }
                            }
                        }
                    }
                    // Set for every non-null entry, so the last non-null entry's can_copy decides
                    // the item's value.
                    item.canCopy = content.can_copy
                }
            }
        }
        item.value = textList
        return item
    }

    /**
     * The fourth inset depends on the sheet. When expanded, it is the sheet height passed through
     * CommonUtil.px2dip plus 16, so a result of 400 becomes 416. Otherwise it is 56, the same
     * value toggleBottomSheet uses when collapsing.
     */
    private fun createMapPadding() = EdgeInsets(40f,
        100f,
        40f,
        if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED
        ) CommonUtil.px2dip(this, bottomSheetHeight.toFloat()) + 16f else 56f)

    private fun selectPickUpTab() {
        switchTab(0)
    }

    private fun selectDropOffTab() {
        switchTab(1)
    }

    private val backButton get() = binding.carDetailMapBackBtn

    private val mapView get() = binding.carMapView

    private val contentRecyclerView get() = binding.ctRv

    private val nearByInfoBottomSheet get() = binding.nearByInfoBottomSheet

    private val nearByInfoShowButton get() = binding.nearByInfoShowBtn

    private val pickUpTab get() = binding.tabLeftTv

    private val dropOffTab get() = binding.tabRightTv

    /**
     * Works in three passes: tab selection, marker swap, then list data. The pick-up marker is
     * shown only if one was stored. A type other than 0 or 1 changes nothing.
     */
    private fun switchTab(type: Int) {
        when (type) {
            0 -> {
                pickUpTab.isSelected = true
                dropOffTab.isSelected = false
            }

            1 -> {
                pickUpTab.isSelected = false
                dropOffTab.isSelected = true
            }
        }

        when (type) {
            0 -> {
                if (markerEntities.isNotEmpty() && markerEntities.containsKey(pickUpType)) {
                    markerEntities[pickUpType]?.let {
                        showMarkerEntity(it)
                    }
                }
            }

            1 -> {
                markerEntities[dropOffType]?.let {
                    showMarkerEntity(it)
                }
            }
        }

        when (type) {
            0 -> ctMapAdapter.setData(pickUpItems)
            1 -> ctMapAdapter.setData(dropOffItems)
        }
    }

    private fun toggleBottomSheet(view: View) {
        // Only the expanded and collapsed states are handled, so a tap while the sheet is settling
        // or in any other state is ignored.
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

                mapView.updateMapCameraPadding(EdgeInsets(40f, 100f, 40f, 56f))
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Recorded before createMapPadding runs, so the expanded bottom inset is used.
                bottomSheetState = BottomSheetBehavior.STATE_EXPANDED

                mapView.updateMapCameraPadding(createMapPadding())
            }
        }
    }

    /**
     * Only "current" gets a styled MapMarker, in its selected or normal style. Any other type gets
     * an empty View.
     */
    private fun createPoiMarkerView(poiType: String, isSelected: Boolean): View {
        return if (poiType == "current") {
            MapMarker.get(
                this,
                if (isSelected) com.dravoro.cs_mapkit.R.style.MapMarkerPoiCurrentSelected else com.dravoro.cs_mapkit.R.style.MapMarkerPoiCurrent
            )

        } else {
            View(this)
        }
    }

    private fun handleMarkerClick(him: MarkerViewEntity) {
        selectMarker(him)
    }

    /**
     * Restores the previously selected marker's view through copy and gives the new one the
     * selected style. Both are sent in one updateMarkers call, and then the new selection is
     * recorded.
     */
    private fun selectMarker(him: MarkerViewEntity) {
        mapView?.let { mapView ->
            val updateMarkers = arrayListOf<MarkerViewEntity?>()
            selectedMarker?.let { preSelectedMarker ->
                updateMarkers.add(
                    preSelectedMarker.first.copy(
                        markerView = createPoiMarkerView(
                            preSelectedMarker.second, false
                        )
                    )
                )
            }
            updateMarkers.add(
                him.copy(
                    markerView = createPoiMarkerView("current", true)
                )
            )
            mapView.updateMarkers(updateMarkers)
        }
        selectedMarker =
            Pair(
                him, "current"
            )
    }

    /**
     * Binding starts only here, after the map has loaded.
     */
    override fun onMapLoaded() {
        bindCarRentalDetail()
    }


    private fun onBackClicked(view: View) {
        finish()
    }

    private fun showMarkerInfoDialog(latlng: Latlng, label: String, marker: MarkerViewEntity) {
        MapHelper.initBottomSheetDialog(this, latlng.lat, latlng.lng, label).show()
    }

    /**
     * Replaces group 0 with just this marker and clears the selection. If the sheet is collapsed,
     * performClick expands it first. The marker is then clicked, and since the group holds one
     * marker, the camera centers on it at zoom 10.
     */
    private fun showMarkerEntity(markerEntity: MarkerViewEntity) {
        markerGroups[0]?.clear()
        markerGroups[0] = arrayListOf()
        selectedMarker = null

        if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            nearByInfoShowButton.performClick()
        }

        markerGroups[0]?.add(markerEntity)
        markerGroups[0]?.let { markers ->
            if (markers.isNotEmpty()) {
                mapView.setMarkers(ArrayList<MarkerViewEntity?>(markers))
                mapView.clickMapMarker(markers.last().t)
                if (markers.size == 1) {
                    mapView.moveToCenterWithCamera(
                        CameraPositionParam(
                            markers.first().latlng, 10.0
                        ), true
                    )
                } else {
                    mapView.moveCameraToWrapAllMarkers(40f, createMapPadding(), true)
                }
            }
        }
    }

    private fun onPickUpTabClicked(view: View) {
        switchTab(0)
    }

    private fun onDropOffTabClicked(view: View) {
        switchTab(1)
    }

    /**
     * List links use the same "lng,lat" format as markers and open the same dialog, named with the
     * text given by the adapter.
     */
    override fun adapterClick(link: String, name: String) {
        val latlng = parseLatLng(link)
        MapHelper.initBottomSheetDialog(this, latlng.lat, latlng.lng, name).show()
    }

}
