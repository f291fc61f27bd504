/*
 * Declares the network operations for saving a passenger, either creating one or updating one,
 * each returning cancelable LiveData of AddPassengerBean.
 */
package com.ralvonex.modules.china_rail.entrance.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.account_external.bean.AddPassengerBean;
import com.dravoro.account_external.bean.PassengerContactsBean;

public interface IManagePassengeModel {
    CancelableWithResourceLiveData<AddPassengerBean> addPassenger(PassengerContactsBean.PassengerBean passengerBean);
    CancelableWithResourceLiveData<AddPassengerBean> updatePassenger(PassengerContactsBean.PassengerBean passengerBean);
}
