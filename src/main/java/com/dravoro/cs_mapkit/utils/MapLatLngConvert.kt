/*
 * Converts the kit's Latlng into the Google Maps and Mapbox LatLng types, passing latitude and
 * longitude through unchanged.
 */
package com.dravoro.cs_mapkit.utils

import com.dravoro.cs_mapkit.bean.Latlng

fun Latlng.toGoogle(): com.google.android.gms.maps.model.LatLng =
    com.google.android.gms.maps.model.LatLng(this.lat, this.lng)

fun Latlng.toMapBox(): com.mapbox.mapboxsdk.geometry.LatLng =
    com.mapbox.mapboxsdk.geometry.LatLng(this.lat, this.lng)
