/*
 * Wraps the product details that Gson reads from the "product_info" key.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

data class MembershipCustomInfoBean(
    @SerializedName("product_info") val productInfo: MpProductInfoBean,
)
