/*
 * Draws markers and their pop-up info windows as two symbol layers over one GeoJSON source, and
 * can also draw a red boundary line layer from a bundled asset. Each marker becomes two point
 * features in featureList: one tagged with its marker id for the marker layer, and one tagged with
 * id + INFOWINDOW_INDEX whose "selected" flag decides whether the info-window layer draws it.
 * Bitmaps rendered from views are kept in imageMap under the same ids as strings, so each layer's
 * icon-image token finds its picture. Edits to featureList or imageMap reach the map only when
 * setGeoJson or addImages runs again on the style. Taps are matched by querying rendered features
 * and mapped back to marker ids.
 */
package com.dravoro.cs_mapkit.symbolLayer

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_mapkit.bean.MarkerViewEntity
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.net.URI

class MapBoxSymbolLayer(
  private val mapView: MapView,
  private val mapBoxMapView: MapboxMap,
  private val showChinaBoundaryLine: Boolean
) {

  companion object {
    const val TAG = "MapBoxSymbolLayer"

    //mapbox资源的ID
    private const val LAYER_SOURCE_ID = "layer_source_id"
    private const val LAYER_LAYER_ID = "layer_layer_id"
    private const val LAYER_PROPERTY_ID = "layer_property_id"
    private const val INFOWINDOW_LAYER_ID = "infowindow_layer_id"
    private const val INFOWINDOW_SELECTED = "selected"
    private const val INFOWINDOW_PROPERTY_ID = "infowindow_property_id"
    /**
     * Offset between a marker id and its info-window id, e.g. marker 3 uses image "3" and info
     * window "5003". A marker id of 5003 would therefore share a key with marker 3's info window.
     */
    private const val INFOWINDOW_INDEX = 5000
    //中国区边界的ID
    private const val CHINA_BOUNDARY_LINE_LAYER_SOURCE_ID = "china_boundary_line_layer_source_id"
    private const val CHINA_BOUNDARY_LINE_LAYER_ID = "china_boundary_line_layer_id"
  }

  //数据源
  private var markerViewsList = arrayListOf<MarkerViewEntity>()
  /**
   * Stays -1 until a click picks a marker, and goes back to -1 in removeAllLayers.
   */
  var currentMarkerId: Int = -1  //当前点击的markerId
  private val featureList = arrayListOf<Feature>() //featureSource下所有点及infoWindowView的配置集合
  private val imageMap = hashMapOf<String, Bitmap>() //图片资源展示的盒子
  /**
   * Built over the live featureList. Later changes are pushed by calling setGeoJson with a fresh
   * FeatureCollection.
   */
  private var geoJsonSource: GeoJsonSource? =  //maker的数据源
    GeoJsonSource(LAYER_SOURCE_ID, FeatureCollection.fromFeatures(featureList))

  init {
    // Runs once the style is ready. Both sources and all three layers are added here, so every
    // other method can look them up by id.
    mapBoxMapView.getStyle {
      if (showChinaBoundaryLine) { //添加中国区边界线的资源图
        it.addSource(GeoJsonSource(CHINA_BOUNDARY_LINE_LAYER_SOURCE_ID, URI("asset://china_geo.json")))
        val countryBoundaryLayer = LineLayer(CHINA_BOUNDARY_LINE_LAYER_ID, CHINA_BOUNDARY_LINE_LAYER_SOURCE_ID).withProperties(
          PropertyFactory.lineCap(Property.LINE_CAP_SQUARE),
          PropertyFactory.lineJoin(Property.LINE_JOIN_MITER),
          PropertyFactory.lineOpacity(.5f),
          PropertyFactory.lineWidth(2f),
          PropertyFactory.lineColor(Color.RED)
        )
        // The boundary line is drawn only between zoom 0 and 10.
        countryBoundaryLayer.minZoom = 0f
        countryBoundaryLayer.maxZoom = 10f
        it.addLayer(countryBoundaryLayer)
      }
      //markers
      it.addSource(geoJsonSource!!)
      // Icon names come from each feature's own property. Only marker features carry
      // layer_property_id, so this layer draws only markers. The info-window layer below reads
      // infowindow_property_id and, through its filter, draws only features whose "selected" is
      // true.
      it.addLayer(
        SymbolLayer(LAYER_LAYER_ID, LAYER_SOURCE_ID).withProperties(
          PropertyFactory.iconImage("{$LAYER_PROPERTY_ID}"),
          PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
          PropertyFactory.iconAllowOverlap(true),
          PropertyFactory.iconOffset(arrayOf(0f, 0f))
        )
      )
      //infoWindow
     it.addLayer(
        SymbolLayer(INFOWINDOW_LAYER_ID, LAYER_SOURCE_ID).withProperties(
          PropertyFactory.iconImage("{$INFOWINDOW_PROPERTY_ID}"),
          PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
          PropertyFactory.iconAllowOverlap(true),
          PropertyFactory.iconOffset(arrayOf(0f, 0f))
        ).withFilter(Expression.eq(Expression.get(INFOWINDOW_SELECTED), Expression.literal(true)))
     )
    }
  }

  fun addMarkers(markers: ArrayList<MarkerViewEntity>) {
    // Empty input adds nothing and leaves the map unchanged.
    if (markers.isNullOrEmpty()) return
    markerViewsList.addAll(markers)
    addSymbolLayerToMap(markers)
  }

  fun addSymbolLayerToMap(markers: ArrayList<MarkerViewEntity>) {
    // Ends up holding the height of the last marker's bitmap. That one value is used to offset
    // every info window.
    var height: Int = 0
    markers.forEach { marker ->
      val newFeatureMarkers = Feature.fromGeometry(Point.fromLngLat(marker.latlng.lng, marker.latlng.lat))
      newFeatureMarkers.addNumberProperty(LAYER_PROPERTY_ID, toMarkerId(marker.t))
      val newFeatureInfoWindows = Feature.fromGeometry(Point.fromLngLat(marker.latlng.lng, marker.latlng.lat))
      newFeatureInfoWindows.addNumberProperty(INFOWINDOW_PROPERTY_ID, toMarkerId(marker.t) + INFOWINDOW_INDEX)
      featureList.add(newFeatureMarkers)
      featureList.add(newFeatureInfoWindows)
      // The feature is already in featureList, so setting "selected" afterward still takes effect.
      // Every info window starts hidden.
      newFeatureInfoWindows.properties()?.addProperty(INFOWINDOW_SELECTED, false)
      //marker
      val drawableImage = MapHelper.createDrawableFromView(mapView.context as FragmentActivity, marker.markerView)
      imageMap[toMarkerId(marker.t).toString()] = drawableImage
      height = drawableImage.height
      //infoWindow
      marker.infoWinView?.let {
        // An info-window image is stored only for markers that have an infoWinView.
        imageMap[(toMarkerId(marker.t) + INFOWINDOW_INDEX).toString()] =
          MapHelper.createDrawableFromView(mapView.context as FragmentActivity, it)
      }
    }
    mapBoxMapView.getStyle {
      try {
        // The first marker's anchor is applied to the whole marker layer. An empty list throws
        // here, and the catch logs it and skips adding images and data.
        it.getLayer(LAYER_LAYER_ID)?.let { layer ->
          layer.setProperties(
            PropertyFactory.iconAnchor(markers[0].anchorType?.iconAnchor)
          )
        }
        //依data重新计算y轴上偏移的偏移量。
        it.getLayer(INFOWINDOW_LAYER_ID)?.let { layer ->
          val offsetX =  0f
          // Negated so the info window is lifted above the marker by its height, e.g. height 120
          // px is converted by px2dip and then made negative.
          val offsetY = -MapHelper.px2dip(mapView.context, height.toFloat()).toFloat()
          layer.setProperties(
            PropertyFactory.iconOffset(arrayOf(offsetX, offsetY))
          )
        }
        // Images go in before the data, so new features find their icons when they are drawn.
        it.addImages(imageMap)
        geoJsonSource?.setGeoJson(FeatureCollection.fromFeatures(featureList))
      } catch (e: Exception) {
        LogUtil.i(TAG, "addSymbolLayerToMap style getLayer error: ${e.message}")
      }
    }
  }

  /**
   * Removes every feature at exactly this point, both marker and info window, and any other marker
   * at the same coordinates. The map is not updated until the next setGeoJson call.
   */
  fun cleanMarker(marker: MarkerViewEntity) {
    markerViewsList.remove(marker)
    imageMap.remove(toMarkerId(marker.t).toString())
    imageMap.remove((toMarkerId(marker.t) + INFOWINDOW_INDEX).toString())
    val tobeRemovedMarker = Feature.fromGeometry(Point.fromLngLat(marker.latlng.lng, marker.latlng.lat))
    featureList.removeAll { it.geometry() == tobeRemovedMarker.geometry() }
  }

  /**
   * Fires the callback only when a marker feature sits exactly at the given point and has the
   * given id.
   */
  fun clickMapMarker(point: LatLng, markerId: Int, markerCallBack: ((markerId: Int?) -> Unit)?) {
    val feature = Feature.fromGeometry(Point.fromLngLat(point.longitude, point.latitude))
    featureList.forEach {  data ->
      if (data.hasProperty(LAYER_PROPERTY_ID) && data.geometry() == feature.geometry()) {
        val clickedMarkerId = data.getProperty(LAYER_PROPERTY_ID).asInt
        if (markerId == clickedMarkerId) {
          currentMarkerId = clickedMarkerId
          markerCallBack?.invoke(clickedMarkerId)
        }
      }
    }
  }

  /**
   * The marker layer is checked before the info-window layer, so a tap over both reports the
   * marker. Info-window hits are converted back to the marker id by subtracting INFOWINDOW_INDEX.
   * A miss or an exception hides all info windows and returns false.
   */
  fun handleClickLayer(
    point: LatLng,
    mapboxMap: MapboxMap,
    markerCallBack: ((markerId: Int?) -> Unit)?,
    infoWindowCallBack: ((markerId: Int?) -> Unit)?
  ): Boolean {
    try {
      val screenPoint = mapboxMap.projection.toScreenLocation(point)
      //队列不为空说明点中了marker图层的要素
      val symbolFeatureMarkerList = mapboxMap.queryRenderedFeatures(screenPoint, LAYER_LAYER_ID)
      if (symbolFeatureMarkerList.isNotEmpty()) {
        currentMarkerId = symbolFeatureMarkerList[0].getProperty(LAYER_PROPERTY_ID).asInt
        markerCallBack?.invoke(currentMarkerId)
        return true
      }
      val symbolFeatureInfoWinList = mapboxMap.queryRenderedFeatures(screenPoint, INFOWINDOW_LAYER_ID)
      if (symbolFeatureInfoWinList.isNotEmpty()) {
        infoWindowCallBack?.invoke(
          symbolFeatureInfoWinList[0].getProperty(INFOWINDOW_PROPERTY_ID).asInt - INFOWINDOW_INDEX
        )
        LogUtil.i(TAG, "The position of InfoWindowSymbolLayer which one is clicked: ${symbolFeatureInfoWinList[0].getProperty(INFOWINDOW_PROPERTY_ID).asInt}")
        return true
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    hideInfoWindow()
    return false
  }

  /**
   * Clears "selected" on every info-window feature, then pushes the data so the filtered layer
   * draws none.
   */
  fun hideInfoWindow(){
    featureList.forEach {
      if (it.hasProperty(INFOWINDOW_PROPERTY_ID)) {
        it.properties()?.addProperty(INFOWINDOW_SELECTED, false)
      }
    }
    geoJsonSource?.setGeoJson(FeatureCollection.fromFeatures(featureList))
  }

  /**
   * Adds the stored images and data to the current style again, for example after a style change.
   */
  fun reBuildStyle() {
    mapBoxMapView.getStyle {
      it.addImages(imageMap)
      geoJsonSource?.setGeoJson(FeatureCollection.fromFeatures(featureList))
    }
  }

  /**
   * Clears everything before the empty check, so an empty list leaves the map with no markers.
   */
  fun setMarkers(markers: ArrayList<MarkerViewEntity>) {
    removeAllLayers()
    if (markers.isNullOrEmpty()) return
    markerViewsList = ArrayList(markers)
    addSymbolLayerToMap(markers)
  }

  /**
   * Only one info window is selected at a time. For markerId 3, feature 5003 gets true and all
   * others get false.
   */
  fun showInfoWindow(markerId: Int) {
    featureList.forEach {
      if (it.hasProperty(INFOWINDOW_PROPERTY_ID)) {
        if (it.getProperty(INFOWINDOW_PROPERTY_ID).asInt == markerId + INFOWINDOW_INDEX) {
          it.properties()?.addProperty(INFOWINDOW_SELECTED, true)
        } else {
          it.properties()?.addProperty(INFOWINDOW_SELECTED, false)
        }
      }
    }
    geoJsonSource?.setGeoJson(FeatureCollection.fromFeatures(featureList))
  }

  fun updateMarkerAndInfoWidowView(
    markerId: Int,
    markerBitMap: Bitmap,
    infoWindowView: View?
  ) {
    // The new bitmap replaces the old one under the same id. It reaches the map through
    // reBuildStyle.
    imageMap[markerId.toString()] = markerBitMap
    infoWindowView?.let { view ->
      imageMap[(markerId + INFOWINDOW_INDEX).toString()] = MapHelper.createDrawableFromView(mapView.context as FragmentActivity, view)
      mapBoxMapView.getStyle { it.addImages(imageMap) }
      // Selecting this marker's info window also hides any other that was open.
      showInfoWindow(markerId)
    }
    reBuildStyle()
  }

  /**
   * Empties the local lists and the source data. Images already added to the style are not removed
   * there.
   */
  private fun removeAllLayers() {
    markerViewsList.clear()
    currentMarkerId = -1
    featureList.clear()
    imageMap.clear()
    geoJsonSource?.setGeoJson(FeatureCollection.fromFeatures(arrayListOf()))
  }

}
