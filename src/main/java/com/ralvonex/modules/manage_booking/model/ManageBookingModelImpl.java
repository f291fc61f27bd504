/*
 * Forwards each model call unchanged to the same-named ManageBookingApi method.
 */
package com.ralvonex.modules.manage_booking.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.manage_booking.apis.ManageBookingApi;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean;
import com.ralvonex.modules.manage_booking.model.bean.OrderParticipateBean;
import com.ralvonex.modules.manage_booking.model.bean.RevertBean;
import com.ralvonex.modules.manage_booking.model.bean.SubmitBean;

public class ManageBookingModelImpl implements IManageBookingModel {
    /**
     * Every method asks HttpServiceCreator for a ManageBookingApi on each call; no service
     * instance is kept in this class, unlike the mApi field in MainDestinationsViewModel.
     */
    @Override
    public CancelableWithResourceLiveData<ManageBookingBean> getManageBookingInfo(String orderId) {
        return HttpServiceCreator.create(ManageBookingApi.class).getManageBookingInfo(orderId);
    }

    @Override
    public CancelableWithResourceLiveData<OrderParticipateBean> getParticipateBean(String arrangementId) {
        return HttpServiceCreator.create(ManageBookingApi.class).getParticipateBean(arrangementId);
    }

    /**
     * No argument checks happen here: a null id or bean is passed straight to the API method.
     */
    @Override
    public CancelableWithResourceLiveData<ManageBookingBean> submit(SubmitBean submitBean) {
        return HttpServiceCreator.create(ManageBookingApi.class).submit(submitBean);
    }

    @Override
    public CancelableWithResourceLiveData<ManageBookingBean> revert(RevertBean revertBean) {
        return HttpServiceCreator.create(ManageBookingApi.class).revert(revertBean);
    }
}
