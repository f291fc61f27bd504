/*
 * Request body whose order number and payment asset number Gson writes under the keys order_no and
 * payment_asset_no.
 */
package com.dravoro.cashier_implementation.model.entity

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BasePostEntity

data class CheckPaymentEntity(
    @SerializedName("order_no")
    var orderNo: String? = null,
    @SerializedName("payment_asset_no")
    var paymentAssetNo: String? = null
) : BasePostEntity()
