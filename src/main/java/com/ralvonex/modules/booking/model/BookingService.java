/*
 * Retrofit interface declaring the booking HTTP endpoints: schedule calendars, package time slots,
 * unit prices, cart edit lookups, adding and editing bookings, pre-orders, published package
 * details and rail presale checks. Each call returns a LiveData wrapping a Resource, or the
 * CancelableWithResourceLiveData type, so callers observe the outcome instead of blocking. Path
 * values are substituted into the URL template, Query values are appended to the URL, and Body
 * values are serialized as the request body.
 */
package com.ralvonex.modules.booking.model;

import androidx.lifecycle.LiveData;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.RailPresaleInfoBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse;
import com.ralvonex.net.postinfoentity.BookingAddEntity;
import com.ralvonex.net.postinfoentity.BookingEditEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookingService {

    /**
     * 获取日历日期
     */
    @GET("v1/usrcsrv/activity/{activityid}/schedules")
    LiveData<Resource<ActivityPackagesDateBean>> getPackageInfo(@Path("activityid") String activityid);

    /**
     * 获取 activiy schedule 的 timeslot 层级
     */
    @PageMainApi
    @GET("v1/usrcsrv/packages/{packageId}/schedules")
    CancelableWithResourceLiveData<OrderTimeSlotBean> getPackageTimeSlot(@Path("packageId") String packageId);

    /**
     * Fetches the unit prices for one arrangement id, using the same
     * CancelableWithResourceLiveData return type as the time slot lookup.
     */
    @GET("v1/usrcsrv/arrangements/{arrangementId}/units")
    CancelableWithResourceLiveData<PriceListBean> getPriceListBean(@Path("arrangementId") String arrangementId);

    /**
     * The cart id fills the path as an int, and type goes into the query string, e.g. id 42 and
     * type 1 give v1/usrcsrv/order/booking/edit/42?type=1.
     */
    @GET("v1/usrcsrv/order/booking/edit/{shoppingCartId}")
    LiveData<Resource<ShoppingCartEditBean>> getShopcInfo(@Path("shoppingCartId") int shoppingCartId, @Query("type") int type);

    /**
     * The booking entity is sent as the body, and the response carries AddShoppingCartResultBean's
     * nested result.
     */
    @POST("v3/order/booking/add")
    LiveData<Resource<AddShoppingCartResultBean>> addBooking(@Body BookingAddEntity bean);

    /**
     * Unlike the other booking calls, this one uses the v1/experiencesrv prefix.
     */
    @POST("v1/experiencesrv/order/pre_order_service/new")
    LiveData<Resource<NewPreOrderResultBean>> addPreOrder(@Body NewPreOrderEntity newPreOrderEntity);

    /**
     * The response is the bare base bean with no result payload, so callers can only check the
     * response status fields.
     */
    @POST("v3/order/booking/edit")
    LiveData<Resource<BaseResponseBean>> editShopc(@Body BookingEditEntity entity);

    /**
     * 获取套餐详情
     */
    @GET("v1/usrcsrv/packages/{packageIdList}/base/published")
    CancelableWithResourceLiveData<PackageDetailResponse> getPackageDetailsBean(@Path("packageIdList") String packageIdList);

    /**
     * 用于查询铁路类型的活动是否是预售
     */
    @GET("v1/usrcsrv/activity/rail/presale/info")
    LiveData<Resource<RailPresaleInfoBean>> getRailPresaleInfo(@Query("activity_id") String activity_id);
}
