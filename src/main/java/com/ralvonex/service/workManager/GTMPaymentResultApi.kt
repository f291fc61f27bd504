/*
 * Declares a Retrofit endpoint that POSTs a PaymentResultEntity as the request body and returns a
 * Call of PayResultBean. GTMUploadOrderWorker runs this call synchronously.
 */
package com.ralvonex.service.workManager

import com.ralvonex.modules.payment_completed.model.entity.PaymentResultEntity
import com.ralvonex.net.netbeans.PayResultBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GTMPaymentResultApi {

    @POST("rest/payment_result_api.json")
    fun paymentResultData(@Body payResultEntity: PaymentResultEntity): Call<PayResultBean>

}
