/*
 * Lets callers request reservation details, available times and order submission as LiveData
 * without depending on Retrofit directly; FnbReservationModelImpl implements it.
 */
package com.ralvonex.modules.fnb_module.reserve.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationInfoBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationTimesBean;

public interface IFnbReservationModel {
    CancelableWithResourceLiveData<FnbReservationInfoBean> getReservationInfo(String productId);
    CancelableWithResourceLiveData<FnbReservationTimesBean> getReservationTimes(String reservationDate, String productId);
    CancelableWithResourceLiveData<FnbReservationSuccessBean> submitReservationOrder(FnbReservationInfoBean.ReserveInformation reserveInformation);
}
