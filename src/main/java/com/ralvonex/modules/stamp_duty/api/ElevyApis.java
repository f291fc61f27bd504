/*
 * Retrofit declarations for an order's traveler names. A GET of /v1/order/elevy/travelers takes
 * the order number as the order_no query parameter. A POST to the same path sends an
 * AddTravelerPostBean as its body. Both return CancelableWithResourceLiveData.
 */
package com.ralvonex.modules.stamp_duty.api;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerPostBean;
import com.ralvonex.modules.stamp_duty.model.bean.AddTravelerResultBean;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ElevyApis {


    /**
     * 获取需要填写的身份证姓名
     */
    @GET("/v1/order/elevy/travelers")
    CancelableWithResourceLiveData<TicketTravelerBean> getTraveler(@Query("order_no") String orderNo);


    /**
     *添加填写身份证姓名
     */
    @POST("/v1/order/elevy/travelers")
    CancelableWithResourceLiveData<AddTravelerResultBean> postTraveler(@Body AddTravelerPostBean postBean);


}
