/*
 * Parcelable bundle of an event's non-null display strings, colors and deep link, nested in
 * EventCouponDetail.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code for every constructor property.
 */
@Parcelize
data class EventDetail(
    /**
     * 图标
     */
    val icon: String,
    /**
     * 标题
     */
    val title: String,
    /**
     * 副标题
     */
    val content: String,
    /**
     * 按钮biudesc
     */
    val buttonDesc: String,
    /**
     * bgColor
     */
    val bgColor: String,
    /**
     * borderColor
     */
    val borderColor: String,
    /**
     * deepLink
     */
    val deepLink: String
) : Parcelable
