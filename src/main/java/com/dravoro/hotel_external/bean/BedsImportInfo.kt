package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description : 房型床型显示的弹窗信息
 *
 */
@Parcelize
data class BedsImportInfo(
    val title: String,
    val contentList: List<String>
) : Parcelable
