/*
 * One titled group of label and value price lines, read by Gson.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

data class PriceInfo(
    @SerializedName("display_title") val displayTitle: String?,
    @SerializedName("price_list") val priceList: List<LabelValue>,
)
