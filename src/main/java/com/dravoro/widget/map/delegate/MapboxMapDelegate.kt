/*
 * Connects a Mapbox MapView to the shared map delegate API. It forwards the host activity's
 * lifecycle to the view, and once the map is ready it keeps the MapboxMap, which every camera,
 * marker and click method needs, so each of them does nothing before that. Camera moves started
 * here set status 2. onCameraMove and onCameraIdle report that status, along with the visible
 * region, through the base callbacks. Markers are drawn as a symbol layer by a lazily created
 * SymbolLayerManager. The current selection is drawn as a separate SelectMarkerSymbol on top of
 * that layer.
 */
package com.dravoro.widget.map.delegate

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.map.bean.LatLngBoundsOutputParam
import com.dravoro.widget.map.bean.Latlng
import com.dravoro.widget.map.bean.LatlngBoundsInputParam
import com.dravoro.widget.map.bean.LocationType
import com.dravoro.widget.map.bean.MoveToCenterParam
import com.dravoro.widget.map.bean.UserLatlngInfoBean
import com.dravoro.widget.map.symbolLayer.SelectMarkerSymbol
import com.dravoro.widget.map.symbolLayer.SymbolLayerManager
import com.dravoro.widget.map.utils.CoordinateUtil
import com.dravoro.widget.map.utils.ViewBitmapUtil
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

internal class MapboxMapDelegate (val mapView: MapView) : BaseMapDelegate(), OnMapReadyCallback,
	MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveListener,
	MapboxMap.OnMapClickListener, DefaultLifecycleObserver {

	private var mapboxMap : MapboxMap? = null
	/**
	 * Set by onCameraMove and cleared by onCameraIdle, so an idle event is only reported after
	 * real camera movement.
	 */
	var isCameraMove = false
	private var symbolLayerManager: SymbolLayerManager? = null
	private var style: Style? = null
	/**
	 * The single overlay drawn for the selected marker; it is removed before any redraw or
	 * reselection.
	 */
	private var selectMarker: SelectMarkerSymbol? = null
	private var userMarker: Marker? = null

	/**
	 * The context must be an AppCompatActivity or the cast throws. An observer added late still
	 * receives the earlier onCreate and onStart, because LifecycleRegistry replays states the
	 * owner has already passed.
	 */
	override fun initMap() {
		mapView.getMapAsync(this)
		(mapView.context as AppCompatActivity).lifecycle.addObserver(this)
	}

	override fun onCreate(owner: LifecycleOwner) {
		mapView.onCreate(this.savedInstanceState)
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

	/**
	 * Stops the view without a lifecycle owner, for callers outside the observer path.
	 */
	override fun onStop() {
		mapView.onStop()
	}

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

	override fun onMapReady(mapboxMap: MapboxMap) {
		this.mapboxMap = mapboxMap
		mapboxMap.uiSettings.isCompassEnabled = false
		mapboxMap.uiSettings.isLogoEnabled = false
		mapboxMap.uiSettings.isTiltGesturesEnabled = false
		mapboxMap.uiSettings.isRotateGesturesEnabled = false
		mapboxMap.uiSettings.isAttributionEnabled = false
		mapboxMap.addOnCameraIdleListener(this)
		mapboxMap.addOnCameraMoveListener(this)
		mapboxMap.addOnMapClickListener(this)
		// The style loads asynchronously, so style stays null until this lambda runs.
		mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11"){style ->
			this.style = style
		}
		// mapReady fires before the style has loaded; showSelectMarker checks the style, so
		// selection calls made this early draw no overlay.
		this.mapReady?.invoke()
		mapView.addOnDidFinishLoadingMapListener {
			this.mapLoaded?.invoke()
		}
	}

	override fun includeMarkersWithLatLngBoundsInternal(latlngBoundsInputParam: LatlngBoundsInputParam, mapMoveByLatLngBoundsFinishCallback: (() -> Unit)?, mapMoveByLatLngBoundsCancelCallback: (() -> Unit)?) {
		// Status 2 marks the move as started by this delegate, so onCameraMove reports it as such;
		// it is set even when the list is empty and no animation runs.
		setMoveStatus(2)
		when {
			// Bounds need at least two distinct points, so a single marker is handled below with
			// an explicit zoom.
			markerViewsList.size > 1 -> {
				val latLngBounds = LatLngBounds.Builder().apply {
					markerViewsList.forEach { item ->
						include(LatLng(item.latlng.lat, item.latlng.lng))
					}
				}
				mapboxMap?.let {
					it.animateCamera(
						latlngBoundsInputParam.padding?.run {
							// Explicit per-side padding wins over defultPadding; both are
							// passed on in pixels.
							CameraUpdateFactory.newLatLngBounds(
								latLngBounds.build(),
								left.toInt(),
								top.toInt(),
								right.toInt(),
								bottom.toInt()
							)
						}
							?: CameraUpdateFactory.newLatLngBounds(
								latLngBounds.build(),
								latlngBoundsInputParam.defultPadding.toInt()
							),
						latlngBoundsInputParam.durationMs ?: 0,
						MultiBoundsCameraCallback(
							mapMoveByLatLngBoundsFinishCallback,
							mapMoveByLatLngBoundsCancelCallback
						)
					)
				}
			}
			// With one marker the camera centres on it at zoomLevel; with none, nothing moves and
			// neither callback runs.
			markerViewsList.size == 1 -> {
				val latlng = markerViewsList[0].latlng
				mapboxMap?.animateCamera(
					CameraUpdateFactory.newLatLngZoom(
						LatLng(latlng.lat, latlng.lng),
						latlngBoundsInputParam.zoomLevel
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

	override fun onCameraMove() {
		isCameraMove = true
		// first flag: status 2 is set before this delegate animates the camera
		mapMoving?.invoke(moveStatus() == 2,
			latlngInOrOutCamera?.let {latlng ->
				mapboxMap?.projection?.visibleRegion?.latLngBounds?.contains(LatLng(
					CoordinateUtil.adjustLatLngInChinaMapbox(latlng.lat, latlng.lng).latitude,
					CoordinateUtil.adjustLatLngInChinaMapbox(latlng.lat, latlng.lng).longitude
				))
			} ?: false)
	}

	override fun onCameraIdle() {
		// Idle events that arrive before onMapReady are ignored.
		mapboxMap ?: return
		if (isCameraMove) {
			isCameraMove = false
			setMoveStatus(1)
			// Reports the centre, the four visible corners and the zoom, then resets the status to
			// 1.
			mapIdle?.invoke(LatLngBoundsOutputParam(mapboxMap!!.cameraPosition.target.run {
				Latlng(latitude, longitude)
			}, mapboxMap!!.projection.visibleRegion.latLngBounds.northEast.run {
				Latlng(latitude, longitude)
			}, mapboxMap!!.projection.visibleRegion.latLngBounds.southWest.run {
				Latlng(latitude, longitude)
			}, mapboxMap!!.projection.visibleRegion.latLngBounds.southEast.run {
				Latlng(latitude, longitude)
			}, mapboxMap!!.projection.visibleRegion.latLngBounds.northWest.run {
				Latlng(latitude, longitude)
			}, mapboxMap!!.cameraPosition.zoom))
		}
	}

	override fun moveToCenterWithLocation(latlng: Latlng, zoom: Double, durationMs: Int, mapMoveFinishCallback: (() -> Unit)?, mapMoveCancelCallback: (() -> Unit)?) {
		// This move leaves the status unchanged, so onCameraMove does not report it as a
		// delegate-started move. If the map is not ready, neither callback runs.
		mapboxMap?.animateCamera(
			CameraUpdateFactory.newLatLngZoom(
				LatLng(latlng.lat, latlng.lng),
				CoordinateUtil.translateZoomLevel(zoom, "")
			),
			durationMs,
			LocationCameraCallback(
				mapMoveFinishCallback,
				mapMoveCancelCallback
			)
		)
	}

	override fun moveToCenterWithMarkerInternal(moveToCenterParam: MoveToCenterParam, mapMoveFinishCallback: (() -> Unit)?, mapMoveCancelCallback: (() -> Unit)?) {
		mapboxMap ?: return
		// Markers are matched by position. With no match, the status is unchanged and neither
		// callback runs.
		markerViewsList.find {
			it.position == moveToCenterParam.pisotion
		}?.let {mark ->
			setMoveStatus(2)
			mapboxMap!!.animateCamera(
				CameraUpdateFactory.newLatLngZoom(
					LatLng(mark.latlng.lat, mark.latlng.lng),
					moveToCenterParam.zoomLevel?.let { zoomLevel ->
						CoordinateUtil.translateZoomLevel(zoomLevel.toDouble(), "")
					} ?: kotlin.run {
						// With no zoomLevel given, the current zoom is kept, so the camera only
						// pans.
						mapboxMap!!.cameraPosition.zoom
					}),
				moveToCenterParam.durationMs ?: 0,
				MarkerCenterCameraCallback(
					mapMoveFinishCallback,
					mapMoveCancelCallback
				)
			)
		}
	}

	override fun setMarkersInternal() {
		// Created once, on the first call after the map is ready; before that, calls only clear
		// the selection and draw nothing.
		if (symbolLayerManager == null && mapboxMap != null) {
			symbolLayerManager = SymbolLayerManager(
				mapView,
				mapboxMap!!,
				showChinaBoundaryLine)
		}
		// Redrawing invalidates the old selection, so its overlay is removed first.
		selectMarker?.deleteSelf()
		selectMarker = null
		symbolLayerManager?.addSymbolLayerToMap(markerViewsList, defultMarkerDrawableId)
	}

	override fun setInfoWindowAdapter() {
	}

	private fun showSelectMarker(position: Int){
		// Removing the previous overlay first keeps at most one selection symbol on the map.
		selectMarker?.deleteSelf()
		selectMarker = null
		val activityContext = mapView.context ?: return
		// A missing marker leaves no selection symbol.
		markerViewsList.find { it.position == position }?.let { marker ->
			style?.run {
				// Drawing on a style that has not fully loaded is skipped, which leaves no
				// selection.
				if (isFullyLoaded) {
					SelectMarkerSymbol.SelectMarkerBuilder()
						.setStyle(style)
						.setImage(
							BitmapDrawable(
								null,
								marker?.selectMarkerView?.run {
									// The context is cast to FragmentActivity to render the
									// marker's selectMarkerView into a bitmap; a null view gives a
									// drawable with no bitmap.
									ViewBitmapUtil.createDrawableFromView(
										activityContext as FragmentActivity,
										this
									)
								}
							))
						.setLat(
							marker?.latlng?.lat ?: 0.0
						)
						.setLng(
							marker?.latlng?.lng ?: 0.0
						)
						.setAnchor(marker?.anchorType)
						.build().let {
							selectMarker = it
						}
				}
			}
		}
	}

	override fun setSelectMarkerInternal(selectMarkerPosition: Int) {
		showSelectMarker(selectMarkerPosition)
		// Draws the overlay first, then has the layer swap the default and selected images.
		symbolLayerManager?.updateSymbolLayerImage(selectMarkerPosition, defultMarkerDrawableId, selectMarkerDrawableId)
	}

	override fun onMapClick(point: LatLng): Boolean {
		// Returns false when the map or layer manager is missing, so the click is not consumed.
		return mapboxMap?.let {
			symbolLayerManager?.handleClickLayer(point,
				it, defultMarkerDrawableId, selectMarkerDrawableId,
				{
					// A selection redraws the overlay before notifying selectCallback.
					showSelectMarker(it)
					selectCallback?.invoke(it)
				},
				{
					unselectCallback?.invoke(it)
				}
			)
		} ?: false
	}

	private fun toMapLatLng(userInfo: UserLatlngInfoBean, it: Latlng): LatLng{
		// WGS84 coordinates are used as given; any other type goes through
		// adjustLatLngInChinaMapbox, which runs once per axis.
		return LatLng(
			userInfo.locationType.let { type ->
				if (type == LocationType.TYPE_WGS84) {
					it.lat
				} else {
					CoordinateUtil.adjustLatLngInChinaMapbox(it.lat, it.lng).latitude
				}
			},
			userInfo.locationType.let { type ->
				if (type == LocationType.TYPE_WGS84) {
					it.lng
				} else {
					CoordinateUtil.adjustLatLngInChinaMapbox(it.lat, it.lng).longitude
				}
			}
		)
	}

	override fun setUserLatlngInternal(userInfo: UserLatlngInfoBean) {
		// A null latlng leaves the user marker as it is.
		userInfo.latlng?.let {item ->
			if (userMarker == null) {
				// If the map is not ready, userMarker stays null and the next call tries again.
				// The icon is set only here, so later calls do not change it.
				userMarker = mapboxMap?.addMarker(
					MarkerOptions()
						.position(toMapLatLng(userInfo, item))
						.icon(IconFactory.getInstance(mapView.context).fromResource(userInfo.drawable)))
			} else {
				// Later updates only move the existing marker.
				userMarker?.position = toMapLatLng(userInfo, item)
			}
		}
	}

	companion object{
		const val TAG = "MapboxMapDelegate"
	}
}
