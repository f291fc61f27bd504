/*
 * Declares the claim flow's two network calls: one fetches claimable units for an insurance order
 * number, the other posts a filled claim, each as cancelable live data.
 */
package com.ralvonex.modules.insurance_claim.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.InsuranceClaimBean;
import com.ralvonex.bean.PostClaimBean;

public interface IInsuranceClaimModel {
    CancelableWithResourceLiveData<InsuranceClaimBean> getClaimUnit(String insuranceOrderNo);

    CancelableWithResourceLiveData<InsuranceResultBean> postClaim(PostClaimBean postClaimBean);
}
