/*
 * Camera target coordinate with an optional zoom level, which defaults to null.
 */
package com.dravoro.cs_mapkit.bean

data class CameraPositionParam(val latlng: Latlng, val zoomLevel: Double? = null)
