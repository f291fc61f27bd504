/*
 * Adapts a Google Maps MapView to the shared map delegate contract. It forwards host lifecycle
 * events to the MapView, waits for the asynchronous GoogleMap, then draws markers, moves the
 * camera and reports camera, marker and info window events through callbacks held by the base
 * delegate. initMap must run first: it stores the start settings and requests the map, and
 * onMapReady builds the marker collection and layer manager. Map calls made before onMapReady pass
 * through null-safe references and change nothing on the map. Entities live in markerViewsList,
 * while markersList pairs each entity with its drawn Marker, matched by toMarkerId;
 * cameraMoveBehavior set to 2 marks code-driven camera moves for the camera listeners.
 */
package com.dravoro.cs_mapkit.delegate

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_mapkit.R
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.LatLngBoundsOutputParam
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.LatlngBoundsInputParam
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.bean.UserLatlngInfoBean
import com.dravoro.cs_mapkit.bean.ZoomBean
import com.dravoro.cs_mapkit.layer.LayerManagerInterface
import com.dravoro.cs_mapkit.layer.google.GoogleLayerManager
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.cs_mapkit.utils.MapRelatedHelper
import com.dravoro.cs_mapkit.utils.toDip2Px
import com.dravoro.cs_mapkit.utils.toGoogle
import com.dravoro.cs_mapkit.utils.toMarkerId

/**
 * Implements the listener interfaces and DefaultLifecycleObserver itself, so one object receives
 * map, marker, camera, info window and lifecycle callbacks for the given mapView.
 */
class GoogleMapDelegate(private val mapView: MapView) :
    MapAbsDelegate(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnInfoWindowClickListener,
    DefaultLifecycleObserver {

    /**
     * lifecycle
     */
    override fun onCreate(owner: LifecycleOwner) {
        // savedInstanceState is not a parameter here, so the MapView receives whatever that
        // property holds when the owner reaches its create event.
        mapView.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        mapView.onStart()
        LogUtil.i(TAG, "onStart")

    }

    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
        LogUtil.i(TAG, "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.onPause()
        LogUtil.i(TAG, "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView.onStop()
        LogUtil.i(TAG, "onStop")
    }

    override fun onStop() {
    }

    // The overloads without an owner drive the MapView when the host is not a lifecycle owner.
    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    /**
     * Owner events arrive because initMap registers this object on the host activity's lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
        LogUtil.i(TAG, "onDestroy")
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
        LogUtil.i(TAG, "onLowMemory")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
        LogUtil.i(TAG, "onSaveInstanceState")
    }

    /**
     * Null until onMapReady, so every map call before then is skipped through the safe-call chain.
     */
    private var googleMapView: GoogleMap? = null
    /**
     * Start camera target and zoom, applied both in onMapReady and again in onMapLoaded.
     */
    private var defaultLatlng: Latlng? = null
    private var defaultZoomLevel: Double? = null
    /**
     * Built in onMapReady; the layer methods below return null or do nothing while it is null.
     */
    private var layerManager: LayerManagerInterface? = null
    /**
     * Kept so setMarkers can redraw the location marker after it clears the map's markers.
     */
    private var userLocationInfo: UserLatlngInfoBean? = null
    /**
     * The user location marker lives in markerCollection but never gets a pair in markersList, so
     * clicks on it match no entity.
     */
    private var locationMarker: Marker? = null
    private var cameraPadding: EdgeInsets? = null
    private var zoomBean: ZoomBean? = null
    private var markerCollection: MarkerManager.Collection? = null
    /**
     * Set in onMapLoaded; until then getCurrentLatLngBoundsInfo returns null.
     */
    private var mapLoadedComplete: Boolean = false
    /**
     * Each drawn marker paired with the entity it came from, so map callbacks that give a Marker
     * can be traced back to an entity.
     */
    private var markersList: ArrayList<Pair<MarkerViewEntity, Marker>> = arrayListOf()
    /**
     * The selected marker, set by clicks and cleared by deselection, removal or setMarkers;
     * updateMarkers refreshes its info window.
     */
    private var currentMarker: Pair<MarkerViewEntity, Marker>? = null
    /**
     * True from the first onCameraMove until the next onCameraIdle, so cameraBeginMove fires once
     * per move.
     */
    var isCameraMove: Boolean = false

    override fun initMap(
        cameraPadding: EdgeInsets?,
        zoomBean: ZoomBean?,
        defaultLatlng: Latlng?,
        defaultZoomLevel: Double?
    ) {
        this.cameraPadding = cameraPadding
        this.zoomBean = zoomBean
        this.defaultLatlng = defaultLatlng
        this.defaultZoomLevel = defaultZoomLevel
        // onMapReady runs later with the map. The next statement casts the context to
        // AppCompatActivity, so a MapView hosted in any other context throws ClassCastException.
        mapView.getMapAsync(this)
        (mapView.context as AppCompatActivity).lifecycle.addObserver(this)
    }

    override fun initMap(
        cameraPadding: EdgeInsets?,
        zoomBean: ZoomBean?,
        defaultLatlng: Latlng?,
        defaultZoomLevel: Double?,
        useInFlutter: Boolean
    ) {
        // useInFlutter does not change anything here; setup is the same as the four-argument form.
        initMap(cameraPadding, zoomBean, defaultLatlng, defaultZoomLevel)
    }

    /**
     * Lifecycle is taken from the activity in initMap, so a helper passed here is not used.
     */
    override fun setLifecycleOwnerHelper(lifecycleHelper: LifecycleHelper?) {
    }

    // Google markers are not animated on click; the flag is only kept.
    override var markerClickAnimationEnabled: Boolean = false

    override fun getCurrentZoomLevel(): Double? {
        // Null before onMapReady; the Float zoom from Google is widened to Double.
        return googleMapView?.cameraPosition?.zoom?.toDouble()
    }

    override fun cleanMarkersByIds(markerIds: List<String>) {
        // Ids are normalised once, then each entity is tested against the list, a linear scan per
        // entity.
        val ids = markerIds.map { it.toMarkerId() }
        // filter yields a separate list, so cleanMarkers can remove from markerViewsList while
        // looping over it; ArrayList matches its parameter type.
        cleanMarkers(ArrayList(markerViewsList.filter { it.t.toMarkerId() in ids }))
    }

    override fun handleMarkerDeselection() {
        // Hides only the selected marker's info window; the marker stays on the map.
        currentMarker?.second?.hideInfoWindow()
        currentMarker = null
    }

    /**
     * Entities are stored even before the map is ready, but markersAdd draws nothing then. An id
     * already present is not checked, so it gets a second Marker and pair.
     */
    override fun addMarkers(markers: ArrayList<MarkerViewEntity>) {
        markerViewsList.run {
            this.addAll(markers)
        }
        markersAdd(markers)
    }

    override fun cleanMarkers(markers: ArrayList<MarkerViewEntity>) {
        for (marker in markers) {
            // Drops every entity with this id, not just the first.
            markerViewsList.removeAll { it.t.toMarkerId() == marker.t.toMarkerId() }
            // Clears the selection when the removed entity is the selected one, so later updates
            // don't show its info window.
            if (currentMarker != null && marker.t.toMarkerId() == currentMarker!!.first.t.toMarkerId()) {
                currentMarker = null
            }
            // Only the first pair with this id has its Marker taken off the map; the next step
            // then drops every pair with that id.
            markersList.firstOrNull {
                it.first.t.toMarkerId() == marker.t.toMarkerId()
            }?.second?.remove()
            markersList.removeAll { it.first.t.toMarkerId() == marker.t.toMarkerId() }
        }
    }

    /**
     * Replaces the whole set: clears the selection, removes every drawn Marker, then draws the new
     * entities.
     */
    override fun setMarkers(markers: ArrayList<MarkerViewEntity>) {
        currentMarker = null
        for (marker in markersList) {
            marker.second.remove()
        }
        markersList.clear()
        // markerViewsList now refers to the caller's list itself, so later edits by either side
        // show up in both.
        markerViewsList = markers
        markersAdd(markers)
        //重新创建当前位置标记点
        if (userLocationInfo != null) {
            // The old location marker is removed from the map and its reference cleared. This
            // makes setUserLocation add a new one rather than moving it.
            locationMarker?.remove()
            locationMarker = null
            setUserLocation(userLocationInfo!!)
        }
    }

    /**
     * Updates only entities whose id already has a drawn marker; unknown ids are ignored rather
     * than added.
     */
    override fun updateMarkers(markers: ArrayList<MarkerViewEntity>) {
        for (marker in markers) {
            val thisMarker = markersList.firstOrNull {
                it.first.t.toMarkerId() == marker.t.toMarkerId()
            }
            if (thisMarker != null) {
                // Only when the updated entity is the selected one is its info window rebuilt from
                // the new view.
                if (currentMarker != null && currentMarker?.first?.t != null && marker.t.toMarkerId() == currentMarker!!.first.t!!.toMarkerId()) {
                    //更新当前打开的info windows
                    val infoWinView = marker.infoWinView
                    if (infoWinView != null) {
                        // The adapter is map-wide, so swapping it and calling showInfoWindow again
                        // makes Google render the new view.
                        updateInfoWindowAdapter(infoWinView)
                        thisMarker.second.showInfoWindow()
                    }
                    // Stores the new entity with the same Marker so later id checks and clicks use
                    // the updated data.
                    currentMarker = Pair(
                        first = marker,
                        second = thisMarker.second
                    )
                }
                // A null zIndex resets the marker to 0 rather than keeping its old value.
                thisMarker.second.zIndex = marker.zIndex ?: 0F
                thisMarker.second.position = MapRelatedHelper.adjustLatLngInChinaGoogle(
                    marker.latlng.lat,
                    marker.latlng.lng
                )
                // The icon is rendered again from the entity's view on every update, even if the
                // view did not change.
                thisMarker.second.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        MapHelper.createDrawableFromView(
                            mapView.context as FragmentActivity,
                            marker.markerView
                        )
                    )
                )

                // Matches by Marker identity so the pair keeps the same Marker but carries the new
                // entity.
                for (index in 0 until markersList.size) {
                    if (markersList[index].second == thisMarker.second) {
                        markersList[index] = Pair(marker, thisMarker.second)
                    }
                }

                // Keeps markerViewsList in step, so wrapping all markers uses the updated
                // coordinates.
                for (index in 0 until markerViewsList.size) {
                    if (markerViewsList[index].t.toMarkerId() == marker.t.toMarkerId()) {
                        markerViewsList[index] = marker
                    }
                }
            }
        }
    }

    /**
     *  set map padding
     */
    override fun updateMapCameraPadding(padding: EdgeInsets) {
        // The dp value is stored so onMapLoaded can apply it again; the map itself takes pixels.
        cameraPadding = padding
        val edgeInsetsDip2Px = padding.toDip2Px(mapView.context)
        googleMapView?.setPadding(
            edgeInsetsDip2Px.left.toInt(),
            edgeInsetsDip2Px.top.toInt(),
            edgeInsetsDip2Px.right.toInt(),
            edgeInsetsDip2Px.bottom.toInt()
        )
    }

    /**
     * Unlike moveToCenterWithCamera and onMapLoaded, which hand zoom levels to Google as they are,
     * this path converts the level through translateZoomLevel first.
     */
    override fun updateMapZoomLevel(zoomLevel: Double) {
        googleMapView?.animateCamera(
            CameraUpdateFactory.zoomTo(
                MapRelatedHelper.translateZoomLevel(zoomLevel, MapViewType.MAPBOX).toFloat()
            )
        )
    }

    /**
     * 获取当前MapView Region信息
     */
    override fun getCurrentLatLngBoundsInfo(): LatLngBoundsOutputParam? {
        // Null before onMapLoaded, and also when the camera or visible region is not yet
        // available.
        return if (mapLoadedComplete) {
            getLatLngBoundsOutputParam()
        } else {
            null
        }
    }

    /**
     * 跳转动画移动视角
     */
    override fun moveToCenterWithCamera(
        param: CameraPositionParam,
        durationMs: Int,
        mapMoveFinishCallback: (() -> Unit)?,
        mapMoveCancelCallback: (() -> Unit)?
    ) {
        // Marks the coming camera events as code-driven: onCameraMove and onCameraIdle then pass
        // true, and idle resets the value to 1.
        cameraMoveBehavior = 2
        // Google calls onFinish when the animation ends and onCancel when another camera change or
        // a gesture interrupts it.
        val cancelableCallback = object : GoogleMap.CancelableCallback {
            override fun onCancel() {
                mapMoveCancelCallback?.invoke()
            }

            override fun onFinish() {
                mapMoveFinishCallback?.invoke()
            }
        }
        // With a zoom level the camera moves and zooms together; without one it pans and keeps the
        // current zoom.
        if (param.zoomLevel != null) {
            googleMapView?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    MapRelatedHelper.adjustLatLngInChinaGoogle(
                        param.latlng.lat,
                        param.latlng.lng
                    ), param.zoomLevel!!.toFloat()
                ),
                durationMs,
                cancelableCallback
            )
        } else {
            googleMapView?.animateCamera(
                CameraUpdateFactory.newLatLng(
                    MapRelatedHelper.adjustLatLngInChinaGoogle(
                        param.latlng.lat,
                        param.latlng.lng
                    )
                ), durationMs, cancelableCallback
            )
        }
    }

    /**
     * 跳转动画移动视角包含所有markerView
     */
    override fun moveCameraToWrapAllMarkers(
        padding: EdgeInsets?,
        defaultPadding: Float?,
        durationMs: Int,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?
    ) {
        // Coordinates come from markerViewsList, so entities that were stored but not drawn before
        // the map was ready still count.
        val lngList = arrayListOf<Latlng>()
        for (markView in markerViewsList) {
            lngList.add(markView.latlng)
        }
        wrapMarkers(
            lngList, defaultPadding, durationMs, mapMoveByLatLngBoundsFinishCallback,
            mapMoveByLatLngBoundsCancelCallback
        )
    }

    /**
     * 跳转动画移动视角包含所有指定坐标集合
     */
    override fun moveCameraToWrapLatlngBoundsMarkers(
        param: LatlngBoundsInputParam,
        durationMs: Int,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?
    ) {
        wrapMarkers(
            param.latlngs, param.defaultPadding, durationMs, mapMoveByLatLngBoundsFinishCallback,
            mapMoveByLatLngBoundsCancelCallback
        )
    }

    /**
     * Returns the id from the layer manager, or null before onMapReady.
     */
    override fun addLayer(layerGeoJson: String): String? {
        val layerManager = this.layerManager
        return if (layerManager != null) {
            layerManager.createLayer(layerGeoJson)
        } else {
            null
        }
    }

    override fun isLatlngInCamera(latlng: Latlng): Boolean {
        // The point is converted the same way markers are placed before the visible bounds are
        // tested; false while no map exists.
        return googleMapView?.projection?.visibleRegion?.latLngBounds?.contains(
            MapRelatedHelper.adjustLatLngInChinaGoogle(
                latlng.lat,
                latlng.lng
            )
        ) ?: false

    }

    override fun removeLayers(layerId: String?) {
        val layerManager = this.layerManager
        if (layerManager != null) {
            layerManager.removeLayers(layerId)
        }
    }

    override fun moveCameraToWrapLayerAndCoordinate(
        layerId: String,
        latlngs: List<Latlng>?,
        padding: EdgeInsets?,
        animated: Boolean?
    ) {
        // Padding is applied before the layer manager moves, so the wrap is computed inside the
        // padded area.
        cameraMoveBehavior = 2
        if (padding != null) updateMapCameraPadding(padding)
        val layerManager = this.layerManager
        if (layerManager != null) {
            layerManager.moveCameraToWrapLayerAndCoordinate(layerId, latlngs, padding, animated)
        }
    }

    override fun setLayerClickListener(layerClick: ((String) -> Unit)?) {
        val layerManager = this.layerManager
        if (layerManager != null) {
            layerManager.setLayerClickListener(layerClick)
        }
    }

    /**
     * Enabling the location layer needs location permission to be granted beforehand; Google
     * throws SecurityException otherwise.
     */
    @SuppressLint("MissingPermission")
    override fun userLocationEnabled(locationEnabled: Boolean) {
        if (!locationEnabled) {
            googleMapView?.isMyLocationEnabled = false
            googleMapView?.uiSettings?.isCompassEnabled = false
        } else {
            // Already on: returns early so the compass is not set again.
            if (googleMapView?.isMyLocationEnabled == true) return
            googleMapView?.uiSettings?.isCompassEnabled = true
            googleMapView?.isMyLocationEnabled = true
        }
    }

    /**
     * The info is stored first, so it is kept even when latlng is null; in that case the marker is
     * neither added nor moved.
     */
    override fun setUserLocation(userInfo: UserLatlngInfoBean) {
        userLocationInfo = userInfo
        userInfo.latlng?.run {
            if (locationMarker == null) {
                // Created once in markerCollection; later calls only move it.
                locationMarker = markerCollection?.addMarker(
                    MarkerOptions().position(
                        MapRelatedHelper.amendLatlngOffset(
                            userInfo,
                            latlng = this
                        ).toGoogle()
                    ).apply {
                        icon(BitmapDescriptorFactory.fromResource(userInfo.drawable))
                        // Bottom-centre anchor puts the bottom edge of the icon on the coordinate.
                        anchor(0.5f, 1f)
                    }
                )
            } else {
                locationMarker?.position = MapRelatedHelper.amendLatlngOffset(
                    userInfo,
                    latlng = this
                ).toGoogle()
            }
        }
    }


    /**
     * Selects a marker from code and runs its click listener; no info window is shown and the
     * camera does not move. Unknown ids are ignored.
     */
    override fun clickMapMarker(t: Any) {
        markersList.find { any ->
            any.first.t.toMarkerId() == t.toMarkerId()
        }?.let {
            currentMarker = it
            it.first.markerClickListener.invoke(it.first)
        }
    }

    /**
     * Forwards the tap to the entity paired with this Marker; a Marker with no pair is ignored.
     */
    override fun onInfoWindowClick(marker: Marker) {
        markersList.find {
            it.second == marker
        }?.first?.run {
            infoWindowClickListener.invoke(this)
        }
    }

    /**
     * Repeats the start camera settings from onMapReady, then applies zoom limits and padding.
     */
    override fun onMapLoaded() {
        if (defaultLatlng != null) {
            val createNewLatLng = CameraUpdateFactory.newLatLng(defaultLatlng!!.toGoogle())
            googleMapView?.moveCamera(createNewLatLng)
        }
        if (defaultZoomLevel != null) {
            googleMapView?.animateCamera(CameraUpdateFactory.zoomTo(defaultZoomLevel!!.toFloat()))
        }
        // Set before the load listener runs, so bounds queries made inside that listener already
        // succeed.
        mapLoadedComplete = true
        if (zoomBean != null) {
            // A missing minZoom or maxZoom inside the bean falls back to 0 and 20.
            googleMapView?.setMinZoomPreference(zoomBean?.minZoom ?: 0.0f)
            googleMapView?.setMaxZoomPreference(zoomBean?.maxZoom ?: 20.0f)
        }
        if (cameraPadding != null) updateMapCameraPadding(cameraPadding!!)
        // Called last, after zoom limits and padding are in place.
        mapLoadListener?.onMapLoaded()

    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMapView = googleMap
        // One MarkerManager is shared by this collection and the layer manager, so each collection
        // gets its own marker and info window listeners.
        val markerManager = MarkerManager(googleMap)
        markerCollection = markerManager.newCollection()
        markerCollection?.setOnMarkerClickListener(this)
        markerCollection?.setOnInfoWindowClickListener(this)


        // Layers need the ready map, so the layer manager cannot exist before this point.
        layerManager = GoogleLayerManager(
            googleMapView = googleMapView!!,
            markerManager = markerManager,
            groundOverlayManager = GroundOverlayManager(googleMap),
            polygonManager = PolygonManager(googleMap),
            polylineManager = PolylineManager(googleMap)
        )
        if (defaultLatlng != null) {
            val createNewLatLng = CameraUpdateFactory.newLatLng(defaultLatlng!!.toGoogle())
            googleMapView?.moveCamera(createNewLatLng)
        }
        if (defaultZoomLevel != null) {
            googleMapView?.animateCamera(CameraUpdateFactory.zoomTo(defaultZoomLevel!!.toFloat()))
        }
        // Default controls and tilt and rotate gestures are turned off.
        googleMapView?.uiSettings?.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isMapToolbarEnabled = false
        }
        googleMapView?.run {
            // The map style is JSON read from a string resource.
            setMapStyle(
                MapStyleOptions(
                    mapView.context.resources.getString(R.string.google_map_style_gson)
                )
            )
            // The loaded callback fires once tiles have rendered, after this method.
            setOnMapLoadedCallback(this@GoogleMapDelegate)
            setOnCameraIdleListener(this@GoogleMapDelegate)
            setOnCameraMoveListener(this@GoogleMapDelegate)
        }
        // Told last, once listeners and managers exist, so callers can add markers from it.
        mapReady?.invoke()

    }

    override fun onCameraIdle() {
        // Example: moveToCenterWithCamera sets 2, so begin, moving and end all report true and
        // idle resets to 1; a later drag then reports false throughout.
        if (isCameraMove) {
            isCameraMove = false
            cameraMoveEnd?.invoke(cameraMoveBehavior == 2);
            cameraMoveBehavior = 1
        }

    }

    override fun onCameraMove() {
        if (!isCameraMove) {
            cameraBeginMove?.invoke(cameraMoveBehavior == 2)
        }
        isCameraMove = true
        cameraMoving?.invoke(cameraMoveBehavior == 2)
    }

    /**
     * Every pair is checked, so with duplicate ids the last match becomes currentMarker. Returning
     * true consumes the click, so Google neither centres the camera nor opens an info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        markersList.forEach {
            if (it.second == marker) {
                currentMarker = it
                it.first.markerClickListener.invoke(it.first)
            }
        }
        return markerClickDefaultBehavior
    }

    /**
     * 计算出可视区域中心及四角Latlng信息和缩放比例
     */
    private fun getLatLngBoundsOutputParam(): LatLngBoundsOutputParam? {
        val centerPoint = googleMapView?.cameraPosition?.target
        if (centerPoint != null) {
            // Results are converted back to WGS84 with MapHelper, the reverse of the conversion
            // used when placing points.
            val centerPointOutput = MapHelper.adjustLatLngInChinaToWgs84(
                centerPoint.latitude,
                centerPoint.longitude
            )
            val bounds = googleMapView?.projection?.visibleRegion?.latLngBounds
            if (bounds != null) {
                val northeastOutPut =
                    MapHelper.adjustLatLngInChinaToWgs84(bounds.northeast.latitude, bounds.northeast.longitude)
                val southwestOutPut =
                    MapHelper.adjustLatLngInChinaToWgs84(bounds.southwest.latitude, bounds.southwest.longitude)
                // The other two corners mix the bounds: south-west (10, 20) and north-east (11,
                // 21) give south-east (10, 21) and north-west (11, 20).
                val southeastOutPut =
                    MapHelper.adjustLatLngInChinaToWgs84(bounds.southwest.latitude, bounds.northeast.longitude)
                val northwestOutPut =
                    MapHelper.adjustLatLngInChinaToWgs84(bounds.northeast.latitude, bounds.southwest.longitude)
                return LatLngBoundsOutputParam(
                    contreLatlng = centerPointOutput,
                    neLatlng = northeastOutPut,
                    swLatlng = southwestOutPut,
                    seLatlng = southeastOutPut,
                    nwLatlng = northwestOutPut,
                    zoomLevel = googleMapView!!.cameraPosition.zoom.toDouble()
                )
            }
        }
        return null
    }

    /**
     * Adds each entity's Marker to the map; with no anchorType the anchor is bottom-centre.
     */
    private fun markersAdd(markers: ArrayList<MarkerViewEntity>) {
        for (marker in markers) {
            val markerLatling = marker.latlng
            // Add a marker to the map
            val realGoogleMarker =
                markerCollection?.addMarker(
                    MarkerOptions()
                        .position(
                            MapRelatedHelper.adjustLatLngInChinaGoogle(
                                markerLatling.lat,
                                markerLatling.lng
                            )
                        )
                        .apply {
                            icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    MapHelper.createDrawableFromView(
                                        mapView.context as FragmentActivity,
                                        marker.markerView
                                    )
                                )
                            )
                            anchor(marker.anchorType?.u ?: 0.5F, marker.anchorType?.v ?: 1F)
                        }
                )
            // Null when markerCollection is missing before onMapReady; the entity then stays only
            // in markerViewsList and is never drawn.
            if (realGoogleMarker != null) {
                markersList.add(Pair(marker, realGoogleMarker))
            }
        }
    }

    /**
     * The adapter is map-wide, so this one view serves every marker's info window until it is
     * replaced.
     */
    private fun updateInfoWindowAdapter(view: View) {
        googleMapView?.setInfoWindowAdapter(InfoWindowAdapter(view))
    }

    /**
     * Returning a view from getInfoWindow replaces the whole window frame; when it is null, Google
     * asks getInfoContents and, getting null there too, draws its default window.
     */
    inner class InfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        private var infoWindowView: View? = null

        constructor(infoWindowView: View?) {
            this.infoWindowView = infoWindowView
        }

        override fun getInfoWindow(marker: Marker): View? {
            return this.infoWindowView
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    /**
     * 计算包含所有指定坐标的视角中心点Latlng和缩放比例, 并动画移动视角
     */
    private fun wrapMarkers(
        lngList: List<Latlng>,
        defaultPadding: Float?,
        durationMs: Int,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?
    ) {
        // An empty list starts no animation, so neither callback fires and cameraMoveBehavior
        // stays 2 until the next idle.
        cameraMoveBehavior = 2
        val cancelableCallback = object : GoogleMap.CancelableCallback {
            override fun onCancel() {
                mapMoveByLatLngBoundsCancelCallback?.invoke()
            }

            override fun onFinish() {
                mapMoveByLatLngBoundsFinishCallback?.invoke()
            }
        }
        when {
            // Bounds need the map laid out with a size, since Google throws IllegalStateException
            // otherwise; padding is converted from dp to pixels.
            lngList.size > 1 -> {
                val mapBuilder = LatLngBounds.Builder()
                for (marker in lngList) {
                    val markerLatling = marker
                    mapBuilder.include(
                        MapRelatedHelper.adjustLatLngInChinaGoogle(
                            markerLatling.lat,
                            markerLatling.lng
                        )
                    )
                }
                googleMapView?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        mapBuilder.build(),
                        MapHelper.dip2px(mapView.context, defaultPadding ?: 0F)
                    ),
                    durationMs,
                    cancelableCallback
                )

            }
            // A single point only pans and keeps the current zoom, because bounds around one point
            // would zoom to the maximum.
            lngList.size == 1 -> {
                val latling = lngList[0]
                googleMapView?.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        MapRelatedHelper.adjustLatLngInChinaGoogle(latling.lat, latling.lng)
                    ),
                    durationMs,
                    cancelableCallback
                )
            }
        }

    }

    companion object {
        /**
         * Tag used for the lifecycle log lines.
         */
        const val TAG = "GoogleMapDelegate"
    }
}
