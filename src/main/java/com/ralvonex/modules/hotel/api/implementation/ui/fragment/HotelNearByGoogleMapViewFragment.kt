/*
 * Shows a hotel and the points of interest around it on a Google map, implementing the map hooks
 * of the base nearby-map fragment. The base class pushes data in through showInitialPoi,
 * showNearByPois and showSelectedPoi, while the map arrives later through onMapReady. Methods that
 * touch the map first check that googleMapView is set, and data given earlier is drawn once the
 * map is ready. Markers are tracked by hotel id and by marker, with key -1 for the hotel itself,
 * and one reused info window view shows either the hotel name or a nearby hotel's picture and
 * price. Camera idles and padding changes recompute whether the hotel lies off screen and report
 * it through setHotelIndicatorVisible2.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R
import com.ralvonex.activity.navigation.GoogleChinaCoordinateHelper
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelNearByMapViewFragment.POIData
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelNearByMapViewFragment.POIData.DetailInfo.HotelInfo
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelNearByMapViewFragment.POIData.DetailInfo.NearByHotelInfo
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelNearByMapViewFragment.StartParams

class HotelNearByGoogleMapViewFragment : HotelNearByMapViewFragment(),
    OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener {
    /**
     * Reads the StartParams stored under "argument" by createInstance before super.initData runs,
     * so the base class can already see them through getStartParams; the field stays null if the
     * arguments are missing or hold another type.
     */
    override fun initData() {
        startParams = (arguments?.getParcelable("argument") as? StartParams)
        super.initData()
    }

    /**
     * Asks the child SupportMapFragment for the map; onMapReady is called back later, so every
     * map-dependent method must tolerate an unset googleMapView until then.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.google_map_hotel) as? SupportMapFragment)?.getMapAsync(this)
    }

    private var startParams: StartParams? = null

    override fun getStartParams(): StartParams? = startParams
    private lateinit var googleMapView: GoogleMap
    /**
     * Marker whose info window onMapClick reopens; it is first set in showCurrentMarker, so it
     * must not be read before onMapReady.
     */
    private lateinit var currentMarker: Marker

    private lateinit var hotelPoi: POIData

    private lateinit var poiList: List<POIData>

    /**
     * Evaluated once, on first access, from the hotelPoi present at that moment; a coordinate
     * string that is not a number yields 0.0, and reading this before showInitialPoi throws
     * because hotelPoi is lateinit.
     */
    private val latitude: Double by lazy {
        hotelPoi.latlng.latitude.toDoubleOrNull() ?: 0.0
    }

    private val longitude: Double by lazy {
        hotelPoi.latlng.longitude.toDoubleOrNull() ?: 0.0
    }

    /**
     * Built on first show with the coordinates and hotelName of that moment; it stays null if the
     * fragment had no context at that point.
     */
    private val hotelDialog: BottomSheetDialog? by lazy {
        context?.let {
            MapHelper.initBottomSheetDialog(
                it,
                latitude,
                longitude,
                hotelName
            )
        }
    }

    private var hotelName = ""


    private val hotelMarkerIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(com.ralvonex.R.drawable.icon_map_hotel)
    }


    private val locationMarkerIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromResource(com.ralvonex.R.drawable.icon_hotel_location)
    }


    /**
     * Only stores state for onMapReady; the position argument is not used, and hotelName is
     * updated only when the detail is a HotelInfo.
     */
    override fun showInitialPoi(hotelPoi: POIData, showInfoWindow: Boolean, position: Pair<Float, Float>?) {
        this.hotelPoi = hotelPoi
        (hotelPoi.detailInfo as? HotelInfo)?.let {
            hotelName = it.name
        }
        this.showInfoWindow = showInfoWindow
    }

    override fun moveToHotelCenter() {
        if (::googleMapView.isInitialized) {
            googleMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 15f))
        }
    }

    override fun showNearByPois(poiList: List<POIData>) {
        // Kept even when the map is not ready; markers are added here once the map exists, and a
        // list set earlier is drawn by onMapReady.
        this.poiList = poiList
        if (::googleMapView.isInitialized) {
            addPoiMarkers(googleMapView)
        }
    }

    override fun showSelectedPoi(poi: POIData) {
        if (::googleMapView.isInitialized) {
            googleMapView.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(
                        poi.latlng.latitude.toDouble(),
                        poi.latlng.longitude.toDouble()
                    ), 15f
                )
            )

            when (val detail = poi.detailInfo) {
                is HotelInfo -> {
                    // The hotel's own marker is stored under key -1 by showCurrentMarker.
                    val marker = markersById[-1L] as Marker
                    marker.showInfoWindow()
                    currentMarker = marker
                }
                is NearByHotelInfo -> {
                    // Nothing is shown if no marker exists for this hotel id, which happens when
                    // focusing before showNearByPois has added markers.
                    val marker = markersById[detail.hotelInfo.hotelId] ?: return
                    marker.showInfoWindow()
                    currentMarker = marker
                }
                else -> Unit
            }
        }
    }

    /**
     * Bottom padding is the screen height minus the given y position, keeping the hotel's visible
     * area above that line; with a screen height of 2000 and position.second of 1400 the padding
     * is 600 px.
     */
    override fun updateMapVisibleArea(position: Pair<Float, Float>) {
        if (::googleMapView.isInitialized) {
            googleMapView.setPadding(
                0,
                0,
                0,
                (com.dravoro.base_library.utils.ScreenUtil.getScreenHeight(context) - position.second).toInt()
            )
            // Padding changes the visible region, so the off-screen check is run again.
            updateVisibleState()
        }
    }

    /**
     * Centres the camera on the hotel at zoom 15 and adds its marker; if addMarker returns null
     * nothing is recorded, leaving currentMarker and key -1 unset.
     */
    private fun showCurrentMarker(googleMapView: GoogleMap) {

        val centerPos = GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(latitude, longitude)

        googleMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPos, 15f))

        val marker = googleMapView.addMarker(
            MarkerOptions().position(centerPos).icon(hotelMarkerIcon)
        ) ?: return
        if (showInfoWindow) marker.showInfoWindow()
        currentMarker = marker
        // The info window is shown again only when showInfoWindow is set.
        if (showInfoWindow) currentMarker.showInfoWindow()

        markersById[-1] = marker
    }

    /**
     * Hotel id to marker for nearby hotels, plus the hotel marker under -1; a repeated hotel id
     * keeps only the last marker.
     */
    private val markersById: MutableMap<Long, Marker> = mutableMapOf()
    /**
     * Reverse lookup used by onMarkerClick; it holds only markers of NearByHotelInfo POIs.
     */
    private val poiByMarker: MutableMap<Marker, POIData> = mutableMapOf()
    /**
     * Every POI marker currently on the map, excluding the hotel marker.
     */
    private val poiMarkers: MutableList<Marker> = mutableListOf()

    /**
     * Replaces all POI markers with ones for the current poiList; the hotel marker is never
     * removed here.
     */
    private fun addPoiMarkers(googleMapView: GoogleMap) {
        poiMarkers.forEach { it.remove() }
        // Must run before poiMarkers is cleared, since it drops exactly the map entries whose
        // marker is in that list, keeping the -1 entry.
        markersById.values.removeAll(poiMarkers)
        poiByMarker.clear()
        poiMarkers.clear()
        poiList.forEach {
            val pos = GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(
                it.latlng.latitude.toDouble(),
                it.latlng.longitude.toDouble()
            )
            val marker = googleMapView.addMarker(MarkerOptions().position(pos).icon(locationMarkerIcon)) ?: return@forEach
            poiMarkers.add(marker)

            val detail = it.detailInfo
            // POIs of other detail types get a marker but cannot be found by id or synced on tap.
            if (detail is NearByHotelInfo) {
                markersById[detail.hotelInfo.hotelId] = marker
                poiByMarker[marker] = it
            }
        }
    }

    /**
     * Recomputed on every read from the cached latitude and longitude, so equality checks against
     * marker positions use the same adjustment.
     */
    private val centerLatLng: LatLng
        get() = GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(latitude, longitude)

    private var showInfoWindow = true

    /**
     * 更新状态
     */
    private fun updateVisibleState() {
        if (::googleMapView.isInitialized) {
            val visibleRegion = googleMapView.projection.visibleRegion
            val latLngBounds = visibleRegion.latLngBounds
            // Across the antimeridian a negative hotel longitude is shifted by 360 like the east edge.
            val hotelLng = if (latLngBounds.southwest.longitude > 0 && latLngBounds.northeast.longitude < 0 &&
                centerLatLng.longitude < 0) centerLatLng.longitude + 360 else centerLatLng.longitude
            // Example across the antimeridian: with west edge 170 and east edge -170 the east edge
            // becomes 190; a hotel at -160 becomes 200, above 190, so it counts as outside.
            if (centerLatLng.latitude < latLngBounds.southwest.latitude
                || centerLatLng.latitude > latLngBounds.northeast.latitude
                || (hotelLng <
                    latLngBounds.southwest.longitude)
                || hotelLng > if (latLngBounds.southwest.longitude > 0 &&
                    latLngBounds.northeast.longitude < 0) latLngBounds.northeast.longitude + 360 else latLngBounds.northeast.longitude
            ) {
                // True means the hotel's centre is outside the visible bounds.
                super.setHotelIndicatorVisible2(true)
            } else {
                super.setHotelIndicatorVisible2(false)
            }
        }
    }

    /**
     * Runs after each camera movement settles, covering pans, zooms and moveCamera calls.
     */
    override fun onCameraIdle() {
        updateVisibleState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(com.ralvonex.R.layout.fragment_hotel_nearby_google_map, container, false)

    //点击hotel详情
    override fun onInfoWindowClick(marker: Marker) {
        // Only the hotel marker's info window opens the dialog; info windows of POI markers do
        // nothing on click.
        if (marker == markersById[-1L]) hotelDialog?.show()
    }

    /**
     * Needs showInitialPoi to have run already, because showCurrentMarker reads the hotel
     * coordinates through hotelPoi.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMapView = googleMap
        googleMap.uiSettings.apply {
            isCompassEnabled = false//去除指南针
            isMyLocationButtonEnabled = false//去除我的位置按钮
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isMapToolbarEnabled = false//去除底部导航
        }
        googleMap.setMapStyle(MapStyleOptions(resources.getString(com.ralvonex.R.string.google_map_style_gson)))
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnInfoWindowClickListener(this)
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnMapClickListener(this)
        // Set before showCurrentMarker so the hotel marker's first info window already uses the
        // custom view.
        googleMap.setInfoWindowAdapter(HotelInfoWindowAdapter())
        showCurrentMarker(googleMap)
        // Draws a POI list that showNearByPois stored before the map was ready.
        if (::poiList.isInitialized) addPoiMarkers(googleMap)
    }

    /**
     * A map tap reopens the info window of the last selected marker.
     */
    override fun onMapClick(latLng: LatLng) {
        currentMarker.showInfoWindow()
    }

    /**
     * Only nearby-hotel POI markers are reported to the base class; currentMarker is updated for
     * any tapped marker.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        poiByMarker[marker]?.let { super.syncSelectedPoi(it) }
        currentMarker = marker
        // Returning false keeps the map's default behaviour of moving the camera to the marker and
        // opening its info window.
        return false
    }

    inner class HotelInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        /**
         * One view is inflated once and reused for every marker, with 63 dp of horizontal padding
         * on each side.
         */
        private val infoView = layoutInflater.inflate(com.ralvonex.R.layout.window_map_hotel_info, null).apply {
            setPadding(CommonUtil.dip2px(context, 63f), 0, CommonUtil.dip2px(context, 63f), 0)
        }

        override fun getInfoContents(marker: Marker): View? {
            // Never used, because getInfoWindow always returns a view.
            return null
        }

        @SuppressLint("SetTextI18n")
        override fun getInfoWindow(marker: Marker): View? {
            // The hotel marker is recognised by exact position equality with centerLatLng, not by
            // the -1 key.
            if (marker?.position == centerLatLng) {
                infoView.findViewById<TextView>(R.id.content).text = hotelName
                infoView.findViewById<ConstraintLayout>(R.id.hotel_window).visibility = View.VISIBLE
                infoView.findViewById<ConstraintLayout>(R.id.nearly_window).visibility = View.GONE
            } else {
                // Clearing the image and texts first keeps a reused view from showing the previous
                // POI's data.
                infoView.findViewById<ImageView>(R.id.image).let { iv -> context?.let { Glide.with(it).clear(iv) } }
                infoView.findViewById<TextView>(R.id.description).text = ""
                infoView.findViewById<TextView>(R.id.amount).text = ""
                infoView.findViewById<TextView>(R.id.unit).text = ""
                // Matches on the nearby hotel's own position, adjusted the same way as its marker;
                // if several hotels share a position, the last one's text remains.
                poiList.forEach {
                    val detail = it.detailInfo
                    if (detail is NearByHotelInfo) {
                        val hotel = detail.hotelInfo
                        if (marker?.position == GoogleChinaCoordinateHelper.adjustLatLngInChinaGoogle(
                                hotel.position.latitude.toDouble(),
                                hotel.position.longitude.toDouble()
                            )
                        ) {
                            // A POI matched by position fills image, name, price and per-night
                            // unit; when nothing matches, the fields stay empty.
                            context?.let { Glide.with(it).load(hotel.picUrl) }?.into(infoView.findViewById<ImageView>(R.id.image))
                            infoView.findViewById<TextView>(R.id.description).text = hotel.name
                            infoView.findViewById<TextView>(R.id.amount).text = hotel.quote.original
                            infoView.findViewById<TextView>(R.id.unit).text = " " + resources
                                .getString(com.ralvonex.R.string.hotel_api_detail_room_card_per_night)
                        }
                    }
                }
                infoView.findViewById<ConstraintLayout>(R.id.nearly_window).visibility = View.VISIBLE
                infoView.findViewById<ConstraintLayout>(R.id.hotel_window).visibility = View.GONE
            }
            return infoView
        }
    }

    companion object {
        /**
         * Stores args under the key that initData reads back.
         */
        fun createInstance(args: StartParams): HotelNearByGoogleMapViewFragment {
            return HotelNearByGoogleMapViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("argument", args)
                }
            }
        }
    }
}
