/*
 * Gson target for a ticket's custom info, where only the "policy" key is mapped and it stays null
 * when absent.
 */
package com.ralvonex.modules.insurance.checkout_orderdetail.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.order_external.order_detail.bean.OrderDetailBean

data class InsuranceOrderDetailInfo(
        // insurance policy
        @SerializedName("policy")
        var insurancePolicy: OrderDetailBean.InsurancePolicy? = null)
