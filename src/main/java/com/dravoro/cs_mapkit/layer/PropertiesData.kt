/*
 * Style read from a GeoJSON feature's properties by the serialized key names, with every field
 * starting at a green outline and translucent green fill.
 */
package com.dravoro.cs_mapkit.layer

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PropertiesData {

    @SerializedName("stroke")
    val strokeColor = "#08B371"

    @SerializedName("stroke-width")
    val strokeWidth = 2f

    @SerializedName("stroke-opacity")
    val strokeOpacity = 1f

    @SerializedName("fill")
    val fillColor = "#08B371"

    @SerializedName("fill-opacity")
    val fillOpacity = 0.2f
}
