/*
 * Models the JSON reply of a payment coupon request, with Gson's @SerializedName mapping
 * snake_case keys onto the nested Result and CouponInfo classes. Every field is nullable, so
 * callers must handle keys that are absent.
 */
package com.ralvonex.net.netbeans

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class PaymentCouponResult(
    val result: Result?
) : BaseResponseBean() {
    /**
     * Holds the campaign id and its coupons, alongside the next flag and the interval that goes
     * with it.
     */
    data class Result(
        @SerializedName("coupon_campaign_id")
        val couponCampaignId: Int?,

        @SerializedName("coupon_infos")
        val couponInfoList: List<CouponInfo>?,

        @SerializedName("next")
        val shouldContinueToRequest: Boolean?,

        @SerializedName("next_interval_seconds")
        val requestDuration: Int?   // Unit : seconds
    ) {
        /**
         * Describes one coupon entry. endTime is kept as a raw String, so any date parsing is left
         * to the caller.
         */
        data class CouponInfo(
            @SerializedName("coupon_batch_id")
            val batchId: Int?,

            @SerializedName("coupon_code")
            val code: String?,

            @SerializedName("discount_desc")
            val discountDes: String?,

            @SerializedName("end_time")
            val endTime: String?,

            @SerializedName("special_desc")
            val specialDes: String?,

            @SerializedName("terms_and_conditions")
            val tnc: String?,

            @SerializedName("url")
            val url: String?
        )
    }
}
