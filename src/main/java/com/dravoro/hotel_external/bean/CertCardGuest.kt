/*
 * Parcelable pairing of a guest name with that guest's certificate card items.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CertCardGuest(val name: String, val certCardList: List<CertCardItem>) : Parcelable
