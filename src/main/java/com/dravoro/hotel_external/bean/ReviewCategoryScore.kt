/*
 * Parcelable review category name with its score held as text.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewCategoryScore(
    val name: String,
    val score: String,
) : Parcelable
