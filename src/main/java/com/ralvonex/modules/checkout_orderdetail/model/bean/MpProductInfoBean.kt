/*
 * Product details that Gson reads for a membership order; the total price stays a string, and
 * benefit entries come as a list.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

data class MpProductInfoBean(
    @SerializedName("activity_name") val activityName: String,
    @SerializedName("package_name") val packageName: String,
    @SerializedName("total_price") val totalPrice: String,
    @SerializedName("benefit_list") val benefitList: List<BenefitListItem>,
)
