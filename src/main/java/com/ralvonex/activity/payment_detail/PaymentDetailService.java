/*
 * Declares the Retrofit endpoint that returns payment detail for one booking reference as
 * cancelable live data.
 */
package com.ralvonex.activity.payment_detail;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.PaymentDetailBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PaymentDetailService {
    @GET("/v2/order/myorders/payment/detail/ticket")
    CancelableWithResourceLiveData<PaymentDetailBean> getPaymentDetailData(@Query("booking_reference_no") String booking_ref_no);

}
