/*
 * Declares the four booking requests, each returning a CancelableWithResourceLiveData typed with
 * its response bean.
 */
package com.ralvonex.modules.manage_booking.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean;
import com.ralvonex.modules.manage_booking.model.bean.OrderParticipateBean;
import com.ralvonex.modules.manage_booking.model.bean.RevertBean;
import com.ralvonex.modules.manage_booking.model.bean.SubmitBean;

public interface IManageBookingModel {
    CancelableWithResourceLiveData<ManageBookingBean> getManageBookingInfo(String orderId);

    CancelableWithResourceLiveData<OrderParticipateBean> getParticipateBean(String arrangementId);

    /**
     * submit and revert answer with the same ManageBookingBean as getManageBookingInfo, so one
     * binding path can handle all three responses.
     */
    CancelableWithResourceLiveData<ManageBookingBean> submit(SubmitBean submitBean);

    CancelableWithResourceLiveData<ManageBookingBean> revert(RevertBean revertBean);
}
