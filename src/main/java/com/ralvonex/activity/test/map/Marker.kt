/*
 * Holds a list of map points, matching the sample markers JSON.
 */
package com.ralvonex.activity.test.map

import com.dravoro.cs_mapkit.bean.Latlng

data class Marker(
    val markers: List<Latlng>
)
