/*
 * Immutable Parcelable summary of one hotel, grouping its id, name, images, review outline, room
 * quote, amenities, position, star text and optional remind, offer and label data.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties; callers that omit them get
 * null remindInfo and tipType NONE.
 */
@Parcelize
data class HotelSimpleInfo(

    val hotelId: Long,
    val name: String,
    val icon: String,// 图标
    val picUrl: String,
    val type: HotelType, // 酒店信息tag
    val estimateOutline: HotelEstimateOutline, // 点评
    val quote: HotelQuoteInfo, ////房间报价
    val srvTagList: HotelSrvTagList?, //酒店便利设施和服务
    val position: HotelPosition,
    val additional: String?,
    val starDescUnit: String?,//酒店星级文案 4星级酒店 4星钻酒店
    val imageList: List<String>?,
    val remindInfo: HotelRemindInfo? = null,
    val tipType: HotelListRemindType? = HotelListRemindType.NONE, // top tag 类型
    val specialOffer: SpecialOffer?,
    val tagList: List<HotelLabel?>?, // label list

) : Parcelable
