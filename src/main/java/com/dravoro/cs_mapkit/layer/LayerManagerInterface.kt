/*
 * Contract for a map layer manager: build a layer from GeoJSON and return its id, frame the camera
 * around a layer plus extra points, remove one or all layers, and route taps to one listener.
 */
package com.dravoro.cs_mapkit.layer

import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng

interface LayerManagerInterface {
    fun createLayer(layerGeoJson: String): String?
    fun moveCameraToWrapLayerAndCoordinate(
            layerId: String,
            latlngs: List<Latlng>? = null,
            padding: EdgeInsets? = null,
            animated: Boolean? = null
    )

    fun removeLayers(layerId: String? = null)
    fun getLayerClickListener(): ((String) -> Unit)?
    fun setLayerClickListener(p0: ((String) -> Unit)?)
}
