/*
 * Parcelable tag holding its display text, a text colour and left and right background colours,
 * all as strings.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelSrvTags(val backgroundColorLeft: String, val backgroundColorRight: String, val textColor: String,
                        val text: String) : Parcelable
