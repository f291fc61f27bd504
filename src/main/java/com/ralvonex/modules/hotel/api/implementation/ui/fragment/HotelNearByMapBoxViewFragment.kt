/*
 * Shows a hotel and the places around it on a Mapbox map, marking the hotel and each nearby point,
 * with a custom info window and a bottom sheet for the hotel. The map is requested in
 * showInitialPoi, and onMapReady then configures it and draws the markers. showNearByPois and
 * showSelectedPoi can arrive before or after the map is ready, so each one checks whether
 * mapboxMapView is set; nearby markers are redrawn from the stored nearByPois list. hotelMarkers,
 * poiByMarker and currentMarker are the shared state that ties marker clicks, selection and the
 * info window together. The host lifecycle callbacks are forwarded to the MapView found by id in
 * the inflated layout.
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.UiSettings

internal class HotelNearByMapBoxViewFragment : HotelNearByMapViewFragment(),OnMapReadyCallback,MapboxMap.OnMarkerClickListener,MapboxMap.OnInfoWindowClickListener,MapboxMap.OnCameraIdleListener,MapboxMap.OnMapClickListener {

    companion object {
        /**
         * Wraps the start parameters in the arguments bundle under the key "argument", which
         * initData reads back.
         */
        fun createInstance(args: HotelNearByMapViewFragment.StartParams): HotelNearByMapBoxViewFragment{
            return HotelNearByMapBoxViewFragment().apply{
                arguments = Bundle().apply {
                    putParcelable("argument",args)
                }
            }
        }
    }

    private var startParams:HotelNearByMapViewFragment.StartParams? = null
    private lateinit var hotelPoi: HotelNearByMapViewFragment.POIData
    private lateinit var mapboxMapView: MapboxMap
    private lateinit var currentMarker: Marker

    /**
     * Built on the first access, so the latitude, longitude and hotelName it receives are the
     * values at that moment and are not refreshed later.
     */
    private val dialog: BottomSheetDialog? by lazy {
        context?.let { MapHelper.initBottomSheetDialog(it, latitude, longitude, hotelName) }
    }

    /**
     * Holds the last list passed to showNearByPois, so onMapReady can draw points that arrived
     * before the map was ready.
     */
    private var nearByPois: List<HotelNearByMapViewFragment.POIData> = emptyList()

    /**
     * Resolved once while the fragment has a context; if it is read with no context, it stays null
     * for the life of the fragment.
     */
    private val hotelIcon: Icon? by lazy {
        context?.let { ic ->
            IconFactory.getInstance(ic).fromResource(R.drawable.icon_map_hotel)
        }
    }

    private val locationIcon: Icon? by lazy {
        context?.let { ic ->
            IconFactory.getInstance(ic).fromResource(R.drawable.icon_hotel_location)
        }
    }

    // 记录酒店经纬度
    private val latitude: Double by lazy {
        // Reading this before showInitialPoi has set hotelPoi throws, because hotelPoi is
        // lateinit. If the text can't be parsed, 0.0 is used and cached.
        hotelPoi.latlng.latitude.toDoubleOrNull() ?: 0.0
    }

    private val longitude: Double by lazy {
        hotelPoi.latlng.longitude.toDoubleOrNull() ?: 0.0
    }

    // 酒店名称
    private var hotelName: String = ""
    /**
     * Set by showInitialPoi. addHotelMarker reads it to decide whether the hotel's info window
     * opens on load.
     */
    private var showInfoCard = true
    /**
     * Key -1 is reserved for the hotel's own marker, and nearby hotels are keyed by hotelId. If
     * two nearby hotels share an id, the later marker replaces the earlier one in this map.
     */
    private val hotelMarkers: MutableMap<Long, Marker> = mutableMapOf() // 酒店 marker
    /**
     * Only nearby-hotel points get an entry, so clicks on other kinds of point don't reach
     * syncSelectedPoi.
     */
    private val poiByMarker: MutableMap<Marker, HotelNearByMapViewFragment.POIData> = mutableMapOf()
    /**
     * Every nearby marker currently on the map, kept so the next redraw can remove them.
     */
    private val nearByMarkers: MutableList<Marker> = mutableListOf()

    private fun hotelLatLng() = LatLng(latitude, longitude)

    private fun addHotelMarker(mapboxMap: MapboxMap) {
        val hotelLatLng = hotelLatLng()
        // Centres on the hotel at zoom 15, which replaces the zoom-only camera set earlier in
        // onMapReady.
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(hotelLatLng, 15.0))
        val markerOptions = MarkerOptions()
            .position(hotelLatLng)
            .icon(hotelIcon)
        val hotelMarker = mapboxMap.addMarker(markerOptions)
        if (showInfoCard) {
            mapboxMap.selectMarker(hotelMarker)
        }
        currentMarker = hotelMarker
        hotelMarkers[-1L] = hotelMarker
        // mapboxMapView is always assigned in onMapReady before this runs; the hotel marker is
        // selected only when showInfoCard is true.
        if (showInfoCard && ::mapboxMapView.isInitialized) {
            mapboxMapView.selectMarker(currentMarker)
        }
    }

    /**
     * Redraws the nearby markers from nearByPois. Markers from the previous call are first taken
     * off the map and out of both lookup maps.
     */
    private fun addNearByMarkers(mapboxMap: MapboxMap) {
        nearByMarkers.forEach { mapboxMap.removeMarker(it) }
        // Removing through the values view deletes each entry whose marker was a nearby one, so
        // the hotel's entry at -1 is kept.
        hotelMarkers.values.removeAll(nearByMarkers)
        poiByMarker.clear()
        nearByMarkers.clear()
        nearByPois.forEach { poi ->
            val poiLatLng = LatLng(poi.latlng.latitude.toDouble(), poi.latlng.longitude.toDouble())
            val markerOptions = MarkerOptions()
                .position(poiLatLng)
                .icon(locationIcon)
            val marker = mapboxMap.addMarker(markerOptions)
            nearByMarkers.add(marker)

            when (val detailInfo = poi.detailInfo) {
                is HotelNearByMapViewFragment.POIData.DetailInfo.NearByHotelInfo -> {
                    hotelMarkers[detailInfo.hotelInfo.hotelId] = marker
                    poiByMarker[marker] = poi
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the off-screen hotel indicator only when the hotel's position lies outside the visible
     * region. It is called after the camera stops moving and after the padding changes.
     */
    private fun updateInfoCardVisibility() {
        val projection = mapboxMapView.projection
        val visibleRegion = projection.getVisibleRegion(false).latLngBounds
        val hotelLatLng = hotelLatLng()

        // Handles a visible region that crosses the antimeridian: when west is positive and east
        // negative, east is shifted by 360 so the range stays ordered. Example: west 170, east
        // -170 becomes 170..190. A negative hotel longitude is shifted the same way, so a hotel
        // at -175 is checked as 185.
        val isInVisibleArea = (hotelLatLng.latitude >= visibleRegion.latSouth) && (hotelLatLng.latitude <= visibleRegion.latNorth) &&
                postNormalizeLng(hotelLatLng.longitude, visibleRegion.lonWest, if (visibleRegion.lonWest > 0 && visibleRegion.lonEast < 0) visibleRegion.lonEast + 360 else visibleRegion.lonEast)
        super.setHotelIndicatorVisible2(!isInVisibleArea)
    }

    /**
     * The shift applies only when right is above 180, which happens only in the wrapped case. For
     * example, with a region from 10 to 30, a longitude of 20 is compared as it is and gives true.
     */
    private fun postNormalizeLng(lng: Double, left: Double, right: Double) =
        (if (right > 180 && lng < 0) lng + 360 else lng).let { it >= left && it <= right }

    protected fun setStartParams(startParams: HotelNearByMapViewFragment.StartParams?) {
        this.startParams = startParams
    }

    override fun initData() {
        // The start parameters are stored before super.initData runs.
        setStartParams(arguments?.getParcelable<HotelNearByMapViewFragment.StartParams>("argument"))
        super.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The MapView needs its own onCreate with the saved state. The later lifecycle overrides
        // forward onStart, onResume, onPause, onStop, onLowMemory, onSaveInstanceState and
        // onDestroy in the same way.
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onCreate(savedInstanceState)
    }

    override fun getStartParams(): HotelNearByMapViewFragment.StartParams? {
        return startParams
    }

    /**
     * 当地图停止移动时
     */
    override fun onCameraIdle() {
        if (::mapboxMapView.isInitialized) {
            updateInfoCardVisibility()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            activity?.applicationContext?.let {
                // Mapbox must be initialised before a layout containing a MapView is inflated. A
                // failure is only logged, and inflation goes ahead.
                Mapbox.getInstance(
                    it,
                    "YOUR_MAPBOX_ACCESS_TOKEN"
                )
            }

        } catch (e: Exception) {
            com.dravoro.base_platform.log.LogUtil.e("HotelNearByMapBoxViewFragment", e.toString())
        }
        return inflater.inflate(R.layout.fragment_hotel_nearby_mapbox_map, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onDestroy()
    }

    override fun onInfoWindowClick(marker: Marker): Boolean {
        // Only the hotel's own info window opens the bottom sheet. Returning true consumes the
        // click for every marker.
        if (marker == hotelMarkers[-1L]) dialog?.show()
        return true
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.mapbox_map_hotel)?.onLowMemory()
    }

    override fun onMapClick(point: LatLng): Boolean {
        // 点击地图时保持当前 marker 选中
        if (::mapboxMapView.isInitialized) {
            // Map clicks would otherwise deselect the marker and close its info window.
            // Reselecting currentMarker keeps the window open.
            mapboxMapView.selectMarker(currentMarker)
            return true
        }
        return false
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMapView = mapboxMap
        // 隐藏 logo和指南针
        val uiSettings: UiSettings = mapboxMap.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isLogoEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isAttributionEnabled = false

        // Only the zoom is set here. addHotelMarker moves the camera to the hotel afterwards.
        val cameraPosition = CameraPosition.Builder()
            .zoom(15.0)
            .build()
        mapboxMap.cameraPosition = cameraPosition
        mapboxMap.setStyle(Style.Builder().fromUrl("mapbox://styles/mapbox/streets-v11"))
        mapboxMap.setOnMarkerClickListener(this)
        mapboxMap.setOnInfoWindowClickListener(this)
        mapboxMap.addOnCameraIdleListener(this)
        mapboxMap.addOnMapClickListener(this)
        // The adapter is set before addHotelMarker selects the hotel marker, so the first info
        // window already uses the custom view.
        mapboxMap.infoWindowAdapter = HotelInfoWindowAdapter()

        // Markers are added in onMapReady, so POIs delivered earlier are drawn here.
        addHotelMarker(mapboxMap)
        addNearByMarkers(mapboxMap)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // 点击 marker 时，显示 InfoWindow
        if (::mapboxMapView.isInitialized) {
            mapboxMapView.selectMarker(marker)
        }
        // Every clicked marker becomes currentMarker, including non-hotel points, so later map
        // clicks keep it selected.
        currentMarker = marker

        poiByMarker[marker]?.let {
            syncSelectedPoi(it)
        }
        // Returning true consumes the click, so the map's own marker handling does not run as
        // well.
        return true
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onPause()
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<MapView>(R.id.mapbox_map_hotel)?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onStart()
    }

    override fun onStop() {
        super.onStop()
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).onStop()
    }

    override fun showInitialPoi(
        hotelPoi: HotelNearByMapViewFragment.POIData,
        showInfoCard: Boolean,
        position: Pair<Float, Float>?
    ) {
        // hotelPoi must be set before getMapAsync, because onMapReady reads the coordinates lazily
        // from it.
        this.hotelPoi = hotelPoi
        val detailInfo = hotelPoi.detailInfo
        when (detailInfo) {
            is HotelNearByMapViewFragment.POIData.DetailInfo.HotelInfo -> {
                hotelName = detailInfo.name
            }
            else -> {}
        }

        this.showInfoCard = showInfoCard
        // Each call requests the map again, and each resulting onMapReady adds another hotel
        // marker.
        view!!.findViewById<MapView>(R.id.mapbox_map_hotel).getMapAsync(this)
    }

    override fun moveToHotelCenter() {
        if (::mapboxMapView.isInitialized) {
            mapboxMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(hotelLatLng(), 15.0))
        }
    }

    override fun showNearByPois(poiList: List<HotelNearByMapViewFragment.POIData>) {
        nearByPois = poiList
        // Each call removes the earlier nearby markers before adding the new ones.
        if (::mapboxMapView.isInitialized) {
            addNearByMarkers(mapboxMapView)
        }
    }

    override fun showSelectedPoi(poi: HotelNearByMapViewFragment.POIData) {
        if (::mapboxMapView.isInitialized) {
            // The camera moves to the point even when no marker is found for it below.
            mapboxMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(poi.latlng.latitude.toDouble(), poi.latlng.longitude.toDouble()), 15.0))

            val detailInfo = poi.detailInfo
            when (detailInfo) {
                is HotelNearByMapViewFragment.POIData.DetailInfo.HotelInfo -> {
                    // The hotel's own marker is stored under -1 by addHotelMarker; nearby POIs
                    // are stored by addNearByMarkers under their hotel ids.
                    val marker = hotelMarkers[-1L] as Marker
                    mapboxMapView.selectMarker(marker)
                    currentMarker = marker
                }

                is HotelNearByMapViewFragment.POIData.DetailInfo.NearByHotelInfo -> {
                    // Nothing is selected if no marker exists for this hotel id, which happens
                    // when showSelectedPoi runs before showNearByPois has added markers.
                    val marker = hotelMarkers[detailInfo.hotelInfo.hotelId] ?: return
                    mapboxMapView.selectMarker(marker)
                    currentMarker = marker
                }
                else -> {}
            }
        }
    }

    override fun updateMapVisibleArea(position: Pair<Float, Float>) {
        if (::mapboxMapView.isInitialized) {
            // Pads the map bottom by the part of the screen below the given y value, so the camera
            // centre and the visible region exclude it. For example, a screen height of 2000 and a
            // y of 1400 give a bottom padding of 600.
            val bottomPadding = (ScreenUtil.getScreenHeight(context) - position.second).toInt()
            mapboxMapView.setPadding(0, 0, 0, bottomPadding)
            // The visible region has just shrunk, so the indicator check is run again without
            // waiting for a camera move.
            updateInfoCardVisibility()
        }
    }

    /**
     * 自定义 InfoWindow 的适配器
     */
    inner class HotelInfoWindowAdapter : MapboxMap.InfoWindowAdapter {

        /**
         * One inflated view serves every marker. Each call to getInfoWindow must therefore reset
         * or overwrite the fields shown by the previous marker.
         */
        private val windowView: View

        init {
            // Built inside onMapReady, after the fragment's view exists, so layoutInflater is
            // available. The 63 dp side padding is applied once here.
            windowView = layoutInflater.
                inflate(R.layout.window_map_hotel_info, null).apply {
                    val horizontalPadding = CommonUtil.dip2px(context, 63f)
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                }
        }

        @SuppressLint("SetTextI18n")
        override fun getInfoWindow(marker: Marker): View {
            // 选中是否是酒店本身
            if (marker.position == hotelLatLng()) {
                windowView.findViewById<TextView>(R.id.content).text = hotelName
                windowView.findViewById<ConstraintLayout>(R.id.hotel_window).visibility = View.VISIBLE
                windowView.findViewById<ConstraintLayout>(R.id.nearly_window).visibility = View.GONE
            } else { // 选中的是周边酒店
                // Every nearby hotel is scanned; the last one whose position equals the marker's
                // fills the fields, and none matching leaves them empty.
                windowView.findViewById<ImageView>(R.id.image).let { iv -> context?.let { con -> Glide.with(con).clear(iv) } }
                windowView.findViewById<TextView>(R.id.description).text = ""
                windowView.findViewById<TextView>(R.id.amount).text = ""
                windowView.findViewById<TextView>(R.id.unit).text = ""
                nearByPois.forEach {
                    val detailInfo = it.detailInfo
                    when (detailInfo) {
                        is HotelNearByMapViewFragment.POIData.DetailInfo.NearByHotelInfo -> {
                            val hotelInfo = detailInfo.hotelInfo
                             if (marker.position == LatLng(hotelInfo.position.latitude.toDouble(), hotelInfo.position.longitude.toDouble())) {
                                 context?.let { con -> Glide.with(con).load(hotelInfo.picUrl).into(windowView.findViewById<ImageView>(R.id.image)) }
                                 windowView.findViewById<TextView>(R.id.description).text = hotelInfo.name
                                 windowView.findViewById<TextView>(R.id.amount).text = hotelInfo.quote.original
                                 // The unit text starts with a space so that it sits apart from
                                 // the amount in front of it.
                                 windowView.findViewById<TextView>(R.id.unit).text = " " + resources.getString(
                                     R.string.hotel_api_detail_room_card_per_night
                                 )
                             }
                        }
                        else -> {}
                    }
                }
                windowView.findViewById<ConstraintLayout>(R.id.nearly_window).visibility = View.VISIBLE
                windowView.findViewById<ConstraintLayout>(R.id.hotel_window).visibility = View.GONE
            }
            // Returns the same view object each time, with its fields updated for this marker.
            return windowView
        }
    }
}
