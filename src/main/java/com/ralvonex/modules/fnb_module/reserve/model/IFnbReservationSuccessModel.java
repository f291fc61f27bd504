/*
 * Single-method abstraction for loading success details by ticket guid, implemented by
 * FnbReservationSuccessModelImpl.
 */
package com.ralvonex.modules.fnb_module.reserve.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;

public interface IFnbReservationSuccessModel {
    CancelableWithResourceLiveData<FnbReservationSuccessBean> getReservationSuccess(String ticketGuid);
}
