/*
 * Holds cached checkout choices mapped from snake_case JSON keys; @JvmField makes each property a
 * plain public field for Java callers, with no getter or setter.
 */
package com.dravoro.cashier_implementation.model.bean

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class TossCacheInfo(
    @SerializedName("sub_options")@JvmField var subOptions: List<CheckoutResultBean.MethodsBean>? = listOf(),
    @SerializedName("default_selected")@JvmField var defaultSelected: DefaultSelected? = null,
    @SerializedName("support_full_payment")@JvmField var supportFullPayment: Boolean? = null,
    @SerializedName("order_id")@JvmField var orderId: String? = null
) {
    /**
     * Records the preselected method key and plan; installmentPlan is 0 when built in Kotlin
     * without it.
     */
    data class DefaultSelected(
        @SerializedName("method_key")@JvmField var methodKey: String?,
        @SerializedName("pay_plan")@JvmField var payPlan: String?,
        @SerializedName("installment_plan")@JvmField var installmentPlan: Int? = 0
    )
}
