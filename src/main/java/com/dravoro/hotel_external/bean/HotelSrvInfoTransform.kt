/*
 * Parcelable HotelDetailVariant with an activity flag, a mutable list of non-null tags and
 * optional service info.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelSrvInfoTransform(val isSrvActivity: Boolean, val tags: MutableList<HotelSrvTags>,
                                 val srvInfo: HotelSubSrvInfo?) : HotelDetailVariant(), Parcelable
