/*
 * Label and value pair read by Gson; either may be null when its key is absent.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

data class LabelValue(
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: String?,
)
