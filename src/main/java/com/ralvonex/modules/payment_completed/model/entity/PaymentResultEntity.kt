/*
 * Body holding only a nullable order GUID, passed to the payment result and WhatsApp requests.
 */
package com.ralvonex.modules.payment_completed.model.entity

import com.dravoro.network.http.bean.BaseResponseBean

data class PaymentResultEntity(var order_guid: String?) : BaseResponseBean()
