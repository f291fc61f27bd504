/*
 * Groups five coordinates with a zoom level into a single value for map bounds output.
 */
package com.dravoro.cs_mapkit.bean

/**
 * All six fields are non-null, and data class equality compares every one of them.
 */
data class LatLngBoundsOutputParam(val contreLatlng: Latlng,
                                   val neLatlng: Latlng,
                                   val swLatlng: Latlng,
                                   val seLatlng: Latlng,
                                   val nwLatlng: Latlng,
                                   val zoomLevel: Double)
