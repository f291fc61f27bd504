/*
 * Parcelable offer with a name, icon URL and content entries, which may be null.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialOffer(
    val name: String,
    val iconUrl: String,
    val contentList: List<SpecialOfferContent?>
) : Parcelable
