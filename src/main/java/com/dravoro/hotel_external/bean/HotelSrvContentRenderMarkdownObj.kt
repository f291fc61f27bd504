/*
 * Parcelable holder of a content string tagged by a type string, with optional props.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelSrvContentRenderMarkdownObj(val type: String, val content: String, val props: HotelSubSrvInfoProps?) : Parcelable
