/*
 * Saved UTM campaign parameters with their save time in milliseconds, passed as a Parcelable; each
 * parameter may be null.
 */
package com.dravoro.affiliate.external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UtmInfo(
    @Suppress("unused")
    val version: Int = 1,
    val time: Long, // 保存时间，毫秒
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
    val utmTerm: String? = null,
    val utmContent: String? = null
) : Parcelable
