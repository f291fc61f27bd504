/*
 * Immutable latitude and longitude pair used by the other map beans.
 */
package com.dravoro.cs_mapkit.bean

data class Latlng(val lat: Double, val lng: Double)
