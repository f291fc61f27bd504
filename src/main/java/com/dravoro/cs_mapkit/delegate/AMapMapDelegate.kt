/*
 * Binds the library's abstract map delegate to an AMap MapView. The first initMap call sets up the
 * SDK and the map, registers this object as the map's load, camera, marker-click and info-window
 * listener, and attaches it to the hosting activity's lifecycle. Markers are held twice: as
 * entities in the inherited markerViewsList and as entity/SDK-marker pairs in markersList, and the
 * add, update and removal methods keep the two in step, along with the selection pair and two icon
 * bitmap caches. Code-driven camera moves set cameraMoveBehavior, which lets the begin, moving and
 * end callbacks tell them apart from gestures; it resets to user when a move finishes. Coordinates
 * pass through MapRelatedHelper converters on the way in and MapHelper.adjustLatLngInChinaToWgs84
 * on the way out.
 */
package com.dravoro.cs_mapkit.delegate

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.ExceptionLogger
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.LatLngBoundsOutputParam
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.LatlngBoundsInputParam
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.bean.UserLatlngInfoBean
import com.dravoro.cs_mapkit.bean.ZoomBean
import com.dravoro.cs_mapkit.constant.MAP_CAMERA_MOVE_BY_CODE
import com.dravoro.cs_mapkit.constant.MAP_CAMERA_MOVE_BY_USER
import com.dravoro.cs_mapkit.layer.amap.AMapLayerManager
import com.dravoro.cs_mapkit.provider.MapkitLogger
import com.dravoro.cs_mapkit.tracker.MapSnapshotProvider
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.cs_mapkit.utils.MapRelatedHelper
import com.dravoro.cs_mapkit.utils.toDip2Px
import com.dravoro.cs_mapkit.utils.toMarkerId
import java.util.Collections
import java.util.WeakHashMap

private const val NEW_LATLNG_BOUNDS_INSET_PX = 1

/**
 * The caller owns mapView. Lifecycle reaches it by two routes, the LifecycleOwner overloads from
 * DefaultLifecycleObserver and the no-argument abstract overloads, and the matching methods of
 * both routes end in the same MapView calls.
 */
class AMapMapDelegate(private val mapView: MapView) : MapAbsDelegate(), DefaultLifecycleObserver,
    AMap.OnMapLoadedListener, AMap.OnCameraChangeListener,
    AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    /**
     * Stays null until the first initMap. Every map call goes through ?., so a call made earlier
     * does nothing and raises no error.
     */
    private var aMap: AMap? = null
    /**
     * Stored as given. toDip2Px converts it to pixels wherever screen positions are computed;
     * getLatLngBoundsOutputParam without enhancedBehavior is the one place that uses the raw
     * values.
     */
    private var cameraPadding: EdgeInsets? = null
    /**
     * Pixel size of the map area inside the padding, computed by updateMapCameraPadding and zero
     * until then. For example, a 1080 px wide view with 48 px left and right padding gives 984.
     */
    private var cameraWidth: Int = 0
    private var cameraHeight: Int = 0
    private var zoomBean: ZoomBean? = null
    private var defaultLatlng: Latlng? = null
    private var defaultZoomLevel: Double? = null
    /**
     * Set at the end of onMapLoaded. It gates getCurrentLatLngBoundsInfo and decides whether
     * companion dispatchException still forwards SDK exceptions to this delegate.
     */
    private var mapLoadedComplete = false
    private var locationMarker: Marker? = null
    /**
     * Kept so that setMarkers can rebuild the location marker on top of a new marker set.
     */
    private var userLocationInfo: UserLatlngInfoBean? = null
    /**
     * Markers are appended in the order they are added. Because addMarkers and setMarkers sort
     * first, the SDK receives each batch in ascending zIndex.
     */
    private val markersList = ArrayList<Pair<MarkerViewEntity, Marker>>()

    /**
     * The selected pair, raised to zIndex 1000. previousMarker holds the pair selected before it.
     * Both are cleared when their marker is removed.
     */
    private var currentMarker: Pair<MarkerViewEntity, Marker>? = null
    private var previousMarker: Pair<MarkerViewEntity, Marker>? = null
    private var isMarkerClickAnimationEnabled: Boolean = false
    private var layerManager: AMapLayerManager? = null
    private var isCameraMove = false

    /**
     * animateMarkerScale adds each marker whose icon it swaps and removes it after the duration.
     * Marker removal, setMarkers, resetAllMarkersScale and destroy clear it.
     */
    private val animatingMarkers = mutableSetOf<Marker>()
    private val bitmapCache = mutableMapOf<String, Bitmap>()
    /**
     * Keys have the form "<markerId>_<scale>". For example, marker id 42 at scale 1.2f gives
     * "42_1.2".
     */
    private val scaledBitmapCache = mutableMapOf<String, Bitmap>()

    /**
     * Saves the configuration on every call. The SDK and map setup runs only while aMap is still
     * null, so later calls just update the stored values and re-register the lifecycle observer.
     */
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

        // Registered before SDK initialisation, so exceptions raised during initialize already
        // reach this delegate's tracker.
        registerDelegate(this)

        if (aMap == null) {
            try {
                // The exception logger is a static on MapsInitializer, so each initMap replaces
                // it. dispatchException fans reports out to every registered delegate that has not
                // finished loading, whichever instance installed the logger.
                MapsInitializer.setExceptionLogger(object : ExceptionLogger {
                    override fun onDownloaderException(p0: Int, p1: Int) {
                        // The pair (-1, -1) is dropped without logging or dispatch.
                        if (p0 == -1 && p1 == -1) return
                        mapLogger?.e(
                            mapOf(
                                "MapViewType" to MapViewType.AMAP.type,
                                "Exception" to "AMap ExceptionLogger onDownloaderException : p0_$p0, p1_$p1"
                            )
                        )
                        dispatchException("DownloaderException", "p0_$p0, p1_$p1")
                    }

                    override fun onException(p0: Throwable?) {
                        mapLogger?.e(
                            mapOf(
                                "MapViewType" to MapViewType.AMAP.type,
                                "Exception" to "AMap ExceptionLogger onException : ${p0?.message}",
                            )
                        )
                        // When the throwable is null, the error code is an empty string and the
                        // message is null.
                        dispatchException(p0?.javaClass?.simpleName ?: "", p0?.message)
                    }
                })

                MapsInitializer.initialize(mapView.context)
            } catch (e: Exception) {
                // A failed initialize is only logged. Map setup below still runs.
                mapLogger?.e(
                    mapOf(
                        "MapViewType" to MapViewType.AMAP.type,
                        "Exception" to "initialize : ${e.message}"
                    )
                )
            }

            MapsInitializer.loadWorldVectorMap(true)
            // 3dmap 8.0.0 (the served SDK) has no privacy gate: updatePrivacyShow/updatePrivacyAgree come with later SDKs.
            // MapsInitializer.updatePrivacyShow(mapView.context, true, true)
            // MapsInitializer.updatePrivacyAgree(mapView.context, true)

            mapView.map.apply {
                uiSettings?.apply {
                    isCompassEnabled = false
                    isMyLocationButtonEnabled = false
                    isTiltGesturesEnabled = false
                    isRotateGesturesEnabled = false
                    isZoomControlsEnabled = false
                    logoPosition = 0
                    isGestureScaleByMapCenter = true
                }

                // The logger reads mapLogger on each call, so the layer manager sees any logger
                // assigned later.
                layerManager = AMapLayerManager(mapView, object : MapkitLogger() {
                    override fun e(message: Map<String, Any>, exception: Exception?) {
                        mapLogger?.e(message, exception)
                    }

                    override fun i(message: Map<String, Any>) {
                        mapLogger?.i(message)
                    }
                })

                setOnMapLoadedListener(this@AMapMapDelegate)
                setOnCameraChangeListener(this@AMapMapDelegate)
                setOnMarkerClickListener(this@AMapMapDelegate)
                setOnInfoWindowClickListener(this@AMapMapDelegate)
                // aMap is assigned only after all four listeners are attached.
                aMap = this

                // getMapReady fires here, after the listeners are attached and aMap is
                // assigned.
                mapReady?.invoke()
            }
        }

        try {
            // AppCompatActivity is a FragmentActivity, so the second branch alone would match
            // both. For any other context, lifecycle must be forwarded through the no-argument
            // methods. An exception here ends initMap without reporting.
            when (val context = mapView.context) {
                is AppCompatActivity -> context.lifecycle.addObserver(this)
                is FragmentActivity -> context.lifecycle.addObserver(this)
            }
        } catch (e: Exception) {
            return
        }
    }

    override fun initMap(
        cameraPadding: EdgeInsets?,
        zoomBean: ZoomBean?,
        defaultLatlng: Latlng?,
        defaultZoomLevel: Double?,
        useInFlutter: Boolean
    ) {
        // useInFlutter has no effect in this delegate.
        initMap(cameraPadding, zoomBean, defaultLatlng, defaultZoomLevel)
    }

    /**
     * Does nothing in this delegate; lifecycle arrives through the observer or the direct
     * overloads.
     */
    override fun setLifecycleOwnerHelper(lifecycleHelper: LifecycleHelper?) {
    }

    /**
     * The callback receives null when the map is not initialised or getMapScreenShot throws. Only
     * the one-argument SDK callback forwards the bitmap.
     */
    override fun snapshotProvider(): MapSnapshotProvider {
        return MapSnapshotProvider { callback ->
            aMap?.apply {
                try {
                    getMapScreenShot(object : AMap.OnMapScreenShotListener {
                        override fun onMapScreenShot(p0: Bitmap?) {
                            callback.invoke(p0)
                        }

                        override fun onMapScreenShot(p0: Bitmap?, p1: Int) {}
                    })
                } catch (e: Exception) {
                    callback.invoke(null)
                }
            } ?: callback.invoke(null)
        }
    }

    /**
     * Turns the padding into the inner camera rectangle and moves the map's center point to its
     * middle. Example: a 1080x1920 px view with padding left 48, right 48, top 300 and bottom 600
     * px gives a 984x1020 area and a center of (48+492, 300+510) = (540, 810). measuredWidth is
     * zero before layout; onMapLoaded re-applies the stored padding after the map has loaded.
     */
    override fun updateMapCameraPadding(padding: EdgeInsets) {
        cameraPadding = padding

        cameraPadding?.let { padding ->
            val cameraPadding = padding.toDip2Px(mapView.context)
            cameraWidth =
                (mapView.measuredWidth - cameraPadding.left - cameraPadding.right).toInt()
            cameraHeight =
                (mapView.measuredHeight - cameraPadding.top - cameraPadding.bottom).toInt()

            // cameraWidth is an Int, so cameraWidth / 2 uses integer division before being added
            // to the Float padding.
            val initX: Float = cameraPadding.left + cameraWidth / 2
            val initY: Float = cameraPadding.top + cameraHeight / 2

            aMap?.setPointToCenter(initX.toInt(), initY.toInt())
            aMap?.uiSettings?.apply {
                setLogoLeftMargin(cameraPadding.left.toInt())
                setLogoBottomMargin(cameraPadding.bottom.toInt())
            }
            // The layer manager gets the same inner size for its own camera fitting.
            layerManager?.updateCamera(cameraWidth, cameraHeight)
        }
    }

    /**
     * The zoom goes through translateZoomLevel for AMap and is animated with the SDK's default
     * duration. cameraMoveBehavior is not changed here.
     */
    override fun updateMapZoomLevel(zoomLevel: Double) {
        aMap?.animateCamera(
            CameraUpdateFactory.zoomTo(
                MapRelatedHelper.translateZoomLevel(zoomLevel, MapViewType.AMAP).toFloat()
            )
        )
    }

    override fun addMarkers(markers: ArrayList<MarkerViewEntity>) {
        // Sorts the caller's list in place by zIndex, with null counted as 0. sortBy is stable, so
        // equal values keep their order.
        if (markers.size > 1) {
            markers.sortBy { it.zIndex ?: 0f }
        }
        markerViewsList.addAll(markers)
        markersAdd(markers)
    }

    /**
     * Replaces every marker. It drops the selection, removes each SDK marker, takes the caller's
     * list object as markerViewsList, and recycles all cached bitmaps before the new markers are
     * built.
     */
    override fun setMarkers(markers: ArrayList<MarkerViewEntity>) {
        currentMarker = null
        previousMarker = null
        animatingMarkers.clear()

        markersList.forEach { it.second.remove() }
        markersList.clear()
        markerViewsList = markers
        clearAllBitmapCache()

        if (markers.size > 1) {
            markers.sortBy { it.zIndex ?: 0f }
        }
        markersAdd(markers)

        // The location marker is recreated so it stays on top of the new markers
        userLocationInfo?.let { userInfo ->
            locationMarker?.remove()
            locationMarker = null
            setUserLocation(userInfo)
        }
    }

    /**
     * Matches each entity to an existing pair by toMarkerId. Entities without a match are ignored,
     * not added. The SDK marker is reused, and its zIndex, position and icon are taken from the
     * new entity.
     */
    override fun updateMarkers(markers: ArrayList<MarkerViewEntity>) {
        if (markers.size > 1) {
            markers.sortBy { it.zIndex ?: 0f }
        }
        markers.forEach { markerEntity ->
            markersList.find { it.first.t.toMarkerId() == markerEntity.t.toMarkerId() }
                ?.let { (_, marker) ->
                    currentMarker?.let { currentMarker ->
                        val currentId = currentMarker.first.t?.toMarkerId()
                        // For the selected marker, a new info view replaces the adapter and the
                        // window is shown again. The selection pair is refreshed so it holds the
                        // new entity.
                        if (markerEntity.t.toMarkerId() == currentId) {
                            markerEntity.infoWinView?.let {
                                updateInfoWindowAdapter(it)
                                marker.showInfoWindow()
                            }

                            this.currentMarker = Pair(markerEntity, marker)
                        }
                    }
                    // Sets the zIndex to the entity's own value, including for the selected
                    // marker.
                    marker.zIndex = markerEntity.zIndex ?: 0f
                    marker.position = MapRelatedHelper.amapCoordinateConverter(
                        mapView.context,
                        markerEntity.latlng.lat,
                        markerEntity.latlng.lng
                    )
                    marker.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            MapHelper.createDrawableFromView(
                                mapView.context as Activity,
                                markerEntity.markerView
                            )
                        )
                    )
                    val markerId = markerEntity.t.toMarkerId().toString()
                    // The cached base bitmap and every scaled variant of this id are dropped
                    // without recycling, so the next scale call rebuilds them from the new view.
                    bitmapCache.remove(markerId)
                    scaledBitmapCache.keys.removeAll { it.startsWith("${markerId}_") }

                    // update list
                    for (i in 0..<markersList.size) {
                        // Pairs are matched by SDK marker identity, and markerViewsList entries by
                        // id.
                        if (markersList[i].second == marker) markersList[i] = Pair(markerEntity, marker)
                    }
                    for (i in 0..<markerViewsList.size) {
                        if (markerViewsList[i].t.toMarkerId() == markerEntity.t.toMarkerId()) {
                            markerViewsList[i] = markerEntity
                        }
                    }
                }
        }
    }

    /**
     * For each entity it removes the entries with the same id from markerViewsList and
     * markersList, clears any selection reference to it, and recycles its cached bitmaps. Then it
     * removes the SDK marker. Ids with no SDK marker are still removed from markerViewsList.
     */
    override fun cleanMarkers(markers: ArrayList<MarkerViewEntity>) {
        for (markerEntity in markers) {
            markerViewsList.removeAll { it.t.toMarkerId() == markerEntity.t.toMarkerId() }

            if (markerEntity.t.toMarkerId() == currentMarker?.first?.t?.toMarkerId()) {
                currentMarker = null
            }

            if (markerEntity.t.toMarkerId() == previousMarker?.first?.t?.toMarkerId()) {
                previousMarker = null
            }

            val markerPair =
                markersList.firstOrNull { it.first.t.toMarkerId() == markerEntity.t.toMarkerId() }

            if (markerPair != null) {
                animatingMarkers.remove(markerPair.second)
                val markerId = markerEntity.t.toMarkerId().toString()

                bitmapCache.remove(markerId)?.let { bitmap ->
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
                // The keys are copied with filter before removal, so the map is not changed while
                // its key set is being iterated.
                scaledBitmapCache.keys.filter { it.startsWith("${markerId}_") }.forEach { key ->
                    scaledBitmapCache.remove(key)?.let { bitmap ->
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                }
            }

            markerPair?.second?.let { marker ->
                marker.remove()
            }

            markersList.removeAll {
                it.first.t.toMarkerId() == markerEntity.t.toMarkerId()
            }
        }
    }

    /**
     * Same removal as cleanMarkers, keyed by id strings compared through toMarkerId. The cache
     * lookups use the given string as is.
     */
    override fun cleanMarkersByIds(markerIds: List<String>) {
        markerIds.forEach { markerId ->
            markerViewsList.removeAll { it.t.toMarkerId() == markerId.toMarkerId() }

            if (markerId.toMarkerId() == currentMarker?.first?.t?.toMarkerId()) {
                currentMarker = null
            }

            if (markerId.toMarkerId() == previousMarker?.first?.t?.toMarkerId()) {
                previousMarker = null
            }

            val markerPair =
                markersList.firstOrNull { it.first.t.toMarkerId() == markerId.toMarkerId() }

            markerPair?.let {
                animatingMarkers.remove(it.second)
                it.second.remove()
                markersList.remove(it)

                bitmapCache.remove(markerId)?.let { bitmap ->
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
                scaledBitmapCache.keys.filter {
                    it.startsWith("${markerId}_")
                }.forEach { key ->
                    scaledBitmapCache.remove(key)?.let { bitmap ->
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                }
            }
        }
    }

    /**
     * With enhancedBehavior, the point is projected to screen pixels and tested against the padded
     * rectangle, edges included. Example: with width 1080 and right inset 48, x must lie in
     * [leftInset, 1032]. Without enhancedBehavior, or before the view has a size, it tests the
     * visible region bounds, which ignore padding. It returns false when the map or projection is
     * missing.
     */
    override fun isLatlngInCamera(latlng: Latlng): Boolean {
        if (enhancedBehavior) {
            val map = aMap ?: return false
            val projection = map.projection ?: return false

            val amapLatLng =
                MapRelatedHelper.amapCoordinateConverter(mapView.context, latlng.lat, latlng.lng)
            val screenPoint: Point? = projection.toScreenLocation(amapLatLng)
            if (screenPoint == null) {
                return false
            }

            val padding = cameraPadding?.toDip2Px(mapView.context)
            val leftInset = padding?.left?.toInt() ?: 0
            val topInset = padding?.top?.toInt() ?: 0
            val rightInset = padding?.right?.toInt() ?: 0
            val bottomInset = padding?.bottom?.toInt() ?: 0

            val mapWidth = mapView.measuredWidth
            val mapHeight = mapView.measuredHeight
            if (mapWidth > 0 && mapHeight > 0) {
                val withinHorizontal =
                    screenPoint.x >= leftInset && screenPoint.x <= mapWidth - rightInset
                val withinVertical =
                    screenPoint.y >= topInset && screenPoint.y <= mapHeight - bottomInset

                return withinHorizontal && withinVertical
            } else {
                val bounds = projection.visibleRegion?.latLngBounds ?: return false
                return bounds.contains(amapLatLng)
            }
        }

        return aMap?.projection?.visibleRegion?.latLngBounds?.contains(
            MapRelatedHelper.amapCoordinateConverter(mapView.context, latlng.lat, latlng.lng)
        ) ?: false
    }

    /**
     * Returns null until onMapLoaded has run.
     */
    override fun getCurrentLatLngBoundsInfo(): LatLngBoundsOutputParam? {
        if (mapLoadedComplete) {
            return getLatLngBoundsOutputParam()
        }
        return null
    }

    override fun getCurrentZoomLevel(): Double? {
        // This is the raw AMap zoom; it is not translated back through MapRelatedHelper.
        return aMap?.cameraPosition?.zoom?.toDouble()
    }

    override fun moveCameraToWrapAllMarkers(
        padding: EdgeInsets?,
        defaultPadding: Float?,
        durationMs: Int,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?
    ) {
        // Positions come from every entry of markerViewsList, including entities that never got an
        // SDK marker.
        val markerLatLngs = ArrayList<Latlng>()
        for (markerView in markerViewsList) {
            markerLatLngs.add(markerView.latlng)
        }

        wrapMarkers(
            markerLatLngs,
            defaultPadding,
            durationMs,
            mapMoveByLatLngBoundsFinishCallback,
            mapMoveByLatLngBoundsCancelCallback
        )
    }

    override fun moveCameraToWrapLatlngBoundsMarkers(
        param: LatlngBoundsInputParam,
        durationMs: Int,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?
    ) {
        wrapMarkers(
            param.latlngs,
            param.defaultPadding,
            durationMs,
            mapMoveByLatLngBoundsFinishCallback,
            mapMoveByLatLngBoundsCancelCallback
        )
    }

    override fun moveCameraToWrapLayerAndCoordinate(
        layerId: String,
        latlngs: List<Latlng>?,
        padding: EdgeInsets?,
        animated: Boolean?
    ) {
        // Marked as a code move before the layer manager moves the camera, so the camera callbacks
        // report true.
        cameraMoveBehavior = MAP_CAMERA_MOVE_BY_CODE
        layerManager?.moveCameraToWrapLayerAndCoordinate(layerId, latlngs, padding, animated)
    }

    override fun moveToCenterWithCamera(
        param: CameraPositionParam,
        durationMs: Int,
        mapMoveFinishCallback: (() -> Unit)?,
        mapMoveCancelCallback: (() -> Unit)?
    ) {
        cameraMoveBehavior = MAP_CAMERA_MOVE_BY_CODE

        // The SDK's finish and cancel map one-to-one onto the caller's callbacks.
        val callback = object : AMap.CancelableCallback {
            override fun onFinish() {
                mapMoveFinishCallback?.invoke()
            }

            override fun onCancel() {
                mapMoveCancelCallback?.invoke()
            }
        }

        // param.zoomLevel is passed to the SDK unchanged, without translateZoomLevel.
        if (param.zoomLevel != null) {
            aMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    MapRelatedHelper.amapCoordinateConverter(
                        mapView.context,
                        param.latlng.lat,
                        param.latlng.lng
                    ),
                    param.zoomLevel.toFloat()
                ),
                durationMs.toLong(),
                callback
            )
        } else {
            aMap?.animateCamera(
                CameraUpdateFactory.newLatLng(
                    MapRelatedHelper.amapCoordinateConverter(
                        mapView.context,
                        param.latlng.lat,
                        param.latlng.lng,
                    )
                ),
                durationMs.toLong(),
                callback
            )
        }
    }

    override fun removeLayers(layerId: String?) {
        layerManager?.removeLayers(layerId)
    }

    override fun addLayer(layerGeoJson: String): String? {
        return layerManager?.createLayer(layerGeoJson)
    }

    override fun setLayerClickListener(layerClick: ((layerId: String) -> Unit)?) {
        layerManager?.setLayerClickListener(layerClick)
    }

    /**
     * Restores the selected marker's own zIndex and shrinks its icon over 150 ms. The selection
     * then moves to previousMarker.
     */
    fun clearMarkerSelection() {
        currentMarker?.let { current ->
            current.second.zIndex = current.first.zIndex ?: 0f
            if (isMarkerClickAnimationEnabled) {
                animateMarkerScale(current, 1.2f, 1.0f, 150)
            }
        }

        previousMarker = currentMarker
        currentMarker = null
    }

    /**
     * Selects a marker from code by id, through the same path as a tap, and calls its click
     * listener. An unknown id does nothing.
     */
    override fun clickMapMarker(t: Any) {
        markersList.find { it.first.t.toMarkerId() == t.toMarkerId() }?.let {
            handleMarkerSelection(it)
            it.first.markerClickListener.invoke(it.first)
        }
    }

    // Gathers the selection, animation and cache state of one marker; nothing is reported.
    fun debugMarkerState(markerId: Any) {
        val markerIdText = markerId.toString()
        val markerPair =
            markersList.find { it.first.t.toMarkerId().toString() == markerIdText }

        if (markerPair != null) {
            val isCurrent = currentMarker?.first?.t?.toMarkerId()?.toString() == markerIdText
            val isPrevious = previousMarker?.first?.t?.toMarkerId()?.toString() == markerIdText
            val isAnimating = animatingMarkers.contains(markerPair.second)
            val hasCachedBitmap = bitmapCache.containsKey(markerIdText)
            val scaledKeys = scaledBitmapCache.keys.filter { it.startsWith("${markerIdText}_") }
        }
    }

    override var markerClickAnimationEnabled: Boolean
        get() = isMarkerClickAnimationEnabled
        set(enabled) {
            isMarkerClickAnimationEnabled = enabled
        }

    /**
     * Same steps as clearMarkerSelection, but the shrink lasts 200 ms.
     */
    override fun handleMarkerDeselection() {
        currentMarker?.let { current ->
            current.second.zIndex = current.first.zIndex ?: 0f

            if (isMarkerClickAnimationEnabled) {
                animateMarkerScale(current, 1.2f, 1.0f, 200)
            }
        }

        previousMarker = currentMarker
        currentMarker = null
    }

    /**
     * Stores the info for setMarkers to reuse. A null latlng changes nothing. The first call
     * creates a bottom-center anchored marker; later calls only move it, so a changed drawable
     * shows only once the marker is recreated.
     */
    override fun setUserLocation(userInfo: UserLatlngInfoBean) {
        userLocationInfo = userInfo

        userInfo.latlng?.let { latlng ->
            if (locationMarker == null) {
                locationMarker = aMap?.addMarker(
                    MarkerOptions()
                        .position(MapRelatedHelper.amendLatlngOffset(mapView.context, userInfo, latlng))
                        .icon(BitmapDescriptorFactory.fromResource(userInfo.drawable))
                        .anchor(0.5f, 1f)
                )
            } else {
                locationMarker?.position =
                    MapRelatedHelper.amendLatlngOffset(mapView.context, userInfo, latlng)
            }
        }
    }

    /**
     * Toggles the SDK's my-location layer and keeps the compass off either way. Enabling while it
     * is already on returns early.
     */
    override fun userLocationEnabled(locationEnabled: Boolean) {
        if (!locationEnabled) {
            aMap?.isMyLocationEnabled = false
            aMap?.uiSettings?.isCompassEnabled = false
        } else {
            if (aMap?.isMyLocationEnabled == true) return
            aMap?.uiSettings?.isCompassEnabled = false
            aMap?.isMyLocationEnabled = true
        }
    }

    /**
     * The first change of a move fires cameraBeginMove, and every change fires cameraMoving. The
     * Boolean is true when the move was started by code.
     */
    override fun onCameraChange(p0: CameraPosition?) {
        if (!isCameraMove) {
            cameraBeginMove?.invoke(cameraMoveBehavior == MAP_CAMERA_MOVE_BY_CODE)
        }
        isCameraMove = true
        cameraMoving?.invoke(cameraMoveBehavior == MAP_CAMERA_MOVE_BY_CODE)
    }

    /**
     * cameraMoveEnd fires only if a change was seen. The flag then returns to user, so a code move
     * that produces no change leaves it set to code for the next move.
     */
    override fun onCameraChangeFinish(p0: CameraPosition?) {
        if (isCameraMove) {
            isCameraMove = false
            cameraMoveEnd?.invoke(cameraMoveBehavior == MAP_CAMERA_MOVE_BY_CODE)
            cameraMoveBehavior = MAP_CAMERA_MOVE_BY_USER
        }
    }

    /**
     * Runs in this order: centre on the default position as a code move, apply the default zoom,
     * mark the map loaded, set the zoom limits, apply the padding, and finally notify the tracker
     * and the listener, which therefore see the applied state.
     */
    override fun onMapLoaded() {
        defaultLatlng?.let { latlng ->
            cameraMoveBehavior = MAP_CAMERA_MOVE_BY_CODE
            aMap?.moveCamera(
                CameraUpdateFactory.newLatLng(
                    MapRelatedHelper.amapCoordinateConverter(
                        mapView.context, latlng.lat, latlng.lng
                    )
                )
            )
        }

        defaultZoomLevel?.let { zoomLevel -> updateMapZoomLevel(zoomLevel) }

        mapLoadedComplete = true
        zoomBean?.let { zoom ->
            aMap?.minZoomLevel = zoom.minZoom ?: 0f
            aMap?.maxZoomLevel = zoom.maxZoom ?: 20f
        }

        cameraPadding?.let {
            updateMapCameraPadding(it)
        }

        mapTracker?.onMapLoaded()
        mapLoadListener?.onMapLoaded()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Passes the savedInstanceState held on the base class.
        mapView.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(null)
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    /**
     * Matches the tapped SDK marker by identity. markerClickDefaultBehavior is returned to the SDK
     * as the listener's consumed result.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        markersList.forEach {
            if (it.second == marker) {
                handleMarkerSelection(it)
                it.first.markerClickListener.invoke(it.first)
            }
        }

        return markerClickDefaultBehavior
    }

    override fun onInfoWindowClick(marker: Marker?) {
        markersList.find { it.second == marker }?.let {
            it.first.infoWindowClickListener.invoke(it.first)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView.onPause()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView.onResume()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStart() {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onStop() {}

    /**
     * The same teardown as onDestroy(): notify the tracker, drop animation and bitmap state,
     * unregister from liveDelegates, then destroy the MapView.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mapTracker?.onDestroy()

        animatingMarkers.clear()
        clearAllBitmapCache()
        unregisterDelegate(this)
        mapView.onDestroy()
    }

    override fun onDestroy() {
        mapTracker?.onDestroy()

        animatingMarkers.clear()
        clearAllBitmapCache()
        unregisterDelegate(this)
        mapView.onDestroy()
    }

    /**
     * Clears the selection and every scaled bitmap, then gives each marker its base bitmap, built
     * if missing, and its own zIndex back. A marker that throws is skipped and the loop continues.
     */
    fun resetAllMarkersScale() {
        animatingMarkers.clear()
        previousMarker = null
        currentMarker = null

        clearScaledBitmapCache()

        markersList.forEach { (marker, baseMarker) ->
            try {
                val markerId = marker.t.toMarkerId().toString()
                val bitmap = getOrCreateCachedBitmap(markerId, marker)

                if (bitmap != null && !bitmap.isRecycled) {
                    baseMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    baseMarker.zIndex = marker.zIndex ?: 0f
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * With two or more points, the camera is fitted to their bounds. With one point, it is only
     * centred there and the zoom is kept. With none, it does not move. finishCallback is called
     * right after the camera call is made, not when an animation ends.
     */
    private fun wrapMarkers(
        originLatlngs: List<Latlng>?,
        defaultPadding: Float?,
        duration: Int,
        finishCallback: (() -> Unit)?,
        cancelCallback: (() -> Unit)?
    ) {
        cameraMoveBehavior = MAP_CAMERA_MOVE_BY_CODE

        // Animation needs enhancedBehavior and a duration above 1 ms, so a duration of 1 or less
        // moves at once.
        val useAnimation = enhancedBehavior && duration > 1
        var centerBounds: LatLngBounds? = null

        if ((originLatlngs?.size ?: 0) > 1) {
            val boundBuilder = LatLngBounds.Builder()
            originLatlngs?.forEach {
                boundBuilder.include(
                    MapRelatedHelper.amapCoordinateConverter(
                        mapView.context,
                        it.lat,
                        it.lng
                    )
                )
            }

            val latLngBounds = boundBuilder.build()
            // The bounds fit uses the padded inner size, not the view size, with defaultPadding as
            // the extra margin.
            val update = CameraUpdateFactory.newLatLngBounds(
                boundBuilder.build(),
                cameraWidth,
                cameraHeight,
                defaultPadding?.toInt() ?: 0
            )
            val targetZoom = if (useAnimation) {
                zoomToFitOrNull(latLngBounds, defaultPadding?.toInt() ?: 0)
            } else {
                null
            }

            // When a zoom could be computed, a single animation goes to the bounds midpoint at
            // that zoom. Otherwise the bounds update is animated and the camera is re-centred on
            // the midpoint when it finishes or is cancelled.
            if (targetZoom != null) {
                aMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        boundsCenter(latLngBounds),
                        targetZoom
                    ),
                    duration.toLong(),
                    null
                )
            } else if (useAnimation) {
                aMap?.animateCamera(
                    update,
                    duration.toLong(),
                    object : AMap.CancelableCallback {
                        override fun onFinish() {
                            moveToCameraCenter(latLngBounds)
                        }

                        override fun onCancel() {
                            moveToCameraCenter(latLngBounds)
                        }
                    }
                )
            } else {
                aMap?.moveCamera(update)
                centerBounds = latLngBounds
            }
        } else if (originLatlngs?.size == 1) {
            val update = CameraUpdateFactory.newLatLng(
                MapRelatedHelper.amapCoordinateConverter(
                    mapView.context,
                    originLatlngs[0].lat,
                    originLatlngs[0].lng
                )
            )

            if (useAnimation) {
                aMap?.animateCamera(update, duration.toLong(), null)
            } else {
                aMap?.moveCamera(update)
            }
        }
        centerBounds?.let { moveToCameraCenter(it) }

        finishCallback?.invoke()
    }

    /**
     * Returns null when the map is missing, the inner size has not been computed, no padding is
     * set, or the SDK throws or returns null. Each inset is the padding plus defaultPadding plus 1
     * px. For example, 48 px left padding and defaultPadding 20 give 69. The zoom is the first
     * part of the SDK's result.
     */
    private fun zoomToFitOrNull(bounds: LatLngBounds, paddingPx: Int): Float? {
        val map = aMap ?: return null
        if (cameraWidth <= 0 || cameraHeight <= 0) return null

        val padding = cameraPadding?.toDip2Px(mapView.context) ?: return null
        val safety = paddingPx + 1

        return runCatching {
            map.calculateZoomToSpanLevel(
                padding.left.toInt() + safety,
                padding.right.toInt() + safety,
                padding.top.toInt() + safety,
                padding.bottom.toInt() + safety,
                bounds.southwest,
                bounds.northeast
            )?.first
        }.getOrElse {
            null
        }
    }

    /**
     * Arithmetic midpoint of the corners. For example, NE (31, 122) and SW (30, 121) give (30.5,
     * 121.5).
     */
    private fun boundsCenter(bounds: LatLngBounds): LatLng {
        val northEast = bounds.northeast
        val southWest = bounds.southwest
        return LatLng(
            (northEast.latitude + southWest.latitude) / 2,
            (northEast.longitude + southWest.longitude) / 2
        )
    }

    private fun moveToCameraCenter(bounds: LatLngBounds) {
        // Marked as a code move so the re-centring reports true.
        cameraMoveBehavior = MAP_CAMERA_MOVE_BY_CODE
        aMap?.moveCamera(CameraUpdateFactory.newLatLng(boundsCenter(bounds)))
    }

    private fun updateInfoWindowAdapter(infoView: View) {
        aMap?.setInfoWindowAdapter(InfoWindowAdapter(infoView))
    }

    /**
     * Renders each entity's view into an icon, which requires mapView.context to be an Activity.
     * Position, anchor and zIndex come from the entity. When addMarker returns null, for example
     * with no map, the entity gets no pair in markersList.
     */
    private fun markersAdd(markers: ArrayList<MarkerViewEntity>) {
        for (markerView in markers) {
            val latlng = markerView.latlng

            val marker = aMap?.addMarker(
                MarkerOptions()
                    .position(
                        MapRelatedHelper.amapCoordinateConverter(mapView.context, latlng.lat, latlng.lng)
                    )
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            MapHelper.createDrawableFromView(
                                mapView.context as Activity,
                                markerView.markerView
                            )
                        )
                    )
                    .anchor(
                        markerView.anchorType?.u ?: 0.5f,
                        markerView.anchorType?.v ?: 1f
                    )
                    .zIndex(markerView.zIndex ?: 0f)
            )

            marker?.let {
                it.zIndex = markerView.zIndex ?: 0f
                markersList.add(Pair(markerView, it))
            }
        }
    }

    /**
     * Moves current to previous, restores the previous marker's own zIndex, and raises the new one
     * to 1000. Selecting the same marker again sets previousMarker to it.
     */
    private fun handleMarkerSelection(markerPair: Pair<MarkerViewEntity, Marker>) {
        val lastSelected = currentMarker
        previousMarker = lastSelected
        currentMarker = markerPair

        lastSelected?.let { previous ->
            previous.second.zIndex = previous.first.zIndex ?: 0f
        }

        // The selected marker is drawn above all others
        markerPair.first.zIndex ?: 0f
        markerPair.second.zIndex = 1000f

        // With animation on, tapping the already selected marker changes no icons. Otherwise the
        // old marker shrinks and the new one grows, each over 150 ms.
        if (isMarkerClickAnimationEnabled) {
            val previousMarker = lastSelected
            if (previousMarker?.second == markerPair.second) {
                return
            }

            previousMarker?.let { prev ->
                animateMarkerScale(prev, 1.2f, 1.0f, 150)
            }

            animateMarkerScale(markerPair, 1.0f, 1.2f, 150)
        }
    }

    /**
     * Swaps the icon once for the bitmap at toScale; there is no interpolation. duration only sets
     * when the marker leaves animatingMarkers. If no scaled bitmap is available, the base bitmap
     * is used. On an exception, the marker leaves the set at once and the base bitmap is tried.
     */
    private fun animateMarkerScale(
        markerPair: Pair<MarkerViewEntity, Marker>,
        fromScale: Float = 1.0f,
        toScale: Float = 1.2f,
        duration: Long = 200
    ) {
        val (originalMarkerEntity, marker) = markerPair
        val markerId = originalMarkerEntity.t.toMarkerId().toString()

        animatingMarkers.add(marker)

        try {
            val targetBitmap =
                getOrCreateScaledBitmap(markerId, originalMarkerEntity, toScale)

            if (targetBitmap != null && !targetBitmap.isRecycled) {
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(targetBitmap)
                marker.setIcon(bitmapDescriptor)
            } else {
                val fallbackBitmap = getOrCreateCachedBitmap(markerId, originalMarkerEntity)
                if (fallbackBitmap != null && !fallbackBitmap.isRecycled) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(fallbackBitmap))
                }
            }

            mapView.postDelayed({
                animatingMarkers.remove(marker)
            }, duration)

        } catch (e: Exception) {
            animatingMarkers.remove(marker)

            try {
                val fallbackBitmap = getOrCreateCachedBitmap(markerId, originalMarkerEntity)
                if (fallbackBitmap != null && !fallbackBitmap.isRecycled) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(fallbackBitmap))
                }
            } catch (fallbackError: Exception) {
            }
        }
    }

    /**
     * Builds each scale at most once per marker id until the caches are cleared. Returns null if
     * rendering or scaling throws.
     */
    private fun getOrCreateScaledBitmap(
        markerId: String,
        originalMarkerEntity: MarkerViewEntity,
        scale: Float
    ): Bitmap? {
        val cacheKey = "${markerId}_${scale}"

        scaledBitmapCache[cacheKey]?.let {
            return it
        }

        try {
            val originalBitmap = getOrCreateCachedBitmap(markerId, originalMarkerEntity)

            val scaledBitmap = createScaledBitmap(originalBitmap, scale)

            // !== compares references, so a scale that returned the base bitmap is not stored in
            // the scaled cache.
            if (scaledBitmap !== originalBitmap) scaledBitmapCache[cacheKey] = scaledBitmap
            return scaledBitmap
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Renders the marker's view once per id and caches the result. Exceptions from rendering reach
     * the caller, and each caller catches them.
     */
    private fun getOrCreateCachedBitmap(
        markerId: String,
        originalMarkerEntity: MarkerViewEntity
    ): Bitmap {
        bitmapCache[markerId]?.let {
            return it
        }

        val bitmap = MapHelper.createDrawableFromView(
            mapView.context as Activity,
            originalMarkerEntity.markerView
        )
        bitmapCache[markerId] = bitmap
        return bitmap
    }

    /**
     * The matrix scales both axes, and filtering is on. For example, a 100x80 bitmap at 1.2
     * becomes about 120x96.
     */
    private fun createScaledBitmap(originalBitmap: Bitmap, scale: Float): Bitmap {
        // Scale 1.0 returns the base bitmap itself, which is kept only in the base cache. The
        // isRecycled checks avoid recycling a bitmap twice.
        if (scale == 1.0f) {
            return originalBitmap
        }

        val matrix = Matrix().apply {
            setScale(scale, scale)
        }

        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        return Bitmap.createBitmap(
            originalBitmap,
            0, 0,
            originalWidth, originalHeight,
            matrix,
            true
        )
    }

    private fun cleanupTemporaryScaledCache(cacheKey: String, scale: Float) {
    }

    /**
     * Each bitmap is recycled on its own, and a failure on one does not stop the rest. Both caches
     * are left empty.
     */
    private fun clearAllBitmapCache() {
        bitmapCache.values.forEach { bitmap ->
            try {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e: Exception) {
            }
        }
        bitmapCache.clear()
        clearScaledBitmapCache()
    }

    private fun clearScaledBitmapCache() {
        scaledBitmapCache.values.forEach { bitmap ->
            try {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e: Exception) {
            }
        }
        scaledBitmapCache.clear()
    }

    /**
     * The center always comes from the camera target. If an inner rectangle is available, its four
     * corners are projected to coordinates. Example: left 48, top 300, 984x1020 gives NW at (48,
     * 300) and SE at (1032, 1320). Otherwise the SDK's visible bounds are used. Every output point
     * goes through adjustLatLngInChinaToWgs84, and any exception is logged and gives null.
     */
    private fun getLatLngBoundsOutputParam(): LatLngBoundsOutputParam? {
        return try {
            val map = aMap ?: return null

            val target = map.cameraPosition.target
            val centerLatlng = MapHelper.adjustLatLngInChinaToWgs84(
                target.latitude, target.longitude
            )

            val projection = map.projection

            // Under enhancedBehavior, the padding is converted to pixels and used only once the
            // inner size exists. Otherwise the stored values are used as pixel offsets unchanged.
            val enhancedPadding = if (enhancedBehavior) {
                cameraPadding?.toDip2Px(mapView.context)?.takeIf {
                    cameraWidth > 0 && cameraHeight > 0
                }
            } else {
                cameraPadding
            }

            if (enhancedPadding != null) {
                val northWest = projection.fromScreenLocation(
                    Point(enhancedPadding.left.toInt(), enhancedPadding.top.toInt())
                )
                val northEast = projection.fromScreenLocation(
                    Point(
                        enhancedPadding.left.toInt() + cameraWidth,
                        enhancedPadding.top.toInt()
                    )
                )
                val southWest = projection.fromScreenLocation(
                    Point(
                        enhancedPadding.left.toInt(),
                        enhancedPadding.top.toInt() + cameraHeight
                    )
                )
                val southEast = projection.fromScreenLocation(
                    Point(
                        enhancedPadding.left.toInt() + cameraWidth,
                        enhancedPadding.top.toInt() + cameraHeight
                    )
                )

                // If any corner cannot be projected, the result is null rather than a partial box.
                if (northWest == null || northEast == null || southWest == null || southEast == null) {
                    return null
                }

                val latLngNorthEast =
                    MapHelper.adjustLatLngInChinaToWgs84(northEast.latitude, northEast.longitude)
                val latLngSouthWest =
                    MapHelper.adjustLatLngInChinaToWgs84(southWest.latitude, southWest.longitude)
                val latLngSouthEast =
                    MapHelper.adjustLatLngInChinaToWgs84(southEast.latitude, southEast.longitude)
                val latLngNorthWest =
                    MapHelper.adjustLatLngInChinaToWgs84(northWest.latitude, northWest.longitude)

                return LatLngBoundsOutputParam(
                    centerLatlng,
                    latLngNorthEast,
                    latLngSouthWest,
                    latLngSouthEast,
                    latLngNorthWest,
                    zoomLevel = map.cameraPosition.zoom.toDouble()
                )
            }

            val latLngBounds = projection.visibleRegion.latLngBounds ?: return null
            val northEast = MapHelper.adjustLatLngInChinaToWgs84(
                latLngBounds.northeast.latitude, latLngBounds.northeast.longitude
            )
            val southWest = MapHelper.adjustLatLngInChinaToWgs84(
                latLngBounds.southwest.latitude, latLngBounds.southwest.longitude
            )
            // Bounds hold only NE and SW, so SE and NW are built by swapping their latitude and
            // longitude.
            val southEast = MapHelper.adjustLatLngInChinaToWgs84(
                latLngBounds.southwest.latitude, latLngBounds.northeast.longitude
            )
            val northWest = MapHelper.adjustLatLngInChinaToWgs84(
                latLngBounds.northeast.latitude, latLngBounds.southwest.longitude
            )

            LatLngBoundsOutputParam(
                centerLatlng,
                northEast,
                southWest,
                southEast,
                northWest,
                zoomLevel = map.cameraPosition.zoom.toDouble()
            )
        } catch (e: Exception) {
            mapLogger?.e(
                mapOf(
                    "MapViewType" to MapViewType.AMAP.type,
                    "Exception" to "getLatLngBoundsOutputParam : ${e.message}",
                )
            )
            null
        }
    }

    /**
     * Returning the view from getInfoWindow makes it the whole window, so getInfoContents is never
     * used.
     */
    inner class InfoWindowAdapter(private val infoWindowView: View?) : AMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            return infoWindowView
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    /**
     * liveDelegates holds its delegates weakly, so a delegate that is never unregistered can still
     * be garbage-collected. All access locks on the set.
     */
    companion object {
        const val TAG = "AMapMapDelegate"

        // Delegates registered in initMap. SDK exceptions are dispatched to the ones
        // that have not completed onMapLoaded yet.
        private val liveDelegates: MutableSet<AMapMapDelegate> =
            Collections.newSetFromMap(WeakHashMap())

        private fun dispatchException(errorCode: String, errorMessage: String?) {
            // Targets are copied under the lock, and the trackers are called outside it.
            val targets = synchronized(liveDelegates) {
                liveDelegates.filter { !it.mapLoadedComplete }.toList()
            }
            for (delegate in targets) {
                delegate.mapTracker?.onSdkException(errorCode, errorMessage)
            }
        }

        private fun registerDelegate(delegate: AMapMapDelegate) {
            synchronized(liveDelegates) {
                liveDelegates.add(delegate)
            }
        }

        private fun unregisterDelegate(delegate: AMapMapDelegate) {
            synchronized(liveDelegates) {
                liveDelegates.remove(delegate)
            }
        }
    }

}
