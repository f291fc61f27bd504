/*
 * Groups the map view's launch arguments into one Parcelable value, and Parcelize generates its
 * Parcel code from the constructor properties.
 */
package com.ralvonex.modules.experience.map.view

import android.os.Parcelable
import com.ralvonex.modules.experience.map.model.bean.DepartureMapInfo
import com.ralvonex.modules.experience.map.model.bean.ItineraryMapInfo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * As a RawValue, i18n is written by the generic Parcel value writer, so an entry type that writer
 * does not support fails only at runtime.
 */
@Parcelize
data class StartParams(
    val from: Int,
    val itineraryPoints: List<ItineraryMapInfo>?,
    val attrId: Int,
    val selectedPlaceId: String,
    val poiIdentifyId: String?,
    val departurePoints: List<DepartureMapInfo>?,
    val selectedPoint: DepartureMapInfo?,
    val packageId: Int?,
    val i18n: @RawValue Map<*, *>?,
    val skuIds: String,
    val activityId: Int,
    val subCategoryId: Int,
) : Parcelable
