/*
 * Parcelable map launch arguments; coordinates default to 0.0 and the text fields to empty
 * strings, while distance, activityId and cityId must be passed.
 */
package com.ralvonex.modules.fnb_module.map.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbActivityMapStartParams(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val distance: Double?,
    val activityId: String?,
    val cityId: String?,
    val addressDes: String? = "",
    val placeId: String? = "",
    val googleMapUrl: String? = "",
) : Parcelable
