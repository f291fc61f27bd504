/*
 * Groups a titled section of hotel add-ons with an optional top banner, parsed by Gson from
 * snake_case keys.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * Both the list and each entry in it may be null.
 */
@Parcelize
data class HotelAddOnData(
    @SerializedName("section_title")
    @JvmField
    val sectionTitle: String?,
    @SerializedName("add_on_list")
    @JvmField
    val addOnList: List<HotelAddOn?>?,
    @SerializedName("add_on_top_banner")
    @JvmField
    val addOnTopBanner: AddOnTopBanner?,
) : Parcelable, Serializable
