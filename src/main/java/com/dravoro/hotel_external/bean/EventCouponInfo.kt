/*
 * Parcelable and Serializable bean read by Gson from "text" and "deep_link", converted by toModel
 * into a non-null order detail.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventCouponInfo(
    @SerializedName("text")
    val title: String?,
    @SerializedName("deep_link")
    val deepLink: String?
) : Parcelable, Serializable {
    /**
     * A null title or deep link becomes an empty string, so the result holds no nulls.
     */
    fun toModel(): EventCouponOrderDetailInfo {
        return EventCouponOrderDetailInfo(
            title = title ?: "",
            deepLink = deepLink ?: ""
        )
    }
}
