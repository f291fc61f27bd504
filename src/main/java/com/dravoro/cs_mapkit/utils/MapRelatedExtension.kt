/*
 * Converts the kit's Latlng to AMap's LatLng by copying lat and lng directly, with no
 * coordinate-system conversion.
 */
package com.dravoro.cs_mapkit.utils

import com.amap.api.maps.model.LatLng
import com.dravoro.cs_mapkit.bean.Latlng

fun Latlng.toAMap(): LatLng{
    return LatLng(this.lat,this.lng)
}
