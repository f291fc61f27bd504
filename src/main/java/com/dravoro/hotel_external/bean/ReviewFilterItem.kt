/*
 * Review filter option with an id, a type and two names, parcelable across Android components.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewFilterItem(
    val id: String,
    val type: String,
    val name: String,
    val nameEn: String
) : Parcelable
