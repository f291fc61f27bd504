/*
 * Parcelable pair of a numeric city id and its name, passable between Android components.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CenterCityInfoDefine(
    val cityId: Int,
    val cityName: String
) : Parcelable
