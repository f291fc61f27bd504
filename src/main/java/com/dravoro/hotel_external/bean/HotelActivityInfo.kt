/*
 * Carries one hotel activity's listing data (dates, city, media, prices, rating, tags) in
 * read-only properties so it can be passed between Android components in a Parcel.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.dravoro.base_library.net.netbeans.SpecPrice
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each property must be a
 * type it can write, such as SpecPrice and HotelSrvTagList; the dates stay plain strings with no
 * format checked here.
 */
@Parcelize
data class HotelActivityInfo(
    val startDate: String,//开始时间
    val endDate: String,//结束时间
    val id: Int,
    val templateId: Int?,
    val title: String?,
    val subtitle: String?,
    val cityId: Int,
    val cityName: String,
    val instance: Int?,
    val imageUrlHost: String?,
    val videoUrl: String?,
    val currency: String?,
    val score: Float,
    val marketPrice: String?,
    val sellPrice: String?,
    val specPrice: SpecPrice?,
    val startTime: String?,
    val soldOut: Boolean,
    val participantsFormat: String?,
    val discount: Int?,
    val reviewTotal: Int?,
    val cardTags: Map<String, String>?,
    val star: String?,
    val srvTagList: HotelSrvTagList?, // 服务标签列表
) : Parcelable
