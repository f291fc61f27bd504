/*
 * Holds one POI tag's label and colors, parcelable between Android components.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoiTagDefine(
    val name: String,//标签名称
    val textColor: String,//标签文字颜色
    val bgColor: String,//标签背景色
) : Parcelable
