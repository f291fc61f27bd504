/*
 * Retrofit declarations for the reservation backend: reservation details by package, the available
 * times for a date and package, order submission, and success details by ticket guid. Each call
 * returns a CancelableWithResourceLiveData. The paths begin with a slash, so Retrofit resolves
 * them against the host root of the base URL and drops any path segment the base URL carries.
 */
package com.ralvonex.modules.fnb_module.reserve.api;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationInfoBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationTimesBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FnbReservationApi {
    @GET("/v1/fnbapisrv/reservation/information")
    CancelableWithResourceLiveData<FnbReservationInfoBean> getReservationInfo(@Query("package_id") String packageId);

    @GET("/v1/fnbapisrv/reservation/times")
    CancelableWithResourceLiveData<FnbReservationTimesBean> getReservationTimes(@Query("reservation_date") String reservationDate,
                                                                                @Query("package_id") String packageId);

    /**
     * The reservation object is sent as the request body, serialized by whatever converter the
     * Retrofit instance was built with.
     */
    @POST("/v1/fnbapisrv/reservation/submit")
    CancelableWithResourceLiveData<FnbReservationSuccessBean> submitReservationOrder(@Body FnbReservationInfoBean.ReserveInformation reserveInformation);

    @GET("/v1/fnbapisrv/reservation/success")
    CancelableWithResourceLiveData<FnbReservationSuccessBean> getReservationSuccess(@Query("ticket_guid") String ticketGuid);

}
