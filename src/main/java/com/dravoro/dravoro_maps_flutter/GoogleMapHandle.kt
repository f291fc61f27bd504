package com.dravoro.dravoro_maps_flutter

import android.graphics.Point

/**
 * Provider-neutral view of a Google native map.
 */
interface GoogleMapHandle {
    /**
     * The array layout is not defined here; implementations and callers must agree on it, and null
     * is allowed.
     */
    fun cameraSnapshot(): DoubleArray?

    fun visibleBounds(): DoubleArray?

    /** Instant camera move to [lat],[lng], optionally with a new [zoom]. */
    fun moveCenter(lat: Double, lng: Double, zoom: Float?): Boolean

    fun setPaddingPx(left: Int, top: Int, right: Int, bottom: Int)

    /** Project [lat],[lng] into this view's pixel space, or null. */
    fun screenPointOf(lat: Double, lng: Double): android.graphics.Point?

    fun applyCenter(lat: Double, lng: Double, animated: Boolean, durationMs: Int): Boolean

    /**
     * Each point is a DoubleArray and paddingPx is in pixels, unlike the lat/lng values.
     */
    fun applyBounds(
        points: List<DoubleArray>,
        paddingPx: Int,
        animated: Boolean,
        durationMs: Int,
    ): Boolean
}
