/*
 * Holds one hotel's display data as an immutable value that @Parcelize lets pass through a Bundle
 * or Intent.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Scores and coordinates stay strings; only location may be null.
 */
@Parcelize
data class HotelInfoDefine(
    val imageList: List<String>,
    val localName: String,
    val star: Int,
    val avgScore: String,
    val maxScore: String,
    val scoreDesc: String,
    val reviewNumDesc: String,
    val location: LocationDefine?,
    val hotelId: Int,
    val name: String,
    val longitude: String,
    val latitude: String,
    val desc: String,
    val starIconUrl: String,
    val cmsDescPlaceholder: String,
) : Parcelable
