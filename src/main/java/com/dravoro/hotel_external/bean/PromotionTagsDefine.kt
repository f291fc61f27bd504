/*
 * Carries one promotion tag's display values, all as plain strings, so it can be passed between
 * Android components as a Parcelable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionTagsDefine(
    val icon:String,
    val text:String,
    val desc:String,
    val textColor:String,
    val bgColor:String,
    val bgColorLeft:String,
    val bgColorRight:String,
    val borderColor:String,
    val timeLeft:String,
):Parcelable
