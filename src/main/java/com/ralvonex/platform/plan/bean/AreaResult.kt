/*
 * Wraps an area response, inheriting from BaseResponseBean, around a nullable Result whose fields
 * Gson fills from snake_case JSON keys named by SerializedName.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * 地区
 */

data class AreaResult (
    val result: Result?
) : BaseResponseBean(){

    /**
     * Every field is nullable, so a key missing from the JSON leaves that field null and callers
     * must check before use.
     */
    data class Result(
        /**
         * 基础信息，包括汇率，天气
         */
        @SerializedName("basic_info") val basicInfo: BasicInfo?,
        /**
         * 攻略集合
         */
        @SerializedName("blogs") val blogs: Blog?,
        /**
         * 活动排布
         */
        @SerializedName("booking_list") val bookingList: ArrayList<Booking>?,
        /**
         * 城市名片
         */
        @SerializedName("destination_card") val destinationCard: DestinationCard?,
        /**
         * 地区名称
         */
        @SerializedName("title") val title: String?
    )
}
