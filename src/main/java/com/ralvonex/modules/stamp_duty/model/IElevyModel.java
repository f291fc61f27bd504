/*
 * Model contract for the traveler-name requests: fetch the tickets of an order that need names,
 * and post the entered names, each as observable LiveData.
 */
package com.ralvonex.modules.stamp_duty.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerPostBean;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerResultBean;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;

public interface IElevyModel {

    /**
     * 获取需要填写的身份证姓名
     */
    CancelableWithResourceLiveData<TicketTravelerBean> getTicketTraveler(String orderNo);


    /**
     *添加填写身份证姓名
     */
    CancelableWithResourceLiveData<AddTravelerResultBean> postTraveler(AddTravelerPostBean bean);
}
