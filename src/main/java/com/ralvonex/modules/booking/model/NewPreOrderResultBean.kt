/*
 * Gson-mapped pre-order response extending BaseResponseBean, whose result holds a nullable
 * pre-order id string.
 */
package com.ralvonex.modules.booking.model

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class NewPreOrderResultBean(
    val result: Result
) : BaseResponseBean() {

    data class Result(
        @SerializedName("pre_order_id") val preOrderId: String?,
    )

}
