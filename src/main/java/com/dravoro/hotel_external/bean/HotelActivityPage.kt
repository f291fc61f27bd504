/*
 * Holds one activity page: an optional banner plus two optional activity templates, one for
 * packages and one for vouchers.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All three fields are nullable, so callers must handle a page that lacks any of them.
 */
@Parcelize
data class HotelActivityPage(
    val activityBanner:HotelActivityBannerInfo?,
    val packageActivityModelInfo: HotelActivityModelInfo?,
    val voucherActivityModelInfo: HotelActivityModelInfo?
):Parcelable
