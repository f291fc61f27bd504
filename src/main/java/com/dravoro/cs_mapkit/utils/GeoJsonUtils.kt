package com.dravoro.cs_mapkit.utils

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.gson.GeometryGeoJson

/**
 * Builds the GeoJSON text that KMapView.addLayer takes.
 */
object GeoJsonUtils {

    /**
     * Wraps each geometry JSON (Polygon, MultiPolygon, LineString, MultiLineString) in a feature
     * without properties, so the layer is drawn in the PropertiesData default style, and returns
     * them as one FeatureCollection. A geometry that does not parse is left out.
     */
    @JvmStatic
    fun geometryTransformToGeoJson(geometries: List<String>): String {
        val features = geometries.mapNotNull { geometry ->
            try {
                Feature.fromGeometry(GeometryGeoJson.fromJson(geometry))
            } catch (e: Exception) {
                null
            }
        }
        return FeatureCollection.fromFeatures(features).toJson()
    }
}
