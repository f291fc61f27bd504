/*
 * Bundles one room type's display data (images, facilities, services, packages and lowest visible
 * price) into a Parcelable value; baseQuote and roomUnionSpecialOffer may be null.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each nested type must
 * itself be parcelable.
 */
@Parcelize
data class HotelRoomInfo(
    val roomType: HotelRoomType, // 房型信息
    val picUrlList: List<String>, // 房间图片资源
    val picCount: Int, // 房间图片数量
    val roomImageText: String,  // 房间图片描述
    val hasReview: Boolean, // 是否有评论
    val basePopularFacilityList: List<HotelFacility>, // 房型的常用设施列表
    val allPopularFacilityList: List<HotelFacility>, // 房型的全部常用设施列表
    val allFacilityList: List<HotelFacility>, // 房型所有设施列表
    val serviceList: List<HotelRoomService>, // 房型的服务列表
    val packageList: List<RoomPackageInfo>, // 房型下的套餐列表
    val baseQuote: RoomPackagePriceInfo?, // 当前房型下可见元素中的最小展示金额
    val lowestPrice: String, //当前房型下可见元素中的最小展示金额已经格式化后的字符串
    val roomUnionSpecialOffer: SpecialOffer?, // 房型 union 特殊优惠信息
) : Parcelable
