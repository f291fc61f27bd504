/*
 * Model layer for the traveler-name requests. Both methods build an ElevyApis service through
 * HttpServiceCreator and return the resulting LiveData unobserved. The caller attaches its own
 * observer to receive the result.
 */
package com.ralvonex.modules.stamp_duty.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.stamp_duty.api.ElevyApis;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerPostBean;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerResultBean;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;

public class ElevyModelImpl implements IElevyModel {


    @Override
    public CancelableWithResourceLiveData<TicketTravelerBean> getTicketTraveler(String orderNo) {
        // A new service instance is created on every call; this class caches none and holds no
        // state.
        ElevyApis apis = HttpServiceCreator.create(ElevyApis.class);
        CancelableWithResourceLiveData<TicketTravelerBean> getTravelerApis = apis.getTraveler(orderNo);
        return getTravelerApis;
    }

    @Override
    public CancelableWithResourceLiveData<AddTravelerResultBean> postTraveler(AddTravelerPostBean bean) {
        ElevyApis apis = HttpServiceCreator.create(ElevyApis.class);
        CancelableWithResourceLiveData<AddTravelerResultBean> addTraveler = apis.postTraveler(bean);
        return addTraveler;
    }

}
