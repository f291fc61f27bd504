/*
 * Retrofit endpoints for changing a booked ticket: load the booking by reference, submit a change,
 * revert it, and list the schedules of a package. Submit and revert both return ManageBookingBean.
 */
package com.ralvonex.modules.manage_booking.apis;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean;
import com.ralvonex.modules.manage_booking.model.bean.OrderParticipateBean;
import com.ralvonex.modules.manage_booking.model.bean.RevertBean;
import com.ralvonex.modules.manage_booking.model.bean.SubmitBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ManageBookingApi {

    /**
     * The Java parameter order_no is sent as the booking_reference_no query value.
     */
    @GET("/v1/order/alter/ticket/infos")
    ApiCall<ManageBookingBean> getManageBookingInfo(@Query("booking_reference_no") String order_no);

    @POST("/v1/order/alter/ticket/submit")
    ApiCall<ManageBookingBean> submit(@Body SubmitBean wrapperPostBean);

    @POST("/v1/order/alter/ticket/revert")
    ApiCall<ManageBookingBean> revert(@Body RevertBean wrapperPostBean);

    /**
     * Retrofit substitutes package_id into the path and URL-encodes it by default.
     */
    @GET("/v1/usrcsrv/packages/{package_id}/schedules/modify")
    ApiCall<OrderParticipateBean> getParticipateBean(@Path("package_id") String package_id);

}
