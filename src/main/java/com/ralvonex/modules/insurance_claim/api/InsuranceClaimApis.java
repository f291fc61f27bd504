/*
 * Retrofit endpoints for insurance claims: one fetches the claim unit for an insurance order
 * number, and one submits a claim. Each call returns a cancelable LiveData that wraps the result
 * as a resource.
 */
package com.ralvonex.modules.insurance_claim.api;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.InsuranceClaimBean;
import com.ralvonex.bean.PostClaimBean;
import com.ralvonex.modules.insurance_claim.model.InsuranceResultBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InsuranceClaimApis {
    @GET("/v1/usrcsrv/insurance/claims/unit")
    CancelableWithResourceLiveData<InsuranceClaimBean> getClaimUnit(@Query("ins_order_no") String insOrderNo);

    @POST("/v1/order/insurance/claims")
    CancelableWithResourceLiveData<InsuranceResultBean> postClaim(@Body PostClaimBean postClaimBean);
}
