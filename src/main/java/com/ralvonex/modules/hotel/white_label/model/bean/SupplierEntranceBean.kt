/*
 * Gson-mapped response whose optional result holds a search URL and promotion details. Result is
 * Parcelable through @Parcelize, so it can be passed in a Bundle or Intent.
 */
package com.ralvonex.modules.hotel.white_label.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import kotlinx.android.parcel.Parcelize

data class SupplierEntranceBean(val result: Result?) : BaseResponseBean() {
    /**
     * Every field is nullable, so any key missing from the JSON comes through as null.
     */
    @Parcelize
    data class Result(
        @SerializedName("search_url") val searchUrl: String?,
        @SerializedName("promotion_code") val promotionCode: String?,
        @SerializedName("promotion_discount") val promotionDiscount: String?,
        @SerializedName("promotion_code_desc") val promotionDes: List<String>?
    ) : Parcelable
}
