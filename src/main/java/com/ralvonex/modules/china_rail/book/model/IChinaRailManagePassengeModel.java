/*
 * Declares the two network calls for saving a rail passenger, add and update, each taking the
 * whole passenger bean and returning a cancelable LiveData of the server's AddPassengerBean reply.
 */
package com.ralvonex.modules.china_rail.book.model;

import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.account_external.bean.AddPassengerBean;

public interface  IChinaRailManagePassengeModel {

    CancelableWithResourceLiveData<AddPassengerBean> addPassenger(PassengerContactsBean.PassengerBean model);
    CancelableWithResourceLiveData<AddPassengerBean> updatePassenger(PassengerContactsBean.PassengerBean model);

}
