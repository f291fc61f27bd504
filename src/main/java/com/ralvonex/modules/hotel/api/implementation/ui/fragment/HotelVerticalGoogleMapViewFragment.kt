/*
 * Shows a hotel list as Google Map markers and keeps each marker paired with its hotel, so that
 * taps and outside selection can swap icons between the plain and highlighted views. The map
 * arrives asynchronously through getMapAsync. Until then, hotel updates only record initState (1
 * for hotels, 2 for an empty list), and onMapReady replays that state unless a saved
 * MapRecordScreen exists, in which case it restores that center and zoom. After resetMarkers sets
 * initState to 3, camera idles report the visible corners and camera to the superclass. All hotel
 * coordinates pass through GoogleChinaCoordinateHelper before they reach the map.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.R
import com.ralvonex.activity.navigation.GoogleChinaCoordinateHelper

class HotelVerticalGoogleMapViewFragment : HotelVerticalMapViewFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {
    /**
     * Set only in onMapReady. resetMarkers uses it without a check, so its callers must call it
     * only after the map is ready.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Links each marker to its hotel for click lookup and highlighting, while markers keeps the
     * same markers for bounds fitting. resetMarkers clears both together.
     */
    private val markerPairs = mutableListOf<Pair<Marker, HotelSimpleInfo>>()

    /**
     * The highlighted marker, whose icon goes back to the plain view before another marker is
     * highlighted.
     */
    private var selectedMarker: Pair<Marker, HotelSimpleInfo>? = null

    private val markers = mutableListOf<Marker>()

    /**
     * The last camera record from onMapScreenChanged. When it is set, the camera restores it
     * instead of fitting the markers.
     */
    private var mapRecordScreen: HotelVerticalMapViewFragment.MapRecordScreen? = null

    companion object {
        fun createInstance(): HotelVerticalGoogleMapViewFragment {
            val fragment = HotelVerticalGoogleMapViewFragment()
            return fragment
        }
    }

    private fun addMarkers() {
        // Adds nothing unless there are hotels and the map is ready. A coordinate that does not
        // parse falls back to 0.0.
        if (!hotelList2.isNullOrEmpty() && this::googleMap.isInitialized) {
            hotelList2.forEach { hotelSimpleInfo ->
                val latLng = GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(hotelSimpleInfo.position.latitude.toDoubleOrNull()
                        ?: 0.0, hotelSimpleInfo.position.longitude.toDoubleOrNull()
                        ?: 0.0)
                // The icon bitmap is rendered from a view that needs the activity, so while the
                // fragment is detached a hotel gets no marker at all.
                activity?.let {
                    val marker = googleMap.addMarker(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(captureViewAsBitmap(it, createMarkerView(hotelSimpleInfo, false)))))
                    markerPairs.add(Pair(marker, hotelSimpleInfo))
                    markers.add(marker)
                }
            }
        }
    }

    /**
     * Used by resetMarkers when the map has not loaded yet, so that markers and camera fitting
     * wait for loading to finish.
     */
    private fun registerMapLoadedCallback() {
        // Markers are placed and the camera fitted only once the map has finished loading
        googleMap.setOnMapLoadedCallback {
            if (!hotelList2.isNullOrEmpty() && this::googleMap.isInitialized) {
                markersVisible = true
                LogUtil.d("HotelVerticalGoogleMapViewFragment", "setMarkersByLatLngBounds->: $markersVisible")

                addMarkers()

                // With two or more markers, the camera restores the recorded screen or fits the
                // bounds of all markers with 35 dp padding. With one marker, it centers on it and
                // keeps the current zoom. With none, the camera stays where it is.
                if (markers.size > 1) {
                    mapRecordScreen?.let {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(it.centerLatlng.lat, it.centerLatlng.lng), it.zoomLevel), 1000, null)
                    } ?: run {
                        val builder: LatLngBounds.Builder = LatLngBounds.Builder()
                        for (marker in markers) {
                            builder.include(marker.position)
                        }
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), dpToPx(35f)), 1000, null)
                    }
                } else if (markers.size == 1) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers[0].position, googleMap.cameraPosition.zoom), 1000, null)
                }
            }
        }
    }

    /**
     * Resets the previous selection to the plain icon at zIndex 0, then raises the match to zIndex
     * 1 so it draws above overlapping markers. If no pair matches, selectedMarker becomes null,
     * but the camera may still move.
     */
    override fun highlightHotelMarker(hotelInfo: HotelSimpleInfo) {
        selectedMarker?.second?.also {
            selectedMarker?.first?.setIcon(activity?.let { activity -> BitmapDescriptorFactory.fromBitmap(captureViewAsBitmap(activity, createMarkerView(it, false))) })
            selectedMarker?.first?.zIndex = 0f
        }
        markerPairs.firstOrNull { it.second == hotelInfo }?.first?.apply {
            zIndex = 1f
            setIcon(activity?.let { BitmapDescriptorFactory.fromBitmap(captureViewAsBitmap(it, createMarkerView(hotelInfo, true))) })
        }
        selectedMarker = markerPairs.firstOrNull { it.second == hotelInfo }
        moveIfOutOfView(hotelInfo.toLatlng())
    }

    /**
     * Setting markersVisible suppresses the search button while this programmatic animation runs.
     * onCameraIdle clears it again once initState is 3.
     */
    protected fun moveToCenter(latlng: HotelVerticalMapViewFragment.Latlng) {
        if (this::googleMap.isInitialized) {
            markersVisible = true
            LogUtil.d("HotelVerticalGoogleMapViewFragment", "moveToCenter->: $markersVisible")
            val latLng = GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(latlng.lat, latlng.lng)
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, googleMap.cameraPosition.zoom), 1000, null)
        }
    }

    /**
     * Tests the adjusted point against the visible region, but passes the raw latlng on because
     * moveToCenter adjusts it itself.
     */
    protected fun moveIfOutOfView(latlng: HotelVerticalMapViewFragment.Latlng) {
        if (this::googleMap.isInitialized) {
            googleMap.projection.visibleRegion.latLngBounds.also {
                val latLng = GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(latlng.lat, latlng.lng)
                if (!it.contains(latLng)) {
                    moveToCenter(latlng)
                }
            }
        }
    }

    /**
     * The lists are emptied before googleMap.clear removes every marker, so no pair can point at a
     * removed marker.
     */
    protected fun resetMarkers() {
        selectedMarker = null
        markerPairs.clear()
        markers.clear()
        googleMap.clear()
        if (isMapInitialized) {
            addMarkers()
        } else {
            registerMapLoadedCallback()
        }
        // State 3 turns on the corner and camera reporting in onCameraIdle.
        initState = 3
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.google_map_hotel) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onCameraIdle() {
        if (initState == 3) {
            markersVisible = false
            LogUtil.d("HotelVerticalGoogleMapViewFragment", "onCameraIdle->: $markersVisible")
            googleMap.projection.visibleRegion.latLngBounds.apply {
                super.requestMapScreenCorner(HotelVerticalMapViewFragment.Latlng(northeast.latitude, northeast.longitude), HotelVerticalMapViewFragment.Latlng(southwest.latitude, southwest.longitude))
            }
            // Records the camera target in map coordinates without converting it back.
            super.updateMapCornerAndZoom(HotelVerticalMapViewFragment.MapRecordScreen(HotelVerticalMapViewFragment.Latlng(googleMap.cameraPosition.target.latitude, googleMap.cameraPosition.target.longitude), googleMap.cameraPosition.zoom))

        }
    }

    override fun onCameraMove() {
        if (this::googleMap.isInitialized && !markersVisible) {
            LogUtil.d("HotelVerticalGoogleMapViewFragment", "onCameraMove->: $markersVisible")
            super.showSearchButton()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_hotel_nearby_google_map, container, false)

    override fun onMapReady(googleMap: GoogleMap?) {
        if (googleMap == null) return
        this.googleMap = googleMap
        googleMap.uiSettings.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isMapToolbarEnabled = false
        }
        // The bottom padding reserves 20 dp, plus 30 percent of the screen height, plus 56 dp, so
        // fitted markers stay above the overlay. For example, a 2000 px tall screen adds 600 px
        // here.
        googleMap.setPadding(dpToPx(24f), dpToPx(80f), dpToPx(24f), dpToPx(20f) + (ScreenUtil.getScreenHeight(context) * 0.3f).toInt() + dpToPx(56f))
        googleMap.setMapStyle(MapStyleOptions(this.resources.getString(R.string.google_map_style_gson)))
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveListener(this)

        mapRecordScreen?.let {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(it.centerLatlng.lat, it.centerLatlng.lng), it.zoomLevel), 1000, null)
        } ?: run {
            // State 1 places the hotels. State 2 (an empty list) animates to the adjusted 0,0
            // point and keeps the zoom.
            when (initState) {
                1 -> resetMarkers()
                2 -> {
                    val latLng = GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(0.0, 0.0)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, googleMap.cameraPosition.zoom), 1000, null)
                }
                else -> Unit
            }
        }
    }

    /**
     * Returning true, even for an unknown marker, consumes the click, so the map's default marker
     * behavior does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        markerPairs.firstOrNull { it.first == marker }?.second?.let { hotelSimpleInfo ->
            selectedMarker?.second?.also {
                selectedMarker?.first?.apply {
                    setIcon(activity?.let { activity -> BitmapDescriptorFactory.fromBitmap(captureViewAsBitmap(activity, createMarkerView(it, false))) })
                    zIndex = 0f
                }
            }
            marker.setIcon(activity?.let { activity -> BitmapDescriptorFactory.fromBitmap(captureViewAsBitmap(activity, createMarkerView(hotelSimpleInfo, true))) })
            marker.zIndex = 1f
            selectedMarker = Pair(marker, hotelSimpleInfo)
            moveIfOutOfView(hotelSimpleInfo.toLatlng())
            // The superclass is told only after the icons and camera are updated, and only for
            // markers that map to a hotel.
            super.selectHotelFromMarker(hotelSimpleInfo)
        }
        return true
    }

    override fun onMapScreenChanged(mapRecordScreen: HotelVerticalMapViewFragment.MapRecordScreen) {
        this.mapRecordScreen = mapRecordScreen
    }

    /**
     * pair.second decides whether resetMarkers adds markers right away or waits for the map-loaded
     * callback.
     */
    override fun onHotelListUpdated(pair: Pair<List<HotelSimpleInfo>, Boolean>) {
        hotelList2 = pair.first
        this.isMapInitialized = pair.second
        if (this::googleMap.isInitialized) {
            resetMarkers()
        } else {
            // No map exists yet, so the state is kept for onMapReady to replay.
            initState = if (hotelList2.isNullOrEmpty()) 2 else 1
        }
    }

    override fun onMapLayerHeightChanged(height: Int) {
        if (this::googleMap.isInitialized) {
            // Replaces the screen-height share of the bottom padding with the reported layer
            // height.
            googleMap.setPadding(dpToPx(24f), dpToPx(80f), dpToPx(24f), dpToPx(20f) + height)
        }
        // Reports the new visible corners, but only after markers were placed (initState 3).
        onCameraIdle()
    }
}
