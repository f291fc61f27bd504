/*
 * Summarises a hotel's reviews as a score against a total with a review count; the nullable fields
 * hold the no-score text and icon.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelEstimateOutline(
    val total: Float,
    val score: Float,
    val display: String,
    val reviewCount: Int,
    val scoreDescription: String? = null,
    val noScoreDes: String? = null,
    val noScoreIcon: String? = null,
    val reviewUrl: String? = ""
) : Parcelable
