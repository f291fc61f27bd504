/*
 * Wraps a Mapbox MapView so it can be driven through the MapAbsDelegate contract. initMap stores
 * the camera settings, requests the map asynchronously and registers this object as a lifecycle
 * observer. onMapReady then sets the initial camera, UI settings and listeners, and loads the
 * style. Once the style is loaded, a MapboxLayerManager is created and mapReady fires. When the
 * map finishes loading, zoom limits and padding are applied and mapLoadedComplete is set. Markers
 * are recorded in the inherited markerViewsList and drawn by MapBoxSymbolLayer, while
 * SingleSymbolLayer holds one redrawn marker image. Camera listener callbacks report start, moving
 * and end through isCameraMove and cameraMoveBehavior.
 */
package com.dravoro.cs_mapkit.delegate

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base_platform.log.LogUtil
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
import com.dravoro.cs_mapkit.layer.mapbox.MapboxLayerManager
import com.dravoro.cs_mapkit.symbolLayer.MapBoxSymbolLayer
import com.dravoro.cs_mapkit.symbolLayer.SingleSymbolLayer
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.cs_mapkit.utils.MapRelatedHelper
import com.dravoro.cs_mapkit.utils.toDip2Px
import com.dravoro.cs_mapkit.utils.toMapBox
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style

/**
 * Implements the map, camera and lifecycle listener interfaces so this one instance can register
 * itself with the map in onMapReady and with the activity lifecycle in initMap.
 */
class MapboxMapDelegate:MapAbsDelegate,OnMapReadyCallback, MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveListener,
    MapboxMap.OnMapClickListener, DefaultLifecycleObserver {
    /**
     * Set once in the constructor; every lifecycle method below forwards to it.
     */
    private val mapView: MapView
    /**
     * Assigned only in the setStyle callback, so updateMarkers checks isInitialized before reading
     * it.
     */
    private lateinit var mapBoxStyle: Style
    /**
     * Kept in dp; it is converted to pixels each time it is applied, and reapplied when the map
     * finishes loading.
     */
    private var cameraPadding: EdgeInsets? = null
    private var zoomBean: ZoomBean? = null
    /**
     * Holds at most one layer, the one built last by updateMarkers; it is deleted and nulled on
     * setMarkers, on deselection, and when the marker being cleaned is the current one.
     */
    private var singleSymbolLayer: SingleSymbolLayer? = null
    /**
     * True from the first onCameraMove of a gesture or animation until the following onCameraIdle.
     */
    var isCameraMove = false
    /**
     * Created by the first setUserLocation call with a position; later calls only move it.
     */
    private var locationMarker: Marker? = null
    /**
     * Null until onMapReady, so the null-safe calls on it do nothing before then.
     */
    private var mapBoxMapView: MapboxMap? = null
    private var defaultLatlng: Latlng? = null
    private var defaultZoomLevel: Double? = null
    private var mapBoxSymbolLayer: MapBoxSymbolLayer? = null
    /**
     * Set by the did-finish-loading listener; getCurrentLatLngBoundsInfo returns null until then.
     */
    private var mapLoadedComplete = false
    /**
     * Created together with the style, so addLayer, the layer click listener, removeLayers and
     * layer wrapping have no effect before the style loads.
     */
    private var layerManager: LayerManagerInterface? = null

    constructor (mapView: MapView): super() {
        this.mapView = mapView
    }
    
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
        // The host context must be an AppCompatActivity, because the cast on the next line throws
        // otherwise; the observer it adds drives the MapView lifecycle methods below.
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
        // useInFlutter is not used, so both overloads follow the same path.
        initMap(cameraPadding, zoomBean, defaultLatlng, defaultZoomLevel)
    }

    /**
     * Does nothing here; the lifecycle is tracked through the observer added in initMap.
     */
    override fun setLifecycleOwnerHelper(lifecycleHelper: LifecycleHelper?) {
    }

    // The symbol layer draws markers as style images, so there is no click animation to switch.
    override var markerClickAnimationEnabled: Boolean = false

    /**
     * Returns the raw Mapbox zoom of the camera, or null before onMapReady.
     */
    override fun getCurrentZoomLevel(): Double? {
        return mapBoxMapView?.cameraPosition?.zoom
    }

    /**
     * Both sides are compared after toMarkerId. filter builds a new list, so cleanMarkers can
     * remove from markerViewsList while it loops over its argument.
     */
    override fun cleanMarkersByIds(markerIds: List<String>) {
        val ids = markerIds.map { it.toMarkerId() }
        cleanMarkers(ArrayList(markerViewsList.filter { it.t.toMarkerId() in ids }))
    }

    override fun handleMarkerDeselection() {
        singleSymbolLayer?.deleteSelf()
        singleSymbolLayer = null
        // After this, cleanMarkers compares marker ids against -1 when it checks for the current
        // marker.
        mapBoxSymbolLayer?.currentMarkerId = -1
        mapBoxSymbolLayer?.hideInfoWindow()
    }

    /**
     * The dp padding is stored first, so a call made before the map exists is still applied once
     * loading finishes. The logo margins follow the left and bottom padding, so the logo sits
     * inside the padded area.
     */
    override fun updateMapCameraPadding(padding: EdgeInsets) {
        this.cameraPadding = padding
        val cameraPadding = padding.toDip2Px(mapView.context)
        mapBoxMapView?.run {
            setPadding(cameraPadding.left.toInt(), cameraPadding.top.toInt(), cameraPadding.right.toInt(),
                cameraPadding.bottom.toInt())
            uiSettings.setLogoMargins(cameraPadding.left.toInt(), 0, 0, cameraPadding.bottom.toInt())
        }
    }

    override fun updateMapZoomLevel(zoomLevel: Double) {
        // Set before every camera animation this class starts, so the move callbacks pass true;
        // onCameraIdle resets it to 1.
        cameraMoveBehavior = 2
        mapBoxMapView?.animateCamera(CameraUpdateFactory.zoomTo(MapRelatedHelper.translateZoomLevel(zoomLevel, MapViewType.MAPBOX)))
    }

    override fun setMarkers(markers: ArrayList<MarkerViewEntity>) {
        // Before onMapReady the call returns here, and the markers are not recorded either.
        mapBoxMapView ?: return
        // The symbol layer is created lazily on the first setMarkers after the map exists.
        // addMarkers called before this only updates markerViewsList.
        if (this.mapBoxSymbolLayer == null) {
            this.mapBoxSymbolLayer = MapBoxSymbolLayer(mapView, mapBoxMapView!!,showChinaBoundaryLine)
        }
        // A full replacement discards the single redrawn marker image, which could otherwise show
        // a stale copy.
        this.singleSymbolLayer?.deleteSelf()
        this.singleSymbolLayer = null
        this.mapBoxSymbolLayer?.setMarkers(markers)
        // Stores the caller's list object itself, so later changes the caller makes to it also
        // change markerViewsList.
        this.markerViewsList = markers
    }

    override fun updateMarkers(markers: ArrayList<MarkerViewEntity>) {
        // The whole call is ignored until the style has fully loaded.
        if(::mapBoxStyle.isInitialized && mapBoxStyle.isFullyLoaded){
            if(markers.size>1){
                // Sorts the caller's list in place, ascending by zIndex with null treated as 0, so
                // higher zIndex markers are handled last; for example 2, null, 1 becomes null, 1,
                // 2.
                markers.sortBy{ it.zIndex ?: 0f }
            }
            for (item in markers) {
                val markerId = item.t.toMarkerId()
                // Each pass deletes the previous single layer, so after the loop only the last
                // item's image remains in it.
                this.singleSymbolLayer?.deleteSelf()
                this.singleSymbolLayer = null
                mapView.context?.let {
                    val currentMarkerViewEntity = markerViewsList.find { it.t.toMarkerId() == markerId }
                    // The context is cast to FragmentActivity, and the marker view is rendered to
                    // a bitmap that is used both for the single layer and for the symbol layer
                    // update.
                    val image =  MapHelper.createDrawableFromView(it as FragmentActivity, item.markerView)
                    singleSymbolLayer = SingleSymbolLayer.Builder()
                        .setStyle(mapBoxStyle)
                        .setImage(BitmapDrawable(null, image))
                        .setLat(item.latlng.lat)
                        .setLng(item.latlng.lng)
                        .setAnchor(item.anchorType)
                        .build()
                    // The symbol layer gets the same bitmap under the marker's id, together with
                    // its info window view.
                    mapBoxSymbolLayer?.updateMarkerAndInfoWidowView(markerId, image, item.infoWinView)
                }
            }
        }
    }

    override fun cleanMarkers(markers: ArrayList<MarkerViewEntity>) {
        for (postspro in markers) {
            val mapMarkerId = postspro.t.toMarkerId()
            val currentMarkerId = mapBoxSymbolLayer?.currentMarkerId
            // When the removed marker is the selected one, its single-layer copy is dropped as
            // well, so no image of it is left on the map.
            if(currentMarkerId == mapMarkerId){
                singleSymbolLayer?.deleteSelf()
                singleSymbolLayer = null
            }
            // Removes every list entry with that id, including duplicates, not only the first.
            markerViewsList.removeAll { it.t.toMarkerId() == mapMarkerId}
            mapBoxSymbolLayer?.cleanMarker(postspro)
        }
        // The style is rebuilt once after all removals rather than once per marker.
        mapBoxSymbolLayer?.reBuildStyle()
    }

    override fun clickMapMarker(t: Any) {
        // An unknown id returns here without any effect.
        val markerEntity = markerViewsList.find { it.t.toMarkerId() == t.toMarkerId() }?:return
        // The symbol layer reports back a marker id; it is resolved again against markerViewsList
        // before markerClickListener receives the entity.
        mapBoxSymbolLayer?.clickMapMarker(markerEntity.latlng.toMapBox(), markerEntity.t.toMarkerId()){ markerId ->
            markerViewsList.find { it.t.toMarkerId() == markerId }?.run { markerClickListener.invoke(this) }
        }
    }

    override fun getCurrentLatLngBoundsInfo(): LatLngBoundsOutputParam? {
        // Returns null before the map has finished loading, and also when no projection or visible
        // region is available.
        return if(mapLoadedComplete){
            mapBoxMapView?.projection?.getVisibleRegion(false)?.latLngBounds?.let {
                // The first point is the camera target, followed by the four visible-region
                // corners.
                val outputLatlng = Latlng(mapBoxMapView!!.cameraPosition.target.latitude, mapBoxMapView!!.cameraPosition.target.longitude)
                val northEastLatlngFinal = Latlng(it.northEast.latitude, it.northEast.longitude)
                val southWestLatlngFinal = Latlng(it.southWest.latitude, it.southWest.longitude)
                val southEastLatlngFinal = Latlng(it.southEast.latitude, it.southEast.longitude)
                val northWestLatlngFinal = Latlng(it.northWest.latitude, it.northWest.longitude)
                // The zoom is the raw Mapbox value; it is not passed back through
                // translateZoomLevel.
                LatLngBoundsOutputParam(outputLatlng, northEastLatlngFinal, southWestLatlngFinal, southEastLatlngFinal, northWestLatlngFinal, mapBoxMapView!!.cameraPosition.zoom)
            }
        }else{
            null
        }
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapBoxMapView = mapboxMap
        // The initial camera is set only when at least one default is given; a default that is
        // missing is left to the map's own value.
        if(defaultLatlng != null || defaultZoomLevel != null){
            mapboxMap?.run {
                val cameraPosition = CameraPosition.Builder()
                this@MapboxMapDelegate.defaultLatlng?.let {
                    cameraPosition.target(it.toMapBox())
                }
                this@MapboxMapDelegate.defaultZoomLevel?.let {
                    cameraPosition.zoom(it)
                }
                // Applied directly, without animation, so no animation callback fires for it.
                mapboxMap.cameraPosition = cameraPosition.build()
            }
        }
        // Compass, tilt and rotation are turned off, which keeps the camera north-up and flat; the
        // logo is shown and attribution is hidden.
        mapBoxMapView!!.uiSettings.run{
            isCompassEnabled = false
            isLogoEnabled = true
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isAttributionEnabled = false
        }
        mapBoxMapView!!.run {
            addOnCameraIdleListener(this@MapboxMapDelegate)
            addOnCameraMoveListener(this@MapboxMapDelegate)
            addOnMapClickListener(this@MapboxMapDelegate)
            // The style loads asynchronously, so mapBoxStyle, layerManager and the mapReady
            // callback all become available only inside this block.
            setStyle("mapbox://styles/mapbox/streets-v11"){it ->
                mapBoxStyle = it
                layerManager = MapboxLayerManager(mapBoxStyle, mapboxMap)
                mapReady?.invoke()
            }
        }
        // When the map finishes loading, the zoom limits fall back to 0 and 20 for missing fields,
        // and the stored padding is applied again so a value set earlier takes effect.
        mapView.addOnDidFinishLoadingMapListener {
            this.mapLoadedComplete = true

            this.zoomBean?.let {
                this.mapBoxMapView?.setMinZoomPreference((it.minZoom ?: 0f).toDouble())
                this.mapBoxMapView?.setMaxZoomPreference((it.maxZoom ?: 20f).toDouble())
            }
            this.cameraPadding?.let {
                updateMapCameraPadding(it)
            }
            mapLoadListener?.onMapLoaded()
        }
    }

    /**
     * No permission check happens here, so the caller must already hold location permission before
     * enabling.
     */
    @SuppressLint("MissingPermission")
    override fun userLocationEnabled(locationEnabled: Boolean) {
        // Disabling only turns the component off and leaves it activated. Re-enabling afterwards
        // switches it back on at the activated check, without activating it again.
        if(!locationEnabled){
            mapBoxMapView?.locationComponent?.isLocationComponentEnabled = false
        }else{
            if(mapBoxMapView?.locationComponent?.isLocationComponentActivated == true) {
                mapBoxMapView?.locationComponent?.isLocationComponentEnabled = true
                return
            }
            // Activation waits for the style through getStyle. It uses the default location engine
            // and the COMPASS render mode.
            this.mapBoxMapView?.getStyle {
                val locationComponentActivationOptions = LocationComponentActivationOptions
                    .builder(mapView.context, it)
                    .useDefaultLocationEngine(true)
                    .build()
                mapBoxMapView?.locationComponent?.run {
                    activateLocationComponent(locationComponentActivationOptions)
                    isLocationComponentEnabled = true
                    renderMode = RenderMode.COMPASS
                }
            }
        }
    }

    /**
     * A null latlng is ignored. The icon from userInfo.drawable is used only when the marker is
     * first created, so later calls move the marker but keep its icon.
     */
    override fun setUserLocation(userInfo: UserLatlngInfoBean) {
        userInfo.latlng?.run {
            if(locationMarker == null){
                locationMarker = mapBoxMapView?.addMarker(MarkerOptions().position(this.toMapBox()).icon(IconFactory.getInstance(mapView.context).fromResource(userInfo.drawable)))
            }else{
                locationMarker?.position = this.toMapBox()
            }
        }
    }

    /**
     * When zoomLevel is null the current zoom is kept and only the center changes. The callbacks
     * are relayed from Mapbox's CancelableCallback.
     */
    override fun moveToCenterWithCamera(param: CameraPositionParam, durationMs: Int, mapMoveFinishCallback: (() -> Unit)?, mapMoveCancelCallback: (() -> Unit)?) {
        cameraMoveBehavior = 2
        val cancelableCallback = object : MapboxMap.CancelableCallback{
            override fun onCancel() {
                mapMoveCancelCallback?.invoke()
            }

            override fun onFinish() {
                mapMoveFinishCallback?.invoke()
            }
        }
        if(param.zoomLevel != null){
            mapBoxMapView?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(param.latlng.lat, param.latlng.lng), param.zoomLevel!!), durationMs, cancelableCallback)
        }else{
            mapBoxMapView?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(param.latlng.lat, param.latlng.lng)), durationMs, cancelableCallback)
        }
    }

    /**
     * Wraps the positions of every marker currently recorded in markerViewsList.
     */
    override fun moveCameraToWrapAllMarkers(padding: EdgeInsets?, defaultPadding: Float?, durationMs: Int, mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?, mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?){
        val latlngs = mutableListOf<Latlng>()
        markerViewsList.forEach {
            latlngs.add(it.latlng)
        }
        wrapMarkers(latlngs, padding, defaultPadding, durationMs, mapMoveByLatLngBoundsFinishCallback, mapMoveByLatLngBoundsCancelCallback)
    }

    override fun moveCameraToWrapLatlngBoundsMarkers(param: LatlngBoundsInputParam, durationMs: Int, mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?, mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?){
        wrapMarkers(param.latlngs, param.padding, param.defaultPadding, durationMs, mapMoveByLatLngBoundsFinishCallback, mapMoveByLatLngBoundsCancelCallback)
    }

    /**
     * With two or more points, the camera fits their bounds. Each side uses its padding value, or
     * defaultPadding when padding is null, or 0, converted from dp to px; for example, null
     * padding with defaultPadding 20 gives 20dp on all four sides. With one point, the camera only
     * recenters at the current zoom. With none, no animation starts and neither callback is
     * called.
     */
    private fun wrapMarkers(latlngs: List<Latlng>, padding: EdgeInsets?, defaultPadding: Float?, duration: Int, mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?, mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?){
        cameraMoveBehavior = 2
        val cancelableCallback = object : MapboxMap.CancelableCallback{
            override fun onCancel() {
                mapMoveByLatLngBoundsCancelCallback?.invoke()
            }

            override fun onFinish() {
                mapMoveByLatLngBoundsFinishCallback?.invoke()
            }
        }
        val offset = defaultPadding ?: 0f
        if(latlngs.size > 1){
            val boundsPaddingBuilder = LatLngBounds.Builder()
            for (item in latlngs) {
                boundsPaddingBuilder.include(LatLng(item.lat, item.lng))
            }
            val latLngBounds = boundsPaddingBuilder.build()
            val left = MapHelper.dip2px(mapView.context, padding?.left ?: offset)
            val top = MapHelper.dip2px(mapView.context, padding?.top ?: offset)
            val right = MapHelper.dip2px(mapView.context, padding?.right ?: offset)
            val bottom = MapHelper.dip2px(mapView.context, padding?.bottom ?: offset)
            val update = CameraUpdateFactory.newLatLngBounds(latLngBounds, left, top, right, bottom)
            mapBoxMapView?.animateCamera(update, duration, cancelableCallback)
        }else if(latlngs.size == 1){
            val latlngP = latlngs[0]
            mapBoxMapView?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(latlngP.lat, latlngP.lng)), duration, cancelableCallback)
        }
    }


    /**
     * Returns false before the map is ready, as well as when the point lies outside the visible
     * region.
     */
    override fun isLatlngInCamera(latlng: Latlng): Boolean {
        return mapBoxMapView?.projection?.getVisibleRegion(false)?.latLngBounds?.contains(LatLng(latlng.lat, latlng.lng))?:false
    }

    /**
     * The end is reported once per move. It passes whether the move came from this class's own
     * animation, then resets the flag to 1 for the next move.
     */
    override fun onCameraIdle() {
        if(isCameraMove){
            isCameraMove = false
            cameraMoveEnd?.invoke(cameraMoveBehavior == 2)
            cameraMoveBehavior = 1
        }
    }

    /**
     * The begin callback fires only on the first frame of a move; cameraMoving fires on every
     * frame.
     */
    override fun onCameraMove() {
        if(!isCameraMove){
            cameraBeginMove?.invoke(cameraMoveBehavior == 2)
        }
        isCameraMove = true
        cameraMoving?.invoke(cameraMoveBehavior == 2)
    }

    /**
     * Marker and info-window hits are resolved by the symbol layer first. Returning true consumes
     * the click; otherwise the layer manager decides, and false is returned when there is no map
     * or no MapboxLayerManager.
     */
    override fun onMapClick(point: LatLng): Boolean {
        mapBoxMapView?.run {
            val symbolHandled = mapBoxSymbolLayer?.handleClickLayer(
                point,
                this,
                { markerId ->
                    // 点击回调
                    markerViewsList.find { it.t.toMarkerId() == markerId }?.run {
                        markerClickListener.invoke(this)
                    }
                },
                { markerId ->
                    // InfoWindow 点击回调
                    markerViewsList.find { it.t.toMarkerId() == markerId }?.run {
                        infoWindowClickListener.invoke(this)
                    }
                })
            
            if (symbolHandled == true) {
                return true
            }

            val layerMgr = this@MapboxMapDelegate.layerManager
            if (layerMgr is MapboxLayerManager) {
                LogUtil.i(TAG, "LayerManager handlerLayerClick at point: $point")
                return layerMgr.handlerLayerClick(point)
            }
            LogUtil.w(TAG, "LayerManager is not MapboxLayerManager or is null")
        }
        
        return false
    }

    /**
     * Returns null while the style is missing or still loading; otherwise it returns whatever
     * createLayer gives for the GeoJSON.
     */
    override fun addLayer(layerGeoJson: String): String? {
        return if (mapBoxMapView?.style != null && mapBoxMapView?.style?.isFullyLoaded == true) {
            this@MapboxMapDelegate.layerManager?.createLayer(layerGeoJson)
        } else {
            null
        }
    }

    /**
     * Removes from the caller's list any entry whose id is already recorded. Duplicates inside the
     * new batch itself are kept.
     */
    override fun addMarkers(markers: ArrayList<MarkerViewEntity>) {
        for (postspro in markerViewsList) {
            markers.removeAll { it.t.toMarkerId() == postspro.t.toMarkerId()}
        }
        if(markers.size < 1)
            return
        // If setMarkers has not yet created the symbol layer, the markers are only recorded in the
        // list and are not drawn.
        this.mapBoxSymbolLayer?.addMarkers(markers)
        markerViewsList.addAll(markers)
    }

    override fun setLayerClickListener(layerClick: ((String) -> Unit)?) {
        this@MapboxMapDelegate.layerManager?.setLayerClickListener(layerClick)
    }

    override fun removeLayers(layerId: String?) {
        this@MapboxMapDelegate.layerManager?.removeLayers(layerId)
    }

    override fun moveCameraToWrapLayerAndCoordinate(layerId: String, latlngs: List<Latlng>?, padding: EdgeInsets?, animated: Boolean?) {
        // The padding is applied to the map first and also passed to the layer manager, which does
        // the actual camera move.
        cameraMoveBehavior = 2
        // 如果提供了内边距，先更新地图相机内边距
        if (padding != null) {
            updateMapCameraPadding(padding)
        }
        // 调用layerManager的moveCameraToWrapLayerAndCoordinate方法
        this@MapboxMapDelegate.layerManager?.moveCameraToWrapLayerAndCoordinate(layerId, latlngs, padding, animated)
    }

    override fun onStart(owner: LifecycleOwner) {
        mapView.onStart()
        LogUtil.i(TAG, "onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView.onStop()
        LogUtil.i(TAG, "onStop")
    }

    override fun onCreate(owner: LifecycleOwner) {
        // savedInstanceState comes from the parent delegate.
        mapView.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate")
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
        LogUtil.i(TAG, "onResume")
    }

    /**
     * Forwards to the MapView in the same way as onStop(owner), but without logging.
     */
    override fun onStop() {
        mapView.onStop()
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.onPause()
        LogUtil.i(TAG, "onPause")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
        LogUtil.i(TAG, "onSaveInstanceState")
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
        LogUtil.i(TAG, "onLowMemory")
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

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
        LogUtil.i(TAG, "onDestroy")
    }

    companion object {
        const val TAG = "MapboxMapDelegate"
    }
}
