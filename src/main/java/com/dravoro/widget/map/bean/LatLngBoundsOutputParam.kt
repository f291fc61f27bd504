/*
 * Carries a bounds result as five Latlng points plus the zoomLevel that goes with them.
 */
package com.dravoro.widget.map.bean

data class LatLngBoundsOutputParam(val contreLatlng: Latlng,
                                   val neLatlng:Latlng,
                                   val swLatlng:Latlng,
                                   val seLatlng:Latlng,
                                   val nwLatlng:Latlng,
                                   val zoomLevel:Double)
