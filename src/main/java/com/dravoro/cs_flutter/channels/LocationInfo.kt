/*
 * Holds longitude, latitude and timestamp as nullable strings; only latitude is mutable.
 */
package com.dravoro.cs_flutter.channels

data class LocationInfo(
    val longitude: String?,
    var latitude: String?,
    val timestamp: String?,
)
