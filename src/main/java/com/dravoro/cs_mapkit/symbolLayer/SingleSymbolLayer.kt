/*
 * Draws one image marker on a Mapbox style. Construction adds an image, a GeoJSON point source and
 * a symbol layer under ids unique to the instance, and deleteSelf removes all three. The Builder
 * gathers the inputs and is the only way to construct one, so its checks for required fields cover
 * every instance.
 */
package com.dravoro.cs_mapkit.symbolLayer

import android.graphics.drawable.Drawable
import com.dravoro.cs_mapkit.bean.AnchorType
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.util.concurrent.atomic.AtomicInteger

/**
 * Mapbox 上只画一个图片标记的图层（独立的 source、layer 和 image），[deleteSelf] 时全部移除
 */
class SingleSymbolLayer private constructor(
    private val style: Style,
    image: Drawable,
    lat: Double,
    lng: Double,
    anchor: AnchorType
) {
    /**
     * COUNTER starts at 0, so the first instance gets index 1 and ids such as
     * single_symbol_layer_1; an index is never handed out twice.
     */
    private val index = COUNTER.incrementAndGet()
    private val imageId = "single_symbol_image_$index"
    private val sourceId = "single_symbol_source_$index"
    private val layerId = "single_symbol_layer_$index"

    /**
     * The image and the source are added first because the layer refers to both by id.
     */
    init {
        style.addImage(imageId, image)
        // fromLngLat takes longitude first, hence lng before lat.
        style.addSource(GeoJsonSource(sourceId, Feature.fromGeometry(Point.fromLngLat(lng, lat))))
        // Allowing overlap and ignoring placement keeps the marker drawn even where it collides
        // with other symbols.
        style.addLayer(
            SymbolLayer(layerId, sourceId).withProperties(
                PropertyFactory.iconImage(imageId),
                PropertyFactory.iconAnchor(anchor.toIconAnchor()),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true)
            )
        )
    }

    /**
     * 从地图样式中移除本图层
     */
    fun deleteSelf() {
        // On a style that is not fully loaded it returns without removing anything; otherwise the
        // layer is removed before the source and image it uses.
        if (!style.isFullyLoaded) return
        style.removeLayer(layerId)
        style.removeSource(sourceId)
        style.removeImage(imageId)
    }

    class Builder {
        private var style: Style? = null
        private var image: Drawable? = null
        private var lat = 0.0
        private var lng = 0.0
        private var anchor: AnchorType = AnchorType.BOTTOM

        fun setStyle(style: Style) = apply { this.style = style }
        fun setImage(image: Drawable) = apply { this.image = image }
        fun setLat(lat: Double) = apply { this.lat = lat }
        fun setLng(lng: Double) = apply { this.lng = lng }
        /**
         * A null anchor falls back to the BOTTOM default.
         */
        fun setAnchor(anchor: AnchorType?) = apply { this.anchor = anchor ?: AnchorType.BOTTOM }

        /**
         * Throws IllegalArgumentException if style or image was never set; coordinates that were
         * never set stay 0.0.
         */
        fun build(): SingleSymbolLayer = SingleSymbolLayer(
            requireNotNull(style) { "style is required" },
            requireNotNull(image) { "image is required" },
            lat, lng, anchor
        )
    }

    companion object {
        private val COUNTER = AtomicInteger()

        private fun AnchorType.toIconAnchor(): String = when (this) {
            AnchorType.CENTER -> Property.ICON_ANCHOR_CENTER
            AnchorType.LEFT -> Property.ICON_ANCHOR_LEFT
            AnchorType.RIGHT -> Property.ICON_ANCHOR_RIGHT
            AnchorType.TOP -> Property.ICON_ANCHOR_TOP
            AnchorType.BOTTOM -> Property.ICON_ANCHOR_BOTTOM
            AnchorType.TOP_LEFT -> Property.ICON_ANCHOR_TOP_LEFT
            AnchorType.TOP_RIGHT -> Property.ICON_ANCHOR_TOP_RIGHT
            AnchorType.BOTTOM_LEFT -> Property.ICON_ANCHOR_BOTTOM_LEFT
            AnchorType.BOTTOM_RIGHT -> Property.ICON_ANCHOR_BOTTOM_RIGHT
        }
    }
}
