/*
 * Shows a hotel list as custom bitmap markers on a Mapbox map, while the base fragment supplies
 * the hotels, marker views, init state and search callbacks. initView starts async map loading,
 * and the lifecycle overrides forward every fragment state to the MapView. onMapReady configures
 * the map and then either restores a saved screen or acts on the init state recorded by
 * onHotelListUpdated: 1 means hotels are waiting, 2 means the list is empty. refreshMarkers sets
 * state 3, after which each camera idle reports the visible corners, center and zoom to the base
 * class. markerPairs and selectedPair tie markers to hotels, so that selecting a hotel swaps icons
 * between normal and enlarged and rebuilds the info window.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelMapInfoWindow
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style

/**
 * Serves as its own map-ready, marker-click, camera-idle and camera-move listener, all registered
 * in onMapReady.
 */
class HotelVerticalMapBoxMapViewFragment :
    HotelVerticalMapViewFragment(),
    OnMapReadyCallback,
    MapboxMap.OnMarkerClickListener, MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveListener {
    /**
     * Assigned only in onMapReady; most methods check isInitialized first, but refreshMarkers uses
     * it unchecked and must run after the map is ready.
     */
    private lateinit var mapBoxMapView: MapboxMap
    /**
     * Marker and hotel currently shown enlarged; reset to null by refreshMarkers, and null after
     * onHotelSelected when the hotel has no marker.
     */
    private var selectedPair: Pair<Marker?, HotelSimpleInfo?>? = null
    /**
     * Links each added marker to its hotel, so both a marker click and an outside hotel selection
     * can find the counterpart.
     */
    private val markerPairs: MutableList<Pair<Marker?, HotelSimpleInfo?>> = mutableListOf()
    /**
     * Same markers as markerPairs; fitCameraToMarkers uses this list for the count and the bounds.
     */
    private val markers: MutableList<Marker> = mutableListOf()
    /**
     * Last screen pushed through onMapScreenChanged; when set, the camera goes to its center and
     * zoom instead of fitting the markers.
     */
    private var mapRecord: MapRecordScreen? = null
    /**
     * Null until the async style load in onMapReady completes; passed as-is to the info window
     * builder.
     */
    private var mapStyle: Style? = null
    private var infoWindow: HotelMapInfoWindow? = null

    /**
     * Appends one marker per hotel without clearing the lists, so callers clear first
     * (refreshMarkers does). A coordinate that fails to parse becomes 0.0. Does nothing when the
     * list is empty or the map isn't ready.
     */
    private fun addMarkers() {
        if (!getHotelList2().isNullOrEmpty() && ::mapBoxMapView.isInitialized) {
            getHotelList2().forEach {
                val position = LatLng(
                    it.position.latitude.toDoubleOrNull() ?: 0.0,
                    it.position.longitude.toDoubleOrNull() ?: 0.0
                )
                // return@forEach skips only the current hotel when the fragment is detached; the
                // loop goes on with the rest.
                val context = this.activity ?: return@forEach
                val markerOptions = MarkerOptions().position(position)
                val marker = mapBoxMapView.addMarker(
                    markerOptions.icon(
                        IconFactory.getInstance(context).fromBitmap(
                            captureViewAsBitmap(
                                context,
                                createMarkerView(it, false)
                            )
                        )
                    )
                )
                // Both lists grow in the same order, one entry per added marker.
                markerPairs.add(Pair(marker, it))
                markers.add(marker)
            }
        }
    }

    /**
     * Flags markers visible first, so the camera moves it starts don't show the search button
     * through onCameraMove.
     */
    private fun fitCameraToMarkers() {
        if (!getHotelList2().isNullOrEmpty() && ::mapBoxMapView.isInitialized) {
            setMarkersVisible(true)
            LogUtil.d("HotelVerticalMapBoxMapViewFragment", "setMarkersByLatLngBounds->: ${getMarkersVisible()}")
            addMarkers()
            // With zero markers the camera stays where it is.
            when (markers.size) {
                0 -> {

                }

                // Centers a single hotel at zoom 12.5, animated over 1000 ms.
                1 -> {
                    mapBoxMapView.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                markers[0].position.latitude,
                                markers[0].position.longitude
                            ), 12.5
                        ),
                        1000
                    )
                }

                else -> {
                    // A saved screen wins over fitting, even when several markers exist.
                    mapRecord?.let {
                        mapBoxMapView.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    it.centerLatlng.lat,
                                    it.centerLatlng.lng
                                ), it.zoomLevel.toDouble()
                            ), 1000
                        )
                    } ?: let {
                        // Builds bounds that enclose every marker.
                        val boundsBuilder = LatLngBounds.Builder()
                        markers.forEach { marker ->
                            boundsBuilder.include(marker.position)
                        }
                        val bounds = mapBoxMapView.projection.getVisibleRegion(
                            false
                        ).latLngBounds
                        // Padding is left 24dp, top 80dp, right 24dp, and bottom 20dp + 30% of
                        // screen height + 56dp. For example, on a 2000 px tall screen the 30%
                        // share alone is 600 px, so markers fit above the lower overlay area.
                        mapBoxMapView.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                boundsBuilder.build(),
                                24f.dpToPx().toInt(),
                                80f.dpToPx().toInt(),
                                24f.dpToPx().toInt(),
                                20f.dpToPx()
                                    .toInt() + (ScreenUtil.getScreenHeight(context) * 0.3f).toInt() + 56f.dpToPx().toInt()
                            ),
                            1000
                        )
                    }
                }
            }
        }
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        mapBoxMapView = mapboxMap
        mapboxMap.uiSettings.apply {
            isCompassEnabled = false
            isLogoEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isAttributionEnabled = false
        }

        // Uses the same padding as fitCameraToMarkers; onMapLayerHeightChanged later replaces the
        // bottom value with 20dp plus the layer height.
        mapBoxMapView.setPadding(
            24F.dpToPx().toInt(),
            80F.dpToPx().toInt(),
            24F.dpToPx().toInt(),
            20F.dpToPx().toInt() + (ScreenUtil.getScreenHeight(context) * 0.3f).toInt() + 56f.dpToPx()
                .toInt()
        )

        // The style loads asynchronously, so mapStyle stays null until this callback runs.
        mapBoxMapView.setStyle(
            Style.Builder()
                .fromUrl("mapbox://styles/mapbox/streets-v11")
        ) {
            mapStyle = it
        }

        mapBoxMapView.setOnMarkerClickListener(this)
        mapBoxMapView.addOnCameraIdleListener(this)
        mapBoxMapView.addOnCameraMoveListener(this)

        // Init state 1 builds the markers that arrived before the map was ready; state 2 (empty
        // list) pans to 0,0 at the current zoom; any other state leaves the camera alone.
        mapRecord?.let {
            mapBoxMapView.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.centerLatlng.lat,
                        it.centerLatlng.lng
                    ), it.zoomLevel.toDouble()
                ), 1000
            )
        } ?: let {
            when (getInitState()) {
                1 -> {
                    refreshMarkers()
                }

                2 -> {
                    mapBoxMapView.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                0.0,
                                0.0
                            ), mapBoxMapView.cameraPosition.zoom
                        ), 1000
                    )
                }
            }

        }
    }

    /**
     * Acts only after refreshMarkers has set state 3. It clears the markers-visible flag, so later
     * user pans trigger the search button, then reports the corners and the camera.
     */
    override fun onCameraIdle() {
        if (getInitState() == 3) {
            setMarkersVisible(false)
            LogUtil.d("HotelVerticalMapBoxMapViewFragment", "onCameraIdle->: ${getMarkersVisible()}")
            val bounds = mapBoxMapView.projection.getVisibleRegion(false).latLngBounds
            LogUtil.d(
                "HotelVerticalMapBoxMapViewFragment",
                "onCameraIdle getVisibleRegion(false):  ${bounds.latNorth},${bounds.lonEast};${bounds.latSouth},${bounds.lonWest}"
            )
            // Sends the north-east and south-west corners of the region taken with argument false.
            super.requestMapScreenCorner(
                Latlng(
                    bounds.latNorth,
                    bounds.lonEast
                ), Latlng(bounds.latSouth, bounds.lonWest)
            )
            // This second region is only logged; nothing else reads it.
            val boundsT = mapBoxMapView.projection.getVisibleRegion().latLngBounds
            LogUtil.d(
                "HotelVerticalMapBoxMapViewFragment",
                "onCameraIdle getVisibleRegion(true):  ${boundsT.latNorth},${boundsT.lonEast};${boundsT.latSouth},${boundsT.lonWest}"
            )
            // Stores the current center and zoom as a MapRecordScreen in the base class.
            super.updateMapCornerAndZoom(
                MapRecordScreen(
                    Latlng(
                        mapBoxMapView.cameraPosition.target.latitude,
                        mapBoxMapView.cameraPosition.target.longitude
                    ), mapBoxMapView.cameraPosition.zoom.toFloat()
                )
            )
        }
    }

    /**
     * Shows the search button only while markers aren't flagged visible, meaning after an idle
     * rather than during a move started by this fragment.
     */
    override fun onCameraMove() {
        if (::mapBoxMapView.isInitialized) {
            if (!getMarkersVisible()) {
                LogUtil.d("HotelVerticalMapBoxMapViewFragment", "onCameraMove->: ${getMarkersVisible()}")
                super.showSearchButton()
            }
        }
    }

    /**
     * The MapView needs each lifecycle call forwarded; view!! assumes the view exists at this
     * point.
     */
    override fun onStart() {
        super.onStart()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onStart()
    }

    override fun onStop() {
        super.onStop()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onStop()
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onPause()
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onResume()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onLowMemory()
    }

    /**
     * Forwards destruction to the MapView while the view is still reachable in onDestroyView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses safe calls, since state can be saved when there is no view.
        view?.findViewById<MapView>(R.id.mapbox_map_hotel)?.onSaveInstanceState(outState)
    }

    /**
     * Removes the previous window before building a new one. Returns without a window when
     * detached. The window image is the enlarged marker view, and unparsable coordinates become
     * 0.0.
     */
    private fun updateInfoWindow(info: HotelSimpleInfo) {
        infoWindow?.deleteSelf()
        infoWindow = null
        activity ?: return
        infoWindow = HotelMapInfoWindow.Builder()
            .setStyle(mapStyle)
            .setImage(
                activity?.let {
                    BitmapDrawable(
                        captureViewAsBitmap(
                            it,
                            createMarkerView(info, true)
                        )
                    )
                }
            )
            .setLat(info.position.latitude.toDoubleOrNull() ?: 0.0)
            .setLng(info.position.longitude.toDoubleOrNull() ?: 0.0)
            .build()
    }

    /**
     * Initializes the Mapbox singleton before inflating the layout that holds the MapView; a
     * failure is only logged, and inflation still proceeds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            activity?.applicationContext?.let {
                Mapbox.getInstance(
                    it,
                    "YOUR_MAPBOX_ACCESS_TOKEN"
                )
            }
        } catch (e: Exception) {
            LogUtil.e("HotelVerticalMapBoxMapViewFragment", e.toString())
        }
        return inflater.inflate(
            R.layout.fragment_hotel_nearby_mapbox_map,
            container,
            false
        )
    }

    /**
     * The MapView requires onCreate before getMapAsync; onMapReady later arrives on this fragment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel)
            .onCreate(savedInstanceState)
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel)
            .getMapAsync(this)
    }

    override fun onMapScreenChanged(mapRecordScreen: MapRecordScreen) {
        mapRecord = mapRecordScreen
    }

    /**
     * The Boolean becomes the map-initialized flag: true makes refreshMarkers only add markers,
     * while false also fits the camera. Before the map is ready, the init state is recorded for
     * onMapReady instead.
     */
    override fun onHotelListUpdated(pair: Pair<MutableList<HotelSimpleInfo>, Boolean>) {
        setHotelList(pair.first)
        setMapInitialized(pair.second)
        if (::mapBoxMapView.isInitialized) {
            refreshMarkers()
        } else {
            if (!getHotelList2().isNullOrEmpty()) {
                setInitState(1)
            } else {
                setInitState(2)
            }
        }
    }

    /**
     * Enlarges and records the new marker but doesn't restore the previous one; callers handle
     * that.
     */
    private fun selectMarker(marker: Marker, info: HotelSimpleInfo) {
        marker.icon = activity?.let {
            IconFactory.getInstance(it)
                .fromBitmap(captureViewAsBitmap(it, createMarkerView(info, true)))
        }
        updateInfoWindow(info)
        selectedPair = Pair(marker, info)
    }

    /**
     * Enlarges the new hotel's marker and restores the old one's icon; if the same hotel is picked
     * again, it keeps the enlarged icon.
     */
    override fun onHotelSelected(hotelInfo: HotelSimpleInfo) {
        // Finds the hotel's marker by equality; a hotel without a marker gets no icon change.
        markerPairs.find { it.second == hotelInfo }?.let {
            it.first?.icon = activity?.let {
                IconFactory.getInstance(it)
                    .fromBitmap(captureViewAsBitmap(it, createMarkerView(hotelInfo, true)))
            }
        }
        // The info window is rebuilt even when the hotel has no marker.
        updateInfoWindow(hotelInfo)
        selectedPair?.takeIf { it.second != hotelInfo }?.let {
            it.second?.let { info ->
                it.first?.icon = activity?.let {
                    IconFactory.getInstance(it)
                        .fromBitmap(captureViewAsBitmap(it, createMarkerView(info, false)))
                }
            }
        }
        // Looked up again, so the selection becomes null when no marker matches.
        selectedPair = markerPairs.find { it.second == hotelInfo }
        // Pans only when the hotel lies outside the visible region.
        hotelInfo.toLatlng().let { moveIfHidden(it) }
    }

    /**
     * Clears selection, lists, map annotations and the info window before rebuilding. It then sets
     * state 3, which turns on idle reporting in onCameraIdle.
     */
    protected fun refreshMarkers() {
        selectedPair = null
        markerPairs.clear()
        markers.clear()
        mapBoxMapView.clear()
        infoWindow?.deleteSelf()
        infoWindow = null
        // An initialized map keeps its camera, while otherwise fitCameraToMarkers both adds
        // markers and moves the camera.
        if (isMapInitialized()) {
            addMarkers()
        } else {
            fitCameraToMarkers()
        }
        setInitState(3)
    }

    /**
     * Keeps the current zoom and flags markers visible, so this animation doesn't bring up the
     * search button.
     */
    protected fun moveToCenter(latlng: Latlng) {
        if (::mapBoxMapView.isInitialized) {
            setMarkersVisible(true)
            LogUtil.d("HotelVerticalMapBoxMapViewFragment", "moveToCenter->: ${getMarkersVisible()}")
            mapBoxMapView.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        latlng.lat,
                        latlng.lng
                    ), mapBoxMapView.cameraPosition.zoom
                ), 1000
            )
        }
    }

    /**
     * Uses the same region variant as onCameraIdle to decide whether the point is visible.
     */
    protected fun moveIfHidden(latlng: Latlng) {
        if (::mapBoxMapView.isInitialized) {
            val bounds = mapBoxMapView.projection.getVisibleRegion(false).latLngBounds
            if (!bounds.contains(LatLng(latlng.lat, latlng.lng))) {
                moveToCenter(latlng)
            }
        }
    }

    /**
     * Consumes every click by returning true. Markers not found in markerPairs are ignored.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        markerPairs.find { it.first == marker }?.let { p ->
            p.second?.let { info ->
                // Falls back to a plain selection when no complete previous selection exists
                selectedPair?.let { sp ->
                    sp.second?.let { spInfo ->
                        sp.first?.let { spMarker ->
                            if (spMarker != marker) {
                                // Runs only for a different marker, so clicking the selected
                                // marker again leaves both icons as they are.
                                selectMarker(marker, info)
                                // Restores the previously selected marker to its normal icon.
                                spMarker.icon =
                                    activity?.let {
                                        IconFactory.getInstance(it)
                                            .fromBitmap(
                                                captureViewAsBitmap(
                                                    it,
                                                    createMarkerView(spInfo, false)
                                                )
                                            )
                                    }
                            }
                        }
                    }
                } ?: kotlin.run {
                    selectMarker(marker, info)
                }
                // Runs for every known marker, whichever branch selected it, and then tells the
                // base class which hotel was picked.
                moveIfHidden(info.toLatlng())
                super.selectHotelFromMarker(info)
            }
        }
        return true
    }

    /**
     * Bottom padding becomes 20dp plus the layer height; for example, with a 600 px layer it is
     * 600 px plus 20dp in pixels.
     */
    override fun onMapLayerHeightChanged(height: Int) {
        if (::mapBoxMapView.isInitialized) {
            mapBoxMapView.setPadding(
                24F.dpToPx().toInt(),
                80F.dpToPx().toInt(),
                24F.dpToPx().toInt(),
                20F.dpToPx().toInt() + height
            )
        }
        // Reports the new corners right away, but onCameraIdle does so only in state 3.
        onCameraIdle()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all data arrives through the base class
         * callbacks.
         */
        fun createInstance(): HotelVerticalMapBoxMapViewFragment {
            return HotelVerticalMapBoxMapViewFragment()
        }
    }
}
