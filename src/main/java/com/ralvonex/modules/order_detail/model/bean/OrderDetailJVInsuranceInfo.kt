/*
 * Holds the parsed insurance add-on response for an order. The wrapper extends the shared response
 * base and nests a Result. Result carries the order identifiers and a list of add-ons, and each
 * add-on has a nested status with text and colour. Each JSON key is bound to its property through
 * the serialized name, so a property can be renamed without breaking parsing.
 */
package com.ralvonex.modules.order_detail.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

class OrderDetailJVInsuranceInfo(
    val result: Result
) : BaseResponseBean() {


    data class Result(
        @SerializedName("order_guid")
        val orderGuid: String?,
        @SerializedName("booking_no")
        val bookingNo: String?,
        @SerializedName("insurance_addon_list")
        val insuranceAddonList: List<InsuranceAddon>?
    )

    /**
     * Every field is nullable, so callers must handle null for any absent key. For isClaimExpired,
     * null means unknown and is distinct from false.
     */
    data class InsuranceAddon(
        @SerializedName("product_name")
        val productName: String?,
        @SerializedName("unit")
        val unit: String?,
        @SerializedName("status")
        val status: InsuranceStatus?,
        @SerializedName("tc_url")
        val tcUrl: String?,
        @SerializedName("tc_description")
        val tcDesc: String?,
        @SerializedName("claim_url")
        val claimUrl: String?,
        @SerializedName("is_claim_expired")
        val isClaimExpired: Boolean?,
        @SerializedName("expired_reason")
        val expiredReason: String?,
        @SerializedName("refuse_insurance_desc")
        val refuseInsuranceDesc: String?
    )

    data class InsuranceStatus(
        @SerializedName("status_text")
        val text: String?,
        @SerializedName("status_text_color")
        val textColor: String?
    )
}
