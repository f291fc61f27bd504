/*
 * Draws GeoJSON FeatureCollections as AMap polygons and polylines, tracks them per layer id, and
 * frames the camera around them. createLayer parses the text, converts every point through
 * MapRelatedHelper, builds style options from each feature's properties, adds the overlays and
 * records them in layerMap, in two overlay-to-id maps and in a bounds builder per id. Taps come
 * back through the listeners set up in init: polylines by direct lookup, polygons by a containment
 * test on map clicks, and both call the single layerClickListener. The camera method reads the
 * stored bounds, so it does something only after createLayer has succeeded for that id.
 * removeLayers undoes all four records, and updateCamera supplies the view size used when no
 * padding is given.
 */
package com.dravoro.cs_mapkit.layer.amap

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonHoleOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.layer.LayerManagerInterface
import com.dravoro.cs_mapkit.layer.PropertiesData
import com.dravoro.cs_mapkit.provider.MapkitLogger
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.cs_mapkit.utils.MapRelatedHelper
import com.dravoro.cs_mapkit.utils.toAMap
import com.dravoro.cs_mapkit.utils.toDip2Px
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point

class AMapLayerManager(private val mapView: MapView, private var mapLogger: MapkitLogger? = null) : LayerManagerInterface {

    companion object {
        private const val TAG = "AMapLayerManager"
    }

    override fun setLayerClickListener(p0: ((String) -> Unit)?) {
        layerClickListener = p0
    }

    override fun getLayerClickListener(): ((String) -> Unit)? {
        return layerClickListener
    }

    /**
     * Read at tap time, so a listener set after layers exist still receives their taps.
     */
    private var layerClickListener: ((String) -> Unit)? = null
    /**
     * Layer id to the Polygon and Polyline objects drawn for it; the presence of a key is what
     * makes createLayer skip a repeat.
     */
    private var layerMap = HashMap<String, List<Any>>()
    /**
     * Reverse lookup for tap dispatch; many polygons can map to one layer id.
     */
    private val polygonLayerMap = HashMap<Polygon, String>()
    private val polylineLayerMap = HashMap<Polyline, String>()
    /**
     * Each builder holds every converted point of a layer's outer rings and lines; holes are not
     * added.
     */
    private val layerLatLngBoundsMap = HashMap<String, LatLngBounds.Builder>()

    init {
        // Overlays missing from polylineLayerMap are ignored and produce no callback.
        mapView.map.setOnPolylineClickListener {
            polylineLayerMap[it]?.let { id ->
                layerClickListener?.invoke(id)
            }
        }
        mapView.map.setOnMapClickListener {
            // Scans polygons in HashMap order and reports only the first that contains the tap, so
            // with overlapping polygons from different layers, which id is reported depends on
            // iteration order.
            for (entry in polygonLayerMap) {
                val polygon: Polygon = entry.key
                val id: String = entry.value
                if (polygon.contains(it)) {
                    layerClickListener?.invoke(id)
                    break
                }
            }
        }
    }

    private fun converterLatLng(point: Point): LatLng {
        // GeoJSON points store longitude first; latitude() and longitude() pick the right parts
        // before the helper converts them.
        return MapRelatedHelper.amapCoordinateConverter(mapView.context, point.latitude(), point.longitude())
    }

    /**
     * Null properties leave AMap's default polyline style. If the color string fails to parse, the
     * exception is logged and the options come back without color or width, since color is set
     * first.
     */
    private fun getLineStringStyle(propertiesData: PropertiesData?): PolylineOptions {
        val polylineOptions = PolylineOptions()
        propertiesData?.let {
            try {
                polylineOptions.run {
                    color(MapHelper.stringToOpacityColor(
                            propertiesData.strokeColor,
                            propertiesData.strokeOpacity
                    ))
                    // Width is taken as dp, so the default 2f is scaled to pixels by getDp.
                    width(getDp(propertiesData.strokeWidth).toFloat())
                }
            } catch (e: Exception) {
                mapLogger?.e(mapOf(
                        "MapViewType" to MapViewType.AMAP.type,
                        "Exception" to "getLineStringStyle : ${e.message}"
                ))
            }
        }
        return polylineOptions
    }

    /**
     * Ring 0 is the outer boundary and alone feeds the bounds and the polygon outline; every later
     * ring becomes a hole. For example, a polygon with three rings yields one outline and two
     * holes.
     */
    private fun addPolygonRings(rings: List<List<Point>>, polygonStyle: PolygonOptions, boundsBuilder: LatLngBounds.Builder) {
        rings.forEachIndexed { index, ring ->
            val points = ring.map { converterLatLng(it) }
            if (index == 0) {
                points.forEach { boundsBuilder.include(it) }
                polygonStyle.addAll(points)
            } else {
                polygonStyle.addHoles(PolygonHoleOptions().addAll(points))
            }
        }
    }

    private fun getPolygonStyle(propertiesData: PropertiesData?): PolygonOptions {
        val polygonOptions = PolygonOptions()
        propertiesData?.let {
            try {
                // Computed before any setter runs, so a bad fill color throws before the stroke is
                // set and the options stay at defaults; the default gives #08B371 at 0.2 opacity.
                val fillColor = MapHelper.stringToOpacityColor(
                        propertiesData.fillColor,
                        propertiesData.fillOpacity
                )
                polygonOptions.run {
                    strokeColor(MapHelper.stringToOpacityColor(
                            propertiesData.strokeColor,
                            propertiesData.strokeOpacity
                    ))
                    fillColor(fillColor)
                    strokeWidth(getDp(propertiesData.strokeWidth).toFloat())
                }
            } catch (e: Exception) {
                mapLogger?.e(mapOf(
                        "MapViewType" to MapViewType.AMAP.type,
                        "Exception" to "getPolygonStyle : ${e.message}"
                ))
            }
        }
        return polygonOptions
    }

    override fun createLayer(layerGeoJson: String): String {
        // The id derives from the GeoJSON text, so the same text maps to the same id and a repeat
        // call returns it without drawing duplicates. The id is returned even when parsing fails;
        // nothing is then stored, so a later call with the same text tries again.
        val layerId = layerGeoJson.toMarkerId().toString()
        if (layerMap[layerId] == null) {
            try {
                val featureCollection = FeatureCollection.fromJson(layerGeoJson)
                val latlngBoundsBuilder = LatLngBounds.Builder()
                val overlayOptionList = arrayListOf<Any>()
                // A collection without features stores an empty layer and an empty bounds builder
                // under the id.
                featureCollection.features()?.forEach innerForEach@{ feature ->
                    val properties = feature.properties()
                    // Properties are serialized back to JSON and parsed into PropertiesData; a
                    // feature without properties gets null, and so AMap defaults.
                    val dataJson = properties?.toJson()
                    val propertiesData: PropertiesData? =
                            if (dataJson != null) GsonUtil.parseJson(dataJson, PropertiesData::class.java) else null
                    val geometryJson = feature.geometry()?.toJson()
                    // An empty geometry string is treated like no geometry and the feature is
                    // skipped.
                    val geometryData: String? = geometryJson.takeIf { it?.isNotEmpty() == true }

                    geometryData?.let {
                        // Other geometry types, such as Point or GeometryCollection, match no
                        // branch and draw nothing.
                        when (feature.geometry()?.type()) {
                            "MultiPolygon" -> {
                                val multiPolygon = MultiPolygon.fromJson(geometryData)
                                // Each polygon becomes its own filled polygon, with interior
                                // rings cut out as holes.
                                multiPolygon.coordinates().forEach { polygons ->
                                    val polygonStyle = getPolygonStyle(propertiesData)
                                    addPolygonRings(polygons, polygonStyle, latlngBoundsBuilder)
                                    overlayOptionList.add(polygonStyle)
                                }
                            }
                            "Polygon" -> {
                                val polygon = com.mapbox.geojson.Polygon.fromJson(geometryData)
                                val polygonStyle = getPolygonStyle(propertiesData)
                                addPolygonRings(polygon.coordinates(), polygonStyle, latlngBoundsBuilder)
                                overlayOptionList.add(polygonStyle)
                            }
                            "LineString" -> {
                                val lineString = LineString.fromJson(geometryData)
                                val polylineStyle = getLineStringStyle(propertiesData)
                                // Each point widens the layer bounds and is appended to the single
                                // polyline, in order.
                                lineString.coordinates().forEach { point ->
                                    converterLatLng(point).run {
                                        latlngBoundsBuilder.include(this)
                                        polylineStyle.add(this)
                                    }
                                }
                                overlayOptionList.add(polylineStyle)
                            }
                            "MultiLineString" -> {
                                val multiLineString = MultiLineString.fromJson(geometryData)
                                // Each part gets its own polyline and fresh style options, so
                                // separate parts are not joined into one line.
                                multiLineString.coordinates().forEach { lineStrings ->
                                    val polylineStyle = getLineStringStyle(propertiesData)
                                    lineStrings.forEach { point ->
                                        converterLatLng(point).run {
                                            latlngBoundsBuilder.include(this)
                                            polylineStyle.add(this)
                                        }
                                    }
                                    overlayOptionList.add(polylineStyle)
                                }
                            }
                        }
                    }
                }
                // Overlays are added only after every feature has been parsed, so a parse error in
                // any feature reaches the catch before anything is drawn.
                val layers = arrayListOf<Any>()
                overlayOptionList.forEach {
                    when (it) {
                        is PolygonOptions -> {
                            val polygon = mapView.map.addPolygon(it)
                            polygonLayerMap[polygon] = layerId
                            layers.add(polygon)
                        }
                        is PolylineOptions -> {
                            val polyline = mapView.map.addPolyline(it)
                            polylineLayerMap[polyline] = layerId
                            layers.add(polyline)
                        }
                    }
                }
                // Recorded only after the adds, which is why a failed parse leaves no entry and a
                // retry is possible.
                layerMap[layerId] = layers
                layerLatLngBoundsMap[layerId] = latlngBoundsBuilder
            } catch (e: Throwable) {
                mapLogger?.e(mapOf(
                        "MapViewType" to MapViewType.AMAP.type,
                        "Exception" to "createLayer : ${e.message}"
                ))
            }
        }
        return layerId
    }

    /**
     * Both stay 0 until updateCamera is called.
     */
    private var cameraWidth: Int = 0
    private var cameraHeight: Int = 0

    override fun moveCameraToWrapLayerAndCoordinate(
            layerId: String,
            latlngs: List<Latlng>?,
            padding: EdgeInsets?,
            animated: Boolean?
    ) {

        // An unknown id moves nothing. The stored builder is copied through its southwest and
        // northeast corners into a new builder, so the extra points widen only this framing and
        // not the layer's saved bounds.
        layerLatLngBoundsMap[layerId]?.let {
            val builder = LatLngBounds.Builder()
            it.build()?.let { bound ->
                builder.include(bound.southwest)
                builder.include(bound.northeast)
            }
            if (latlngs?.isNotEmpty() == true) {
                for (latlng in latlngs) {
                    val aMapLatLng = latlng.toAMap()
                    builder.include(aMapLatLng)
                }
            }
            builder.build()?.let { bounds ->
                val callback = object : AMap.CancelableCallback {
                    override fun onCancel() {}
                    override fun onFinish() {}
                }
                // animated true gives 500 ms; false or null gives 1 ms, effectively a jump on the
                // same animateCamera path.
                val duration = if (animated == true) 500L else 1L
                // 注释： 设置指定的矩形区域，构造地图的可视区域对象
                padding
                        ?.toDip2Px(mapView.context)
                        ?.let { p ->
                            mapView.map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                                    p.left.toInt(), p.right.toInt(), p.top.toInt(), p.bottom.toInt()),
                                    duration, callback)
                        }
                        ?: run {
                            // Without padding, this uses the size stored by updateCamera and a
                            // zero margin.
                            mapView.map.animateCamera(
                                    CameraUpdateFactory.newLatLngBounds(bounds,
                                            cameraWidth, cameraHeight, 0),
                                    duration,
                                    callback)
                        }
            }
        }
    }

    override fun removeLayers(layerId: String?) {
        // Null or blank removes every layer, and any other id removes only that layer; an unknown
        // id changes nothing.
        if (layerId.isNullOrBlank()) {
            layerMap.values.forEach {
                it.forEach { overlay ->
                    when (overlay) {
                        is Polygon -> {
                            // Each overlay leaves the reverse map as well as the map, so later
                            // taps on that spot report nothing.
                            polygonLayerMap.remove(overlay)
                            overlay.remove()
                        }
                        is Polyline -> {
                            polylineLayerMap.remove(overlay)
                            overlay.remove()
                        }
                    }
                }
            }
            // Cleared only after the loop, so the values being iterated are not changed during the
            // iteration.
            layerMap.clear()
            layerLatLngBoundsMap.clear()
        } else {
            if (layerMap.containsKey(layerId)) {
                layerMap[layerId]?.forEach { overlay ->
                    when (overlay) {
                        is Polygon -> {
                            polygonLayerMap.remove(overlay)
                            overlay.remove()
                        }
                        is Polyline -> {
                            polylineLayerMap.remove(overlay)
                            overlay.remove()
                        }
                    }
                }
                layerMap.remove(layerId)
            }
            // Dropping the bounds entry makes the camera method a no-op for this id from now on.
            if (layerLatLngBoundsMap.containsKey(layerId)) {
                layerLatLngBoundsMap.remove(layerId)
            }
        }
    }

    /**
     * Stores the size used by the no-padding branch of moveCameraToWrapLayerAndCoordinate.
     */
    fun updateCamera(width: Int, height: Int) {
        this.cameraWidth = width
        this.cameraHeight = height
    }
}
