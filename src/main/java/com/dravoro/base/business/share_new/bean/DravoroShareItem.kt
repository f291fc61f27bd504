package com.dravoro.base.business.share_new.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @property language String? 语言
 * @property sort List<String>? 排序
 */
@Parcelize
data class DravoroShareItem(
    @SerializedName("language")
    val language: String? = null,

    @SerializedName("sort")
    val sort: List<String>? = null
) : Parcelable
