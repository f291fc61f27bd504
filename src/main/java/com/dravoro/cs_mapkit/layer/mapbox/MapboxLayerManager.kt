/*
 * Draws GeoJSON feature collections as Mapbox style sources and layers, remembers their ids and
 * map bounds, and serves clicks, camera framing and removal for them. createLayer parses the
 * collection and collects every feature's coordinates into one bounds builder per layerId. It
 * hands each polygon or line feature to the create helpers, which add one GeoJsonSource per
 * feature and put fill or line layers on it. Every added source and layer id is appended to
 * layerIds, in the forms layerId_source_markerId and layerId_layer_fill/line_markerId. Click
 * handling and removal rely on those substrings to map ids back to a layerId or to tell layers
 * from sources.
 */
package com.dravoro.cs_mapkit.layer.mapbox

import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.layer.LayerManagerInterface
import com.dravoro.cs_mapkit.layer.PropertiesData
import com.dravoro.cs_mapkit.utils.toMapBox
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class MapboxLayerManager(private val mapBoxStyle: Style, private val mapboxMap: MapboxMap) :
    LayerManagerInterface {
    /**
     * Called by handlerLayerClick with the layerId part of the hit layer's id; while null, hits
     * are still reported by the return value but nobody is told.
     */
    private var layerClickListener: ((String) -> Unit)? = null
    /**
     * Style ids added by this manager, sources and layers mixed, in the order they were added;
     * each id is appended only when the style did not already hold it, and click lookup walks the
     * list in that order.
     */
    private var layerIds = arrayListOf<String>()
    /**
     * Per layerId, the builder holding the coordinates of every feature from the createLayer call
     * that stored it; moveCameraToWrapLayerAndCoordinate frames the camera from it.
     */
    private var layerLatLngBoundsMap = hashMapOf<String, LatLngBounds.Builder>()
    override fun getLayerClickListener(): ((String) -> Unit)? {
        return layerClickListener
    }

    /**
     * Adds a fill layer for the feature and, only when properties were parsed, an outline line
     * layer; with null properties the fill keeps the style's default paint. Ids the style already
     * holds are left untouched, so a repeat call adds nothing.
     */
    private fun createPolygonOrMultiPolygonLayer(
        layerId: String,
        feature: Feature,
        properties: PropertiesData?,
    ) {
        // The source is added first so the layers below refer to a source id the style already
        // holds.
        val sourceId = createSource(layerId = layerId, feature = feature)
        // The feature's own id is preferred and toMarkerId is used only when it has none;
        // createSource computes it the same way, so source and layer ids share the marker part.
        val markerId = feature.id() ?: feature.toMarkerId()
        // 创建 FillLayer
        val fillLayerId = "${layerId}_layer_fill_${markerId}"
        if (mapBoxStyle.getLayer(fillLayerId) == null) {
            val layer = FillLayer(fillLayerId, sourceId)
            properties?.let {
                layer.withProperties(
                    PropertyFactory.fillColor(it.fillColor),
                    PropertyFactory.fillOpacity(it.fillOpacity),
                )
            }
            mapBoxStyle.addLayer(layer)
            layerIds.add(fillLayerId)
            LogUtil.d(TAG, "create fillLayerId: $fillLayerId")
        }
        // 创建 LineLayer
        properties?.let { p ->
            val lineLayerId = "${layerId}_layer_line_${markerId}"
            if (mapBoxStyle.getLayer(lineLayerId) == null) {
                val lineLayer = LineLayer(lineLayerId, sourceId).withProperties(
                    PropertyFactory.lineColor(p.strokeColor),
                    PropertyFactory.lineWidth(p.strokeWidth),
                    PropertyFactory.lineOpacity(p.strokeOpacity),
                )
                mapBoxStyle.addLayer(lineLayer)
                layerIds.add(lineLayerId)
                LogUtil.d(TAG, "create lineLayerId: $lineLayerId")
            }
        }
        layerIds.toSet().toList()
    }

    /**
     * Like the polygon path, an existing lineId is skipped, so calling createLayer again with the
     * same JSON does not add the same layer id twice.
     */
    private fun createLineOrMultiLineLayer(
        layerId: String,
        feature: Feature,
        properties: PropertiesData?,
    ) {
        val markerId = feature.id() ?: feature.toMarkerId()
        val lineId = "${layerId}_layer_line_${markerId}"
        // 创建 LineLayer
        val sourceId = createSource(layerId = layerId, feature = feature)
        if (mapBoxStyle.getLayer(lineId) == null) {
            // Unlike the polygon path, the line layer is created even when properties is null, and
            // the null fields are passed straight to PropertyFactory.
            val lineLayer = LineLayer(lineId, sourceId).withProperties(
                PropertyFactory.lineColor(properties?.strokeColor),
                PropertyFactory.lineWidth(properties?.strokeWidth),
                PropertyFactory.lineOpacity(properties?.strokeOpacity),
            )
            mapBoxStyle.addLayer(lineLayer)
            layerIds.add(lineId)
            LogUtil.d(TAG, "create lineLayerId: $lineId")
        }
        layerIds.toSet().toList()
    }

    /**
     * Creates at most one GeoJsonSource per layerId and marker id and returns its id either way;
     * the id is recorded in layerIds only when the source is new, so a later removal deletes it
     * along with its layers.
     */
    private fun createSource(layerId: String, feature: Feature): String {
        val markerId = feature.id() ?: feature.toMarkerId()
        val sourceId = "${layerId}_source_${markerId}"
        LogUtil.d(TAG, "create SourceId: $sourceId")
        if (mapBoxStyle.getSource(sourceId) == null) {
            val source = GeoJsonSource(sourceId, feature)
            LogUtil.d(TAG, "add Source: $sourceId")
            mapBoxStyle.addSource(source)
            layerIds.add(sourceId)
        }
        return sourceId
    }

    companion object {
        private const val TAG = "MapboxLayerManager"
    }

    /**
     * 创建 layer
     */
    override fun createLayer(layerGeoJson: String): String? {
        if (!mapBoxStyle.isFullyLoaded) {
            LogUtil.e(TAG, "MapBoxStyle is Not FullyLoaded")
            return null
        }
        // The id comes from the whole JSON text and becomes the prefix of every source and layer
        // id created below.
        val layerId = layerGeoJson.toMarkerId().toString()
        val featureCollection = FeatureCollection.fromJson(layerGeoJson)
        // One builder is shared by all features in this call, so the bounds stored for layerId
        // cover every included coordinate, not just the last feature's.
        val includes = LatLngBounds.Builder()
        featureCollection.features()?.forEach { feature ->
            val properties =
                feature.properties()?.let { it.toJson() }?.let {
                    GsonUtil.parseJson(
                        it,
                        PropertiesData::class.java,
                    )
                }
            when (feature.geometry()?.type()) {
                "Polygon" -> {
                    // The geometry is re-read from its JSON as the concrete type to reach its
                    // coordinate lists; every ring of the polygon, holes included, widens the
                    // bounds.
                    feature.geometry()?.toJson()?.let { geoJson ->
                        if (geoJson.isNotEmpty()) {
                            Polygon.fromJson(geoJson).coordinates().forEach {
                                it.forEach {
                                    includes.include(latLng(it))
                                }
                            }
                            // Storing the same builder after each feature is harmless, since later
                            // features keep extending the object already in the map.
                            layerLatLngBoundsMap[layerId] = includes
                        }
                    }
                    createPolygonOrMultiPolygonLayer(
                        layerId = layerId,
                        feature = feature,
                        properties = properties,
                    )
                }

                "LineString" -> {
                    feature.geometry()?.toJson()?.let {
                        if (it.isNotEmpty()) {
                            LineString.fromJson(it).coordinates().forEach {
                                includes.include(latLng(it))
                            }
                            layerLatLngBoundsMap[layerId] = includes
                        }
                    }
                    createLineOrMultiLineLayer(
                        layerId = layerId,
                        feature = feature,
                        properties = properties,
                    )
                }

                "MultiPolygon" -> {
                    feature.geometry()?.toJson()?.let { geoJson ->
                        if (geoJson.isNotEmpty()) {
                            // A MultiPolygon nests polygons, then rings, then points, hence the
                            // three loops.
                            MultiPolygon.fromJson(geoJson).coordinates().forEach {
                                it.forEach {
                                    it.forEach {
                                        includes.include(latLng(it))
                                    }
                                }
                            }
                            layerLatLngBoundsMap[layerId] = includes
                        }
                    }
                    createPolygonOrMultiPolygonLayer(
                        layerId = layerId,
                        feature = feature,
                        properties = properties,
                    )
                }

                "MultiLineString" -> {
                    feature.geometry()?.toJson()?.let { geoJson ->
                        if (geoJson.isNotEmpty()) {
                            MultiLineString.fromJson(geoJson).coordinates().forEach {
                                it.forEach {
                                    includes.include(latLng(it))
                                }
                            }
                            layerLatLngBoundsMap[layerId] = includes
                        }
                    }
                    createLineOrMultiLineLayer(
                        layerId = layerId,
                        feature = feature,
                        properties = properties,
                    )
                }
            }
        }
        return layerId
    }

    /**
     * GeoJSON points hold longitude first, so the values are put into LatLng's latitude-first
     * order here.
     */
    private fun latLng(point: Point): LatLng {
        return LatLng(point.latitude(), point.longitude())
    }

    /**
     * layer点击事件监听
     */
    fun handlerLayerClick(point: LatLng): Boolean {
        layerIds.forEach {
            LogUtil.d(TAG, "Layer Clicked: $it")
            // The map coordinate is projected to screen pixels because the rendered-feature query
            // works on a screen position.
            val screenPoint = mapboxMap.projection.toScreenLocation(point)
            val features = mapboxMap.queryRenderedFeatures(screenPoint, it)
            if (features.isNotEmpty()) {
                val parts = it.split("_layer_")
                if (parts.isEmpty()) {
                    LogUtil.e(TAG, "Invalid layerId format: $it")
                    return@forEach
                }
                getLayerClickListener()?.invoke(parts[0])
                return true
            }
        }
        return false
    }

    /**
     * 移动到区域位置
     */
    override fun moveCameraToWrapLayerAndCoordinate(
        layerId: String,
        latlngs: List<Latlng>?,
        padding: EdgeInsets?,
        animated: Boolean?,
    ) {
        // Nothing happens when no bounds were recorded for layerId, even if latlngs are given.
        layerLatLngBoundsMap[layerId]?.let {
            // A fresh builder is seeded from the stored bounds' corners, so the extra coordinates
            // below never change the stored bounds.
            val includes = LatLngBounds.Builder()
            includes.includes(it.build().toLatLngs().toList())
            latlngs?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        includes.include(it.toMapBox())
                    }
                }
            }
            // Each padding side defaults to 0 when padding or that side is null, and goes through
            // getDp before use.
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(
                    includes.build(),
                    (padding?.left ?: 0.0f).getDp(),
                    (padding?.top ?: 0.0f).getDp(),
                    (padding?.right ?: 0.0f).getDp(),
                    (padding?.bottom ?: 0.0f).getDp(),
                )
            mapboxMap.animateCamera(
                cameraUpdate,
                if (animated == true) 500 else 1,
                object : MapboxMap.CancelableCallback {
                    override fun onCancel() {
                    }

                    override fun onFinish() {
                    }
                },
            )
        }
    }

    /**
     * 清除指定 Layer，layerId 为空时清除全部
     */
    override fun removeLayers(layerId: String?) {
        // Nothing is removed while the style is still loading, and layerIds stays as it was.
        if (!mapBoxStyle.isFullyLoaded) return
        if (layerId == null || layerId.isBlank()) {
            // layerIds is filled in creation order, each source before the layers built on it, so
            // this pass removes the layers first and the sources after them.
            layerIds.sortedBy { it.contains("_source_") }.forEach {
                remove(it)
            }
            layerIds.clear()
            layerLatLngBoundsMap.clear()
        } else {
            // Matches only ids built from this exact layerId; layers go before their sources, and
            // removed ids are dropped from layerIds.
            val removed = layerIds.filter {
                it.startsWith("${layerId}_layer_") || it.startsWith("${layerId}_source_")
            }
            removed.sortedBy { it.contains("_source_") }.forEach { it ->
                remove(it)
            }
            layerIds.removeAll(removed)
            // Bounds are keyed by the exact layerId, like the match used for the style ids above.
            if (layerLatLngBoundsMap.containsKey(layerId)) {
                layerLatLngBoundsMap.remove(layerId)
            }
        }
    }

    /**
     * Decides by substring: an id containing _layer_ goes to removeLayer and one containing
     * _source_ to removeSource, matching the forms built by the create helpers.
     */
    private fun remove(id: String) {
        if (id.contains("_layer_")) {
            mapBoxStyle.removeLayer(id)
            LogUtil.d(TAG, "Remove LayerId: $id")
        }
        if (id.contains("_source_")) {
            mapBoxStyle.removeSource(id)
            LogUtil.d(TAG, "Remove SourceId: $id")
        }
    }

    /**
     * Replaces any earlier listener; with null, handlerLayerClick still returns its hit result but
     * notifies nobody.
     */
    override fun setLayerClickListener(layerClickListener: ((String) -> Unit)?) {
        this.layerClickListener = layerClickListener
    }
}
