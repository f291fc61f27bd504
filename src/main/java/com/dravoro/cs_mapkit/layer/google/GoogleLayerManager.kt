/*
 * Draws GeoJSON layers on a Google map and keeps them keyed by an id derived from the layer's JSON
 * text. createLayer parses the JSON, builds a GeoJsonLayer on the shared marker, polygon, polyline
 * and ground-overlay managers, then restyles each feature from its parsed properties and rewrites
 * its coordinates before adding the layer to the map. While rewriting, the adjusted points of each
 * layer are gathered into one bounds builder stored under the same id, which
 * moveCameraToWrapLayerAndCoordinate later reads. removeLayers clears entries from both maps. A
 * single click listener field, set separately, receives the layer id when a clicked feature has
 * properties.
 */
package com.dravoro.cs_mapkit.layer.google

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonLineString
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import com.google.maps.android.data.geojson.GeoJsonMultiLineString
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_mapkit.bean.EdgeInsets
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.cs_mapkit.layer.FeatureData
import com.dravoro.cs_mapkit.layer.LayerManagerInterface
import com.dravoro.cs_mapkit.layer.PropertiesData
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.cs_mapkit.utils.MapRelatedHelper
import com.dravoro.cs_mapkit.utils.toGoogle
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.dravoro.location.external.util.LocationUtils
import org.json.JSONException
import org.json.JSONObject

class GoogleLayerManager : LayerManagerInterface {
    /**
     * Read at click time by every layer's feature listener, so replacing it also affects layers
     * created earlier.
     */
    private var layerClickListener: ((String) -> Unit)? = null
    private val googleMapView: GoogleMap
    /**
     * These managers are handed to every GeoJsonLayer, so all layers draw through the same map
     * object collections.
     */
    private val markerManager: MarkerManager
    private val groundOverlayManager: GroundOverlayManager
    private val polygonManager: PolygonManager
    private val polylineManager: PolylineManager

    // layer
    private var layerMap = HashMap<String, GeoJsonLayer>()
    /**
     * One builder per layer id, filled only from the adjusted coordinates of MultiPolygon,
     * MultiLineString, Polygon and LineString features; a layer with none of these has no entry.
     */
    private var layerLatLngBoundsMap = HashMap<String, LatLngBounds.Builder>()

    companion object {
        private const val TAG = "GoogleLayerManager"
    }

    constructor(
        googleMapView: GoogleMap,
        markerManager: MarkerManager,
        groundOverlayManager: GroundOverlayManager,
        polygonManager: PolygonManager,
        polylineManager: PolylineManager
    ) {
        this.googleMapView = googleMapView
        this.markerManager = markerManager
        this.groundOverlayManager = groundOverlayManager
        this.polygonManager = polygonManager
        this.polylineManager = polylineManager
    }

    /**
     * With null properties the library's default line style is returned unchanged; otherwise the
     * color combines strokeColor with strokeOpacity and the width is strokeWidth passed through
     * getDp.
     */
    private fun getLineStringStyle(propertiesData: PropertiesData?): GeoJsonLineStringStyle {
        val lineStringStyle = GeoJsonLineStringStyle()
        if (propertiesData != null) {
            lineStringStyle.color =
                MapHelper.stringToOpacityColor(propertiesData.strokeColor, propertiesData.strokeOpacity)
            lineStringStyle.width = propertiesData.strokeWidth.getDp().toFloat()
        }
        return lineStringStyle
    }

    /**
     * With null properties the default polygon style is returned; otherwise fill and stroke colors
     * each merge a color string with its opacity, and the stroke width goes through getDp.
     */
    private fun getPolygonStyle(propertiesData: PropertiesData?): GeoJsonPolygonStyle {
        val polygonStyle = GeoJsonPolygonStyle()
        if (propertiesData != null) {
            val fillColor = MapHelper.stringToOpacityColor(propertiesData.fillColor, propertiesData.fillOpacity)
            polygonStyle.fillColor = fillColor
            polygonStyle.strokeColor =
                MapHelper.stringToOpacityColor(propertiesData.strokeColor, propertiesData.strokeOpacity)
            polygonStyle.fillColor = fillColor
            polygonStyle.strokeWidth = propertiesData.strokeWidth.getDp().toFloat()
        }
        return polygonStyle
    }

    /**
     * For each feature, it parses the feature's JSON into FeatureData to get its style properties,
     * applies a style matching the geometry type and swaps in a geometry rebuilt from adjusted
     * points. All features of the layer share one bounds builder. The same builder object is
     * stored again after each handled feature, so the final entry covers every handled feature.
     * For example, a Polygon plus a LineString give bounds enclosing both.
     */
    private fun handlerLayerStyleAndData(layerId: String, layer: GeoJsonLayer) {
        val latLngBounds = LatLngBounds.Builder()
        layer.features.forEach { feature ->
            val featureData: FeatureData? =
                GsonUtil.parseJson(feature.toJson(), FeatureData::class.java)
            val propertiesData = featureData?.mProperties
            val geometryType = feature.geometry.geometryType
            // A null type skips the feature. Other types, such as Point, keep their original
            // geometry and style and add nothing to the bounds.
            geometryType?.let { geoType ->
                when (geoType) {
                    "MultiPolygon" -> {
                        feature.polygonStyle = getPolygonStyle(propertiesData)
                        val multiPolygonList = feature.geometry.geometryObject as List<GeoJsonPolygon>
                        val newMultiPolygonList = arrayListOf<GeoJsonPolygon>()
                        multiPolygonList.forEach { geometry ->
                            geometry?.let {
                                val coordinatesList = geometry.coordinates
                                val newCoordinatesList = arrayListOf<List<LatLng>>()
                                // The mainland check runs once per ring, so a ring's points are
                                // all converted or none are.
                                coordinatesList.forEach {
                                    val newCoordinates = arrayListOf<LatLng>()
                                    // With five points the check samples indices 0, 2 and 4; a
                                    // ring with fewer than three points is never converted.
                                    val isChinaMainLand: Boolean = inChinaMainland(it)
                                    it.forEach {
                                        val newLatlng = transformCoordinates(isChinaMainLand, it)
                                        newCoordinates.add(newLatlng)
                                        latLngBounds.include(newLatlng)
                                    }
                                    newCoordinatesList.add(newCoordinates)
                                }
                                val newGeometry = GeoJsonPolygon(newCoordinatesList)
                                newMultiPolygonList.add(newGeometry)
                            }
                        }
                        // If every polygon entry was null, the original geometry stays, yet the
                        // builder is still stored below.
                        if (newMultiPolygonList.isNotEmpty()) {
                            feature.geometry = GeoJsonMultiPolygon(newMultiPolygonList)
                        }
                        layerLatLngBoundsMap[layerId] = latLngBounds
                    }

                    "MultiLineString" -> {
                        feature.lineStringStyle = getLineStringStyle(propertiesData)
                        val multiLineStringList =
                            feature.geometry.geometryObject as List<GeoJsonLineString>
                        val newMultiLineStringList = arrayListOf<GeoJsonLineString>()
                        multiLineStringList.forEach { geometry ->
                            geometry?.let {
                                val coordinatesList = geometry.coordinates
                                val newCoordinatesList = arrayListOf<LatLng>()
                                // Line points are adjusted one by one through MapRelatedHelper,
                                // with no ring-level sampling.
                                coordinatesList.forEach {
                                    val newCoordinate = MapRelatedHelper
                                        .adjustLatLngInChinaGoogle(it.latitude, it.longitude)
                                    newCoordinatesList.add(newCoordinate)
                                    latLngBounds.include(newCoordinate)
                                }
                                val newGeometry = GeoJsonLineString(newCoordinatesList)
                                newMultiLineStringList.add(newGeometry)
                            }
                        }
                        if (newMultiLineStringList.isNotEmpty()) {
                            feature.geometry = GeoJsonMultiLineString(newMultiLineStringList)
                        }
                        layerLatLngBoundsMap[layerId] = latLngBounds
                    }

                    "Polygon" -> {
                        feature.polygonStyle = getPolygonStyle(propertiesData)
                        // For a Polygon, the geometry object is its list of rings.
                        val multiLineStringList = feature.geometry.geometryObject as List<List<LatLng>>
                        val newMultiPolygonList = arrayListOf<List<LatLng>>()
                        multiLineStringList.forEach {
                            // Only rings that are ArrayList instances are rebuilt. Any other ring
                            // is left out of the new polygon, and if none qualify the original
                            // geometry is kept.
                            if (it is ArrayList) {
                                val newCoordinatesList = arrayListOf<LatLng>()
                                val isChinaMainLand: Boolean = inChinaMainland(it)
                                it.forEach {
                                    val newLatlng = transformCoordinates(isChinaMainLand, it)
                                    newCoordinatesList.add(newLatlng)
                                    latLngBounds.include(newLatlng)
                                }
                                newMultiPolygonList.add(newCoordinatesList)
                            }
                        }
                        if (newMultiPolygonList.isNotEmpty()) {
                            feature.geometry = GeoJsonPolygon(newMultiPolygonList)
                        }
                        layerLatLngBoundsMap[layerId] = latLngBounds
                    }

                    "LineString" -> {
                        feature.lineStringStyle = getLineStringStyle(propertiesData)
                        val multiLineStringList = feature.geometry.geometryObject as List<LatLng>
                        val newMultiLineString = arrayListOf<LatLng>()
                        // Null points are skipped rather than added.
                        multiLineStringList.forEach { latLng ->
                            latLng?.let {
                                val newCoordinate = MapRelatedHelper
                                    .adjustLatLngInChinaGoogle(it.latitude, it.longitude)
                                newMultiLineString.add(newCoordinate)
                                latLngBounds.include(newCoordinate)
                            }
                        }
                        if (newMultiLineString.isNotEmpty()) {
                            feature.geometry = GeoJsonLineString(newMultiLineString)
                        }
                        layerLatLngBoundsMap[layerId] = latLngBounds
                    }
                }
            }
        }
    }

    /**
     * Samples the first point, the point at size / 2 and the last point, and reports true if any
     * of them lies in the mainland. With four points it checks indices 0, 2 and 3. Fewer than
     * three points always gives false.
     */
    private fun inChinaMainland(latlngs: List<LatLng>): Boolean {
        if (latlngs.size < 3) {
            return false
        }
        val startPoint = latlngs.first()
        val centerIndex = latlngs.size / 2
        val centerPoint = latlngs[centerIndex]
        val endPoint = latlngs.last()
        return isChinaMainland(startPoint) || isChinaMainland(centerPoint) || isChinaMainland(endPoint)
    }

    private fun isChinaMainland(latLng: LatLng): Boolean {
        // The coordinates are narrowed to Float before the check, so points very close to the
        // boundary are tested at reduced precision.
        return LocationUtils.wgs84InChinaMainland(latLng.latitude.toFloat(), latLng.longitude.toFloat())
    }

    /**
     * When the flag is false, the same LatLng instance is returned untouched.
     */
    private fun transformCoordinates(isChinaMainLand: Boolean, latlng: LatLng): LatLng {
        if (isChinaMainLand) {
            val (newLat, newLng) = LocationUtils.wgs84ToGcj02(latlng.latitude, latlng.longitude)
            return LatLng(newLat, newLng)
        } else {
            return latlng
        }
    }

    /**
     * Returns null and logs the error when the text is not a valid JSON object. Otherwise it
     * returns the id, whether for a new layer or for one already registered under that id.
     */
    override fun createLayer(layerGeoJson: String): String? {
        val jsonObject: JSONObject?
        try {
            jsonObject = JSONObject(layerGeoJson)
        } catch (e: JSONException) {
            e.printStackTrace()
            LogUtil.e(TAG, "addLayer error, $e")
            return null
        }

        var layerId = layerGeoJson.toMarkerId().toString()
        // If the derived id is already registered, that id is returned and no second layer is
        // created.
        if (GoogleLayerManager@ this.layerMap[layerId] != null) return layerId
        val layer = GeoJsonLayer(
            this.googleMapView,
            jsonObject,
            this.markerManager,
            this.polygonManager,
            this.polylineManager,
            this.groundOverlayManager
        )
        // set layer style
        handlerLayerStyleAndData(layerId, layer)

        // Registered only after the geometry has been rewritten, so addLayerToMap below draws the
        // adjusted coordinates.
        this.layerMap[layerId] = layer
        layer.addLayerToMap()
        // Each layer's listener captures its own layerId, so the shared callback can tell which
        // layer was clicked.
        layer.setOnFeatureClickListener {
            // Parse the feature properties
            val featureData: FeatureData? = it.let { feature ->
                try {
                    // A parse failure is logged and then handled the same way as a feature without
                    // properties.
                    GsonUtil.parseJson(feature.toJson(), FeatureData::class.java)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Error parsing feature properties: ${e.message}")
                    null
                }
            }

            val properties = featureData?.mProperties
            if (properties != null) {
                LogUtil.d(TAG, "Feature clicked: ${properties.toJson()}")
                // Only the layer id is passed on, not the feature or its properties.
                this.layerClickListener?.invoke(layerId)
            } else {
                LogUtil.d(TAG, "Feature clicked with no properties")
            }
        }

        return layerId
    }

    override fun getLayerClickListener(): ((String) -> Unit)? {
        return this.layerClickListener
    }

    /**
     * Does nothing unless bounds were recorded for the layer. It rebuilds a builder from the
     * stored bounds' southwest and northeast corners, adds any extra points, and fits the camera
     * to the result with zero edge padding.
     */
    override fun moveCameraToWrapLayerAndCoordinate(
        layerId: String,
        latlngs: List<Latlng>?,
        padding: EdgeInsets?,
        animated: Boolean?
    ) {
        if (layerLatLngBoundsMap[layerId] != null) {
            // build() yields a bounds snapshot, so the extra points below never change the stored
            // builder.
            val googleLatlngBounds = layerLatLngBoundsMap[layerId]?.build()
            val newGoogleLatlngBounds = LatLngBounds.Builder()
            googleLatlngBounds?.let {
                newGoogleLatlngBounds.include(it.southwest)
                newGoogleLatlngBounds.include(it.northeast)
                // A null or empty list adds nothing, and the camera fits the layer alone.
                latlngs?.takeIf { it.isNotEmpty() }?.forEach {
                    newGoogleLatlngBounds.include(it.toGoogle())
                }
                // newLatLngBounds with a padding argument needs the map to have been laid out
                // already, so this should only be called after the map view has a size.
                this.googleMapView.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(newGoogleLatlngBounds.build(), 0),
                    if (animated == true) 500 else 1,
                    object : GoogleMap.CancelableCallback {
                        // Both callbacks are left empty, so a cancelled or finished move triggers
                        // nothing here.
                        override fun onCancel() {
                        }

                        override fun onFinish() {
                        }
                    },
                )
            }
        }
    }

    /**
     * A null or blank id removes every layer from the map and empties both maps. Otherwise only
     * that id is removed from the map and both maps, and an unknown id changes nothing.
     */
    override fun removeLayers(layerId: String?) {
        if (layerId.isNullOrBlank()) {
            this.layerMap.values.forEach { layer -> layer.removeLayerFromMap() }
            layerMap.clear()
            layerLatLngBoundsMap.clear()
            return
        }

        if (layerMap.containsKey(layerId)) {
            val layer = layerMap[layerId]
            layer?.removeLayerFromMap()
            layerMap.remove(layerId)
        }
        if (layerLatLngBoundsMap.containsKey(layerId)) {
            layerLatLngBoundsMap.remove(layerId)
        }
    }

    /**
     * Passing null stops click notifications for all existing layers, since their listeners read
     * this field when a click happens.
     */
    override fun setLayerClickListener(layerClickListener: ((String) -> Unit)?) {
        this.layerClickListener = layerClickListener
    }
}
