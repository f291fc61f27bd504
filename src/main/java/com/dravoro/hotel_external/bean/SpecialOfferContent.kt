/*
 * One Parcelable offer entry: name, icon URL, description, an importance flag and image strings.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialOfferContent(
    val name: String,
    val iconUrl: String,
    val desc: String,
    val important: Boolean,
    val imageList: List<String>
) : Parcelable
