/*
 * Parcelable service entry with icon, title, content text and a list of
 * HotelSrvContentRenderMarkdownObj items.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelSubSrvInfo(
    val srvIcon: String,
    val srvTitle: String,
    val srvContent: String,
    val srvContentRenderMarkdownObj: List<HotelSrvContentRenderMarkdownObj>
): Parcelable
