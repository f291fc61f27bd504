/*
 * Defines the engine-neutral contract that a map delegate fulfils: lifecycle forwarding, map
 * setup, marker changes, camera moves, layers and user location. Shared mutable state lives here
 * too, such as camera callbacks, the marker entity list, click and touch flags, and settings from
 * MapkitProviderManager. Callers assign the callback properties before map events occur, and the
 * concrete delegate invokes them and updates the flags. The logger and the boundary-line flag are
 * read from the provider once, when the delegate is constructed.
 */
package com.dravoro.cs_mapkit.delegate

import android.graphics.PointF
import android.os.Bundle
import com.dravoro.cs_mapkit.bean.CameraPositionParam
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.LatLngBoundsOutputParam
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.LatlngBoundsInputParam
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.bean.UserLatlngInfoBean
import com.dravoro.cs_mapkit.bean.ZoomBean
import com.dravoro.cs_mapkit.constant.MAP_CAMERA_MOVE_BY_USER
import com.dravoro.cs_mapkit.provider.MapkitLogger
import com.dravoro.cs_mapkit.provider.MapkitProviderManager
import com.dravoro.cs_mapkit.tracker.MapSnapshotProvider
import com.dravoro.cs_mapkit.tracker.MapTracker
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.dravoro.cs_mapkit.view.MapLoadListener

abstract class MapAbsDelegate  {

    /**
     * A [MapTracker] can be assigned to this property to add certain tracking for map
     * view instances.
     */
    var mapTracker: MapTracker? = null

    /**
     * The AMap delegate invokes this once, during its first initMap call, after the map object
     * exists.
     */
    var mapReady:(()->Unit)? = null
    var mapLoadListener: MapLoadListener? = null
    /**
     * The concrete delegate adds to it and removes from it, and AMap's setMarkers replaces the
     * reference with the caller's list.
     */
    var markerViewsList: ArrayList<MarkerViewEntity> = ArrayList()
    /**
     * For all three camera callbacks, the argument is true when cameraMoveBehavior marks the move
     * as made by code.
     */
    var cameraMoving: ((Boolean) -> Unit)? = null
    var cameraBeginMove: ((Boolean) -> Unit)? = null
    var cameraMoveEnd: ((Boolean) -> Unit)? = null
    /**
     * The AMap delegate returns this value from onMarkerClick to the SDK.
     */
    var markerClickDefaultBehavior = true
    var selectedMarkerId: Int? = null
    abstract var markerClickAnimationEnabled: Boolean
    abstract fun setLayerClickListener(layerClick: ((String) -> Unit)?)
    // Whether the camera is moved by the user or by code
    var cameraMoveBehavior = MAP_CAMERA_MOVE_BY_USER
    // Screen point of the last touch up
    var lastTouchUp: PointF? = null
    // Use a more precise logic for hit testing markers for marker click event.
    var preciseMarkerHitTest: Boolean = false
    // Enables enhanced map behaviors
    open var enhancedBehavior: Boolean = false
    var isTouching: Boolean = false
    var lastTouchDownAtMs: Long = 0
    var lastTouchUpAtMs: Long = 0
    /**
     * Read at construction. With no provider registered, this is false.
     */
    var showChinaBoundaryLine: Boolean = MapkitProviderManager.provider()?.showChinaBoundaryLine() ?: false
    /**
     * Read at construction. With no provider it is null, and every logging call through ?. is
     * skipped.
     */
    var mapLogger: MapkitLogger? = MapkitProviderManager.provider()?.mapkitLogger()
    open fun snapshotProvider(): MapSnapshotProvider? = null

    /**
     * Keyed by toMarkerId of each entity's t.
     */
    val addedEntities = hashMapOf<Int, MarkerViewEntity>()

    /**
     * Returns the stored entity with the same id when one exists, otherwise the entity passed in.
     */
    fun callbackEntityOf(latest: MarkerViewEntity): MarkerViewEntity  {
        return addedEntities[toMarkerId(latest.t)] ?: latest
    }

    /**
     * The AMap delegate passes this to MapView.onCreate from the lifecycle onCreate, so it must be
     * set before that callback.
     */
    var savedInstanceState: Bundle? = null

    abstract fun onCreate(savedInstanceState: Bundle?)
    abstract fun onStart()
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onStop()
    abstract fun onDestroy()
    abstract fun onLowMemory()
    abstract fun onSaveInstanceState(outState: Bundle)
    abstract fun setLifecycleOwnerHelper(lifecycleHelper: LifecycleHelper?)

    /**
     * Defaults make the position and zoom optional. In the AMap delegate, the five-argument
     * overload just delegates to this one.
     */
    abstract fun initMap(
        cameraPadding: EdgeInsets?,
        zoomBean: ZoomBean?,
        defaultLatlng: Latlng? = null,
        defaultZoomLevel: Double? = null)
    abstract fun initMap(
        cameraPadding: EdgeInsets?,
        zoomBean: ZoomBean?,
        defaultLatlng: Latlng?,
        defaultZoomLevel: Double?,
        useInFlutter: Boolean)

    abstract fun addMarkers(markers: ArrayList<com.dravoro.cs_mapkit.bean.MarkerViewEntity>)

    abstract fun updateMarkers(markers: ArrayList<com.dravoro.cs_mapkit.bean.MarkerViewEntity>)

    abstract fun setMarkers(markers: ArrayList<com.dravoro.cs_mapkit.bean.MarkerViewEntity>)

    abstract fun cleanMarkers(markers: ArrayList<com.dravoro.cs_mapkit.bean.MarkerViewEntity>)

    abstract fun cleanMarkersByIds(markerIds: List<String>)

    abstract fun clickMapMarker(t: Any)

    abstract fun moveToCenterWithCamera(
        param: CameraPositionParam,
        durationMs: Int,
        mapMoveFinishCallback: (() -> Unit)?,
        mapMoveCancelCallback: (() -> Unit)?)

    abstract fun moveCameraToWrapAllMarkers(
        padding: EdgeInsets?,
        defaultPadding: Float?,
        durationMs: Int,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)? = null,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)? = null)

    abstract fun moveCameraToWrapLatlngBoundsMarkers(
        param: com.dravoro.cs_mapkit.bean.LatlngBoundsInputParam,
        durationMs: Int,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)? = null,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)? = null)

    abstract fun userLocationEnabled(locationEnabled: Boolean)

    abstract fun setUserLocation(userInfo: com.dravoro.cs_mapkit.bean.UserLatlngInfoBean)

    abstract fun updateMapCameraPadding(padding: EdgeInsets)

    abstract fun updateMapZoomLevel(zoomLevel: Double)

    abstract fun getCurrentZoomLevel(): Double?

    abstract fun getCurrentLatLngBoundsInfo(): com.dravoro.cs_mapkit.bean.LatLngBoundsOutputParam?

    abstract fun moveCameraToWrapLayerAndCoordinate(
        layerId: String,
        latlngs: List<Latlng>?,
        padding: EdgeInsets? = null,
        animated: Boolean?)

    /**
     * Returns the id the layer manager gives the new layer, or null when there is no layer
     * manager.
     */
    abstract fun addLayer(layerGeoJson: String): String?

    abstract fun removeLayers(layerId: String?)

    //Determine whether the latlng is in the current camera
    abstract fun isLatlngInCamera(latlng: Latlng): Boolean

    // Removes the current marker selection.
    abstract fun handleMarkerDeselection()
}
