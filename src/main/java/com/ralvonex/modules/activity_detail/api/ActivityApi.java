package com.ralvonex.modules.activity_detail.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.RailPresaleInfoBean;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.activity_detail.model.bean.ShowUserImageBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the activity detail page (ActivityDetailModelImpl).
 */
public interface ActivityApi {

    /**
     * Adds and/or cancels one wish (add_activity_id / cancel_activity_id in the body).
     */
    @POST("v1/usrcsrv/wishlist/update")
    CancelableWithResourceLiveData<BaseResponseBean> requestAddWish(@Body WishesUpdateEntity wishesUpdateEntity);

    /**
     * Whether a rail activity is on presale (same endpoint as BookingService.getRailPresaleInfo).
     */
    @GET("v1/usrcsrv/activity/rail/presale/info")
    CancelableWithResourceLiveData<RailPresaleInfoBean> getRailPresaleInfo(@Query("activity_id") String activityId);

    /**
     * Calendar dates of the activity's packages (same endpoint as BookingService.getPackageInfo).
     */
    @GET("v1/usrcsrv/activity/{activityid}/schedules")
    LiveData<Resource<ActivityPackagesDateBean>> loadPackageDate(@Path("activityid") String activityId);

    /**
     * The detail URL is built by the caller (v1/usrcsrv/activity/{id}/detail) with its query parameters.
     */
    @GET
    CancelableWithResourceLiveData<ActivityDetailBean> requestActivityDetail(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Redeems a coupon code for the user (the coupon list endpoint, posted with coupon_code, as
     * PromotionCouponFragment redeems through HMApi.COUPONS).
     */
    @FormUrlEncoded
    @POST("v1/usrcsrv/coupons")
    LiveData<Resource<BaseResponseBean>> requestRedeem(@Field("coupon_code") String couponCode);

    /**
     * Images of one user review.
     */
    @GET("v1/usrcsrv/review/images/show")
    CancelableWithResourceLiveData<ShowUserImageBean> requestReviewImage(@Query("user_feedback_uuid") String userFeedbackUuid);

    /**
     * Package prices of the activity on one date (same path as HMApi.getPackageDatePrice(activityId, date)).
     */
    @GET("v1/usrcsrv/activities/{activity_id}/schedule/{date}/package_price")
    CancelableWithResourceLiveData<ActivityPackagePriceBean> loadActivityPackagePrice(@Path("activity_id") String activityId,
                                                                                      @Path("date") String date);
}
