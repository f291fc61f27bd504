package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Description: 这个是活动类型， 模板信息，里面有活动列表， 国家，以及模板信息
 *
 */
@Parcelize
data class HotelActivityModelInfo(
    val templateId: String?,
    val tagId: String?,
    val templateName: String?,
    val templateDesc: String?,
    val countryInfoList: List<HotelCountryInfo>,
    val activityInfo: HotelActivityListInfo?
) : Parcelable
