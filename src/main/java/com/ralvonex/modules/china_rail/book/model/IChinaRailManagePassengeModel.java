package com.ralvonex.modules.china_rail.book.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.china_rail.entrance.model.AddPassengerBean;

/**
 * Add and update return cancelable live data; observers decide what success and errors mean.
 */
public interface  IChinaRailManagePassengeModel {

    CancelableWithResourceLiveData<AddPassengerBean> addPassenger(PassengerContactsBean.PassengerBean model);
    CancelableWithResourceLiveData<AddPassengerBean> updatePassenger(PassengerContactsBean.PassengerBean model);

}
