/*
 * Gson model of a banner response: a result holding a list of banners, each with an image URL,
 * deep link, title, description and tracking data (an object id plus plan and position codes).
 * Every field is nullable, so readers must handle null for any absent value.
 */
package com.dravoro.order_external.order_detail.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class BannerInfoBean(
    @SerializedName("result")
    val result: Result?
): BaseResponseBean() {
    data class Result(
        @SerializedName("banners")
        val banners: List<Banner>?
    ) {
        data class Banner(
            @SerializedName("banner_url")
            val bannerUrl: String?,
            @SerializedName("deep_link")
            val deepLink: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("description")
            val description: String?,
            @SerializedName("track_info")
            val trackInfo: TrackInfo?,
        ) {
            data class TrackInfo(
                @SerializedName("extra")
                val extra: Extra?,
                @SerializedName("object_id")
                val objectId: String?
            ) {
                data class Extra(
                    @SerializedName("plan_id")
                    val planId: String?,
                    @SerializedName("position_code")
                    val positionCode: String?
                )
            }
        }
    }

}
