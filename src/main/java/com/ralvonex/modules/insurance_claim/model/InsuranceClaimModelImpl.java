/*
 * Builds the InsuranceClaimApis service through HttpServiceCreator on every call and returns that
 * service's live data unchanged, so nothing is kept between calls.
 */
package com.ralvonex.modules.insurance_claim.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.InsuranceClaimBean;
import com.ralvonex.bean.PostClaimBean;
import com.ralvonex.modules.insurance_claim.api.InsuranceClaimApis;

public class InsuranceClaimModelImpl implements IInsuranceClaimModel {

    @Override
    public  CancelableWithResourceLiveData<InsuranceClaimBean> getClaimUnit(String insuranceOrderNo){
        return HttpServiceCreator.create(InsuranceClaimApis.class).getClaimUnit(insuranceOrderNo);
    }
    @Override
    public CancelableWithResourceLiveData<InsuranceResultBean> postClaim(PostClaimBean postClaimBean){
        return HttpServiceCreator.create(InsuranceClaimApis.class).postClaim(postClaimBean);
    }
}
