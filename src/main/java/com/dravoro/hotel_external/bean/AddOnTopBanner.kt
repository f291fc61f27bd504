package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

/**
 * Notice!!!
 *
 * 1. Keep this class parcelable when you add any properties
 * 2. Don't use default value.
 * */
@Parcelize
data class AddOnTopBanner(
    @JvmField
    @SerializedName("icon")
    val icon: String?,
    @JvmField
    @SerializedName("title")
    val title: String?,
    @JvmField
    @SerializedName("desc")
    val desc: String?,
    @JvmField
    @SerializedName("placeholder")
    val placeholder: String?,
    @JvmField
    @SerializedName("btn_title")
    val btnTitle: String?
) : Parcelable, Serializable
