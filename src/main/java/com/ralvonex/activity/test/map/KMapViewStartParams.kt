/*
 * Carries the demo form's map options to the map page; it is Parcelable so it can travel as that
 * page's start parameter.
 */
package com.ralvonex.activity.test.map

import android.os.Parcelable
import com.dravoro.cs_mapkit.bean.MapViewType
import kotlinx.parcelize.Parcelize

@Parcelize
data class KMapViewStartParams @JvmOverloads constructor(
    val mapViewType: MapViewType,
    val padding: Int,
    val userLocationEnabled: Boolean,
    val minZoomLevel: Float?,
    val maxZoomLevel: Float?,
    val markersJson: String?,
) : Parcelable
