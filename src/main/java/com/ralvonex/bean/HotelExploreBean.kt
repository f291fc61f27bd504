/*
 * Holds a hotel-explore response whose result is a hotel summary with a list of lowest-rate
 * entries. Gson maps the snake_case JSON keys onto camelCase properties through @SerializedName.
 * Both nested classes are Parcelable through @Parcelize, so they can be put in a Bundle or Intent.
 * Every field is nullable, so a missing key leaves null rather than failing, and showMin stays
 * null rather than 0.
 */
package com.ralvonex.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import kotlinx.parcelize.Parcelize

data class HotelExploreBean(
    val result: HotelAssociatedBean?
) : BaseResponseBean() {

    @Parcelize
    data class HotelAssociatedBean(
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("remind")
        val remind: String?,
        @SerializedName("lowest_rate_list")
        val lowestRateList: List<LowestRateBean>?,
        @SerializedName("hotel_id")
        val hotelId: String?,
        @SerializedName("deeplink")
        val deeplink: String?,
        @SerializedName("btn_title")
        val btnTitle: String?,
        @SerializedName("show_min")
        val showMin: Int?
    ) : Parcelable

    @Parcelize
    data class LowestRateBean(
        @SerializedName("icon_url")
        val iconUrl: String?,
        @SerializedName("format_price")
        val formatPrice: String?,
        @SerializedName("text_color")
        val textColor: String?
    ) : Parcelable

}
