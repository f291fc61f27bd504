package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 交易条目Item
 */
@Parcelize
data class XSellAvailableItem(
    val checkInStart: String,
    val checkOut: String,
    val searchStart: String,
    val checkInEnd: String,
    val checkIn: String,
    val searchEnd: String,
    val desc: String,
    val searchAssociateInfo: SearchAssociateInfo
) : Parcelable
