/*
 * Response bean for a payment-status check: the nested result carries a status string, and the
 * companion names the completed and cancel status values.
 */
package com.dravoro.cashier_implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

import kotlin.jvm.JvmField

data class CheckPaymentResultBean (
    @JvmField
    var result: ResultBean? = null
) : BaseResponseBean() {

    companion object {
        const val STATUS_COMPLETE = "completed"

        const val STATUS_CANCEL = "cancel"
    }

    data class ResultBean(
        @JvmField
        var status: String? = null
    )

}
