package com.dravoro.dravoro_maps_flutter

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.ZoomBean
import com.dravoro.cs_mapkit.view.KMapView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import com.dravoro.cs_mapkit.bean.MapViewType as KitMapViewType

/**
 * The platform view behind one Flutter map widget: a cs_mapkit [KMapView] set up from the
 * widget's [MapConfig], whose lifecycle follows the activity the engine is attached to.
 */
class DravoroMapsController(
    private val viewId: Int,
    context: Context,
    private val binaryMessenger: BinaryMessenger,
    private val lifecycleProvider: LifecycleProvider,
) : PlatformView, DefaultLifecycleObserver {

    companion object {
        private const val TAG = "DravoroMapsController"

        /** Tells the map tracker the map is drawn inside a Flutter page. */
        private const val RENDER_HOST = "flutter"
    }

    private val mapView = KMapView(context)
    private var disposed = false

    /**
     * Applies [config] once, before the view is handed to Flutter. pointsOfInterestVisible and
     * googlePaddingAdjust have no counterpart in cs_mapkit and are not applied.
     */
    fun init(config: MapConfig) {
        LogUtil.d(TAG, "init view $viewId: $config")
        mapView.setMapTrackerUrlPath(config.urlPath)
        mapView.initMap(
            null,
            config.mapViewType?.let { toKitMapViewType(it) },
            config.padding?.let { EdgeInsets(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat()) },
            config.zoomScope?.let { ZoomBean(it.minZoomLevel?.toFloat(), it.maxZoomLevel?.toFloat()) },
            config.userLocationEnabled,
            config.defaultCoordinate?.let { Latlng(it.latitude, it.longitude) },
            config.defaultZoomLevel,
            true,
            config.mapPlace,
            config.pageSpm,
            RENDER_HOST,
        )
        // Both go to the map delegate, which exists only once initMap has run.
        mapView.setEnhancedBehavior(config.enhancedBehavior == true)
        mapView.setMarkerClickAnimationEnabled(config.selectedAnimationEnabled)
        lifecycleProvider.getLifecycle()?.addObserver(this)
    }

    private fun toKitMapViewType(type: MapViewType): KitMapViewType = when (type) {
        MapViewType.GOOGLE -> KitMapViewType.GOOGLE
        MapViewType.MAPBOX -> KitMapViewType.MAPBOX
        MapViewType.AMAP -> KitMapViewType.AMAP
    }

    override fun getView(): View = mapView

    override fun dispose() {
        if (disposed) return
        disposed = true
        lifecycleProvider.getLifecycle()?.removeObserver(this)
        mapView.onDestroy(mapView)
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (!disposed) mapView.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!disposed) mapView.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!disposed) mapView.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!disposed) mapView.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!disposed) mapView.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        dispose()
    }
}
