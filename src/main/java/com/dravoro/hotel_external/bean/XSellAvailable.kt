package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * xSell下的交易列表
 */
@Parcelize
data class XSellAvailable(
    // 子标题icon旁边的文案
    val availableTitle: String,
    // 子标题icon
    val icon: String,
    // 交易信息列表
    val xsellAvailableList: List<XSellAvailableItem>,
    // 列表的标题，告诉用户有其他交易
    val title: String,
    // 酒店交易名称
    val desc: String
) : Parcelable
