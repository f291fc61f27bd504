package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *
 * 超值优惠实体
 * @param bgColorLeft 背景颜色左边
 * @param bgColorRight 背景颜色右边
 * @param textColor 文字颜色
 * @param text 文字
 */
@Parcelize
data class EventTag(
    val bgColorLeft: String,
    val bgColorRight: String,
    val textColor: String,
    val text: String
) : Parcelable
