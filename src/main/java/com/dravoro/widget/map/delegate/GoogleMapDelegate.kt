/*
 * Drives a Google Maps MapView for BaseMapDelegate: it requests the map asynchronously, configures
 * it once onMapReady supplies the GoogleMap, then draws the marker list, a user-location marker
 * and one selected marker, and animates the camera on request. Drawing and camera calls go through
 * the nullable googleMap field, so those made before onMapReady leave the map unchanged. Each
 * drawn Marker is paired with its MarkerViewEntity in markerPairs, which is how clicks, selection
 * and info windows map a Marker back to an entity position. onCameraMove sets isCameraMove so
 * onCameraIdle reports bounds only after a real move, and activity lifecycle events reach the
 * MapView through the observer registered in initMap.
 */
package com.dravoro.widget.map.delegate

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.R
import com.dravoro.widget.map.bean.LatLngBoundsOutputParam
import com.dravoro.widget.map.bean.Latlng
import com.dravoro.widget.map.bean.LatlngBoundsInputParam
import com.dravoro.widget.map.bean.LocationType
import com.dravoro.widget.map.bean.MarkerViewEntity
import com.dravoro.widget.map.bean.MoveToCenterParam
import com.dravoro.widget.map.bean.UserLatlngInfoBean
import com.dravoro.widget.map.utils.CoordinateUtil
import com.dravoro.widget.map.utils.ViewBitmapUtil

class GoogleMapDelegate(private val mapView: MapView) : BaseMapDelegate(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMapLoadedCallback, GoogleMap.OnInfoWindowClickListener, DefaultLifecycleObserver {

    companion object {
        /**
         * Used as the log tag and also passed to CoordinateUtil.translateZoomLevel.
         */
        const val TAG = "GoogleMapDelegate"
    }

    /**
     * Null until onMapReady runs; every map operation checks it, so earlier calls draw and animate
     * nothing.
     */
    private var googleMap: GoogleMap? = null


    /**
     * Kept so setMarkersInternal can redraw the user marker after googleMap.clear() removes it.
     */
    private var userMarker: Marker? = null
    private var userLatlngInfo: UserLatlngInfoBean? = null

    /**
     * Holds, in markerViewsList order, only the entities for which addMarker returned a Marker;
     * lookups compare either the entity position or the Marker itself.
     */
    private val markerPairs = ArrayList<Pair<MarkerViewEntity, Marker>>()
    private var selectedPair: Pair<MarkerViewEntity, Marker>? = null
    /**
     * Set by onCameraMove and cleared by onCameraIdle, so idle events without a preceding move are
     * ignored.
     */
    var isCameraMove: Boolean = false

    /**
     * The map is requested first, then the observer is added; androidx Lifecycle replays the
     * events already passed, so calling this after the activity started still reaches onCreate,
     * onStart and onResume. The cast throws if the MapView context is not an AppCompatActivity.
     */
    override fun initMap() {
        mapView.getMapAsync(this)
        (mapView.context as AppCompatActivity).lifecycle.addObserver(this)
    }

    override fun moveToCenterWithLocation(
        latlng: Latlng,
        zoom: Double,
        durationMs: Int,
        mapMoveFinishCallback: (() -> Unit)?,
        mapMoveCancelCallback: (() -> Unit)?
    ) {
        // The target goes through adjustLatLngInChina and the zoom through translateZoomLevel;
        // with no map yet, nothing animates and neither callback fires.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                CoordinateUtil.adjustLatLngInChina(latlng.lat, latlng.lng),
                CoordinateUtil.translateZoomLevel(zoom, TAG).toFloat()
            ),
            durationMs,
            MoveToLocationCallback(
                mapMoveFinishCallback,
                mapMoveCancelCallback
            )
        )
    }

    override fun moveToCenterWithMarkerInternal(
        moveToCenterParam: MoveToCenterParam,
        mapMoveFinishCallback: (() -> Unit)?, mapMoveCancelCallback: (() -> Unit)?
    ) {
        googleMap ?: return
        // Matches on the entity's own position value, not its index in markerPairs; unlike
        // moveToCenterWithLocation, the marker coordinates are used without adjustLatLngInChina.
        val markerPair = markerPairs.find {
            it.first.position == moveToCenterParam.pisotion
        }
        markerPair?.let {
            // The move state is set only when a matching marker exists, so an unknown position
            // leaves state and callbacks untouched.
            setMoveState(2)
            googleMap!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.first.latlng.lat, it.first.latlng.lng
                    ),
                    moveToCenterParam.zoomLevel?.let { zoom ->
                        CoordinateUtil.translateZoomLevel(
                            zoom, TAG
                        ).toFloat()
                    } ?: googleMap!!.cameraPosition.zoom
                ),
                moveToCenterParam.durationMs ?: 0,
                MoveToMarkerCallback(mapMoveFinishCallback, mapMoveCancelCallback)
            )
        }

    }

    override fun includeMarkersWithLatLngBoundsInternal(
        latlngBoundsInputParam: LatlngBoundsInputParam,
        mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?,
        mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?
    ) {
        // Runs before the size check, so the state changes even when there are no markers or no
        // map.
        setMoveState(2)
        when {
            // Bounds come from the drawn Marker positions; the padding is truncated by toInt, e.g.
            // 40.9 becomes 40 pixels.
            markerPairs.size > 1 -> {
                val boundsBuilder = LatLngBounds.Builder()
                markerPairs.forEach {
                    boundsBuilder.include(it.second.position)
                }
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        boundsBuilder.build(),
                        latlngBoundsInputParam.defultPadding.toInt()
                    ),
                    latlngBoundsInputParam.durationMs ?: 0,
                    BoundsCameraCallback(
                        mapMoveByLatLngBoundsFinishCallback,
                        mapMoveByLatLngBoundsCancelCallback
                    )
                )
            }
            // One marker cannot form useful bounds, so it is centred at zoomLevel taken as is,
            // without translateZoomLevel; with zero markers nothing animates and no callback
            // fires.
            markerPairs.size == 1 -> {
                val markerInfo = markerPairs[0].first.latlng
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(markerInfo.lat, markerInfo.lng),
                        latlngBoundsInputParam.zoomLevel.toFloat()
                    ),
                    latlngBoundsInputParam.durationMs ?: 0,
                    SingleMarkerCameraCallback(
                        mapMoveByLatLngBoundsFinishCallback,
                        mapMoveByLatLngBoundsCancelCallback
                    )
                )
            }
        }
    }

    override fun setInfoWindowAdapter() {
        googleMap?.setInfoWindowAdapter(MarkerInfoWindowAdapter())
    }

    /**
     * Rebuilds everything from markerViewsList: selection, pairs and all map overlays are dropped
     * first so no stale Marker stays paired.
     */
    override fun setMarkersInternal() {
        selectedPair = null
        markerPairs.clear()
        googleMap?.clear()
        markerViewsList.forEach { markerViewEntity ->
            val markerLatlng = markerViewEntity.latlng
            val marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(markerLatlng.lat, markerLatlng.lng)).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            markerViewEntity.defultMarkerView?.let {
                                // A custom view is rendered to a bitmap first; otherwise the
                                // defultMarkerDrawableId resource is used, which must be set and
                                // be a BitmapDrawable or the cast throws.
                                ViewBitmapUtil.createDrawableFromView(
                                    mapView.context as FragmentActivity,
                                    it
                                )
                            } ?: (defultMarkerDrawableId?.let {
                                ContextCompat.getDrawable(
                                    mapView.context,
                                    it.toInt()
                                )
                            } as BitmapDrawable).bitmap
                        )
                    ).anchor(
                        markerViewEntity.anchorType?.u ?: 0.5f,
                        markerViewEntity.anchorType?.v ?: 1.0f
                    )
            )
            marker?.let {
                markerPairs.add(Pair(markerViewEntity, it))
            }
        }
        userLatlngInfo?.let {
            // googleMap.clear() already removed the old user marker, so the reference is dropped
            // to make setUserLatlngInternal add a new one instead of moving a detached one.
            userMarker = null
            setUserLatlngInternal(it)
        }
    }

    /**
     * The info is stored even when latlng is null or the map is absent, so a later
     * setMarkersInternal can draw it; an existing marker only moves, and its icon is not replaced.
     */
    override fun setUserLatlngInternal(userInfo: UserLatlngInfoBean) {
        userLatlngInfo = userInfo
        userInfo.latlng?.let { latlng ->
            if (userMarker == null) {
                userMarker =
                    googleMap?.addMarker(
                        MarkerOptions().position(
                            toMapLatLng(userInfo, latlng)
                        ).icon(
                            BitmapDescriptorFactory.fromResource(userInfo.drawable)
                        ).anchor(0.5f, 1.0f)
                    )
            } else {
                userMarker?.position = toMapLatLng(userInfo, latlng)
            }
        }
    }

    override fun setSelectMarkerInternal(selectMarkerPosition: Int) {
        markerPairs.find {
            it.first.position == selectMarkerPosition
        }?.let {
            selectMarker(it.second)
        }
    }

    /**
     * zIndex is raised before the lookup, so it also changes for a marker that is not in
     * markerPairs, such as the user marker, though nothing else happens for it.
     */
    private fun selectMarker(marker: Marker) {
        marker.zIndex = 1.0f
        markerPairs.find {
            it.second == marker
        }?.let { markerPair ->
            selectedPair?.let {
                if (it.second != null) {
                    it.second.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            selectedPair?.first?.defultMarkerView?.let {
                                ViewBitmapUtil.createDrawableFromView(
                                    mapView.context as FragmentActivity,
                                    it
                                )
                            } ?: (defultMarkerDrawableId?.let { markerId ->
                                ContextCompat.getDrawable(
                                    mapView.context,
                                    markerId.toInt()
                                )
                            } as BitmapDrawable).bitmap
                        )
                    )
                    selectedPair?.second?.zIndex = 0.0f
                }
            }
            // Assigned before showInfoWindow because MarkerInfoWindowAdapter reads selectedPair to
            // supply the window view.
            selectedPair = markerPair
            selectedPair?.first?.infoWinView?.let {
                marker.showInfoWindow()
            }
            (selectedPair?.first?.selectMarkerView?.let {
                ViewBitmapUtil.createDrawableFromView(
                    mapView.context as FragmentActivity,
                    it
                )
            } ?: selectMarkerDrawableId?.let {
                (ContextCompat.getDrawable(
                    mapView.context, it.toInt()
                ) as BitmapDrawable).bitmap
            })?.let {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(it))
            }
        }
    }

    /**
     * Listeners are registered only here, so no click or camera events arrive before the map is
     * configured, and mapReady is invoked last so callers see the finished setup.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            //不显示导航按钮
            isMapToolbarEnabled = false
        }
        // The style JSON is read from a string resource; the info window adapter is not set here
        // but by setInfoWindowAdapter.
        this.googleMap?.setMapStyle(
            MapStyleOptions(
                mapView.context.resources.getString(
                    R.string.google_map_style_gson
                )
            )
        )
        this.googleMap?.setOnMapLoadedCallback(this@GoogleMapDelegate)
        this.googleMap?.setOnMarkerClickListener(this@GoogleMapDelegate)
        this.googleMap?.setOnCameraIdleListener(this@GoogleMapDelegate)
        this.googleMap?.setOnCameraMoveListener(this@GoogleMapDelegate)
        this.googleMap?.setOnInfoWindowClickListener(this@GoogleMapDelegate)
        mapReady?.invoke()
    }

    override fun onMapLoaded() {
        mapLoaded?.invoke()
    }


    override fun onInfoWindowClick(marker: Marker) {
        // Reports -1 for a marker with no entry in markerPairs, such as the user marker.
        infoWindowClickCallback?.invoke(
            markerPairs.find {
                it.second == marker
            }?.first?.position ?: -1
        )
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        selectMarker(marker)
        // The callback fires only if selectMarker made this marker the selection, which excludes
        // markers outside markerPairs.
        selectedPair?.takeIf { it.second == marker }?.let {
            markerClickCallback?.invoke(it.first.position)
        }
        // In the Maps API, returning true consumes the click, skipping the default centring and
        // info window.
        return markerClickDefaultBehavior
    }

    override fun onCameraIdle() {
        if (isCameraMove) {
            isCameraMove = false
            setMoveState(1)
        } else {
            return
        }
        // Reports centre, northeast, southwest, then the two remaining corners built from mixed
        // edges, then zoom; e.g. NE (10, 20) and SW (0, 5) give (0, 20) and (10, 5).
        googleMap?.let {
            mapIdle?.invoke(
                LatLngBoundsOutputParam(
                    Latlng(
                        it.cameraPosition.target.latitude, it.cameraPosition.target.longitude
                    ), Latlng(
                        it.projection.visibleRegion.latLngBounds.northeast.latitude,
                        it.projection.visibleRegion.latLngBounds.northeast.longitude
                    ), Latlng(
                        it.projection.visibleRegion.latLngBounds.southwest.latitude,
                        it.projection.visibleRegion.latLngBounds.southwest.longitude
                    ), Latlng(
                        it.projection.visibleRegion.latLngBounds.southwest.latitude,
                        it.projection.visibleRegion.latLngBounds.northeast.longitude
                    ), Latlng(
                        it.projection.visibleRegion.latLngBounds.northeast.latitude,
                        it.projection.visibleRegion.latLngBounds.southwest.longitude
                    ), it.cameraPosition.zoom.toDouble()
                )
            )
        }
    }

    override fun onCameraMove() {
        isCameraMove = true
        // The first argument is whether cameraMoveSource equals 2; the second is whether
        // latlngInOrOutCamera lies inside the visible bounds, and it is false when that point or
        // the map is null.
        mapMoving?.invoke(cameraMoveSource == 2,
            latlngInOrOutCamera?.let {
                val latlngList = googleMap?.projection?.visibleRegion?.latLngBounds
                latlngList?.contains(
                    LatLng(
                        it.lat,
                        it.lng
                    )
                )
            } ?: false)
    }

    /**
     * Each of these four callback classes only forwards the animation's finish or cancel to the
     * optional lambda it was built with.
     */
    private class BoundsCameraCallback(
        private val finishCallback: (() -> Unit)?,
        private val cancelCallback: (() -> Unit)?
    ) : GoogleMap.CancelableCallback {
        override fun onCancel() {
            cancelCallback?.invoke()
        }

        override fun onFinish() {
            finishCallback?.invoke()
        }
    }

    private class SingleMarkerCameraCallback(
        private val finishCallback: (() -> Unit)?,
        private val cancelCallback: (() -> Unit)?
    ) : GoogleMap.CancelableCallback {
        override fun onCancel() {
            cancelCallback?.invoke()
        }

        override fun onFinish() {
            finishCallback?.invoke()
        }
    }

    private class MoveToMarkerCallback(
        private val finishCallback: (() -> Unit)?,
        private val cancelCallback: (() -> Unit)?
    ) : GoogleMap.CancelableCallback {
        override fun onCancel() {
            cancelCallback?.invoke()
        }

        override fun onFinish() {
            finishCallback?.invoke()
        }
    }

    /**
     * Used by moveToCenterWithLocation; a cancelled animation calls only the cancel lambda, never
     * the finish one.
     */
    private class MoveToLocationCallback(
        private val finishCallback: (() -> Unit)?,
        private val cancelCallback: (() -> Unit)?
    ) : GoogleMap.CancelableCallback {
        override fun onCancel() {
            cancelCallback?.invoke()
        }

        override fun onFinish() {
            finishCallback?.invoke()
        }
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

    override fun onDestroy(owner: LifecycleOwner) {
        mapView.onDestroy()
        LogUtil.i(TAG, "onDestroy")
    }

    override fun onCreate(owner: LifecycleOwner) {
        // savedInstanceState comes from BaseMapDelegate; MapView expects onCreate before its other
        // lifecycle calls, which the observer order ensures.
        mapView.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate")
    }

    /**
     * Not a lifecycle observer event, so the host has to call it for the MapView to save its
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
        LogUtil.i(TAG, "onSaveInstanceState")
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
        LogUtil.i(TAG, "onLowMemory")
    }

    // The map view is stopped through onStop(owner) instead
    override fun onStop() {}

    /**
     * Supplies the selected entity's infoWinView for whichever marker shows a window; when that is
     * null, the Maps API falls back to getInfoContents, which also returns null, and so draws its
     * default window.
     */
    inner class MarkerInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        override fun getInfoContents(marker: Marker): View? {
            return null
        }

        override fun getInfoWindow(marker: Marker): View? {
            return selectedPair?.first?.infoWinView
        }
    }

    /**
     * Only WGS84 input goes through adjustLatLngInChina (called once per axis); other location
     * types are passed through unchanged.
     */
    private fun toMapLatLng(userInfo: UserLatlngInfoBean, latlng: Latlng) = LatLng(
        if (userInfo.locationType == LocationType.TYPE_WGS84) {
            CoordinateUtil.adjustLatLngInChina(latlng.lat, latlng.lng).latitude
        } else {
            latlng.lat
        },
        if (userInfo.locationType == LocationType.TYPE_WGS84) {
            CoordinateUtil.adjustLatLngInChina(latlng.lat, latlng.lng).longitude
        } else {
            latlng.lng
        },
    )

}
