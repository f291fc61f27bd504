package com.dravoro.account_implementation.account.account_security.api;

import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_external.bean.OutSideBean;
import com.dravoro.account_external.bean.PromotionCouponLiseViewBean;
import com.dravoro.account_external.bean.ReferLinkBean;
import com.dravoro.account_external.bean.YSimPackageBean;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints for the account home: logout, coupons, the invite link and the card-data
 * pages.
 */
public interface AccountApi {
    /**
     * 退出登录接口
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_out")
    CancelableWithResourceLiveData<OutSideBean> requestLogout(@Field("push_token") String push_token);

    /**
     * A GET and a form POST share this coupon path; the GET lists coupons, while
     * requestRedeemCoupon posts a code to it.
     */
    @PageMainApi
    @GET("v1/couponapisrv/compat/coupons")
    CancelableWithResourceLiveData<PromotionCouponLiseViewBean> requestCouponInfo();

    @PageMainApi
    @GET("v1/usrcsrv/user/refer_link")
    CancelableWithResourceLiveData<ReferLinkBean> requestInviteInfo();

    @FormUrlEncoded
    @POST("v1/couponapisrv/compat/coupons")
    CancelableWithResourceLiveData<PromotionCouponLiseViewBean> requestRedeemCoupon(@Field("coupon_code") String couponCode);

    @PageMainApi
    @GET("v1/usrcsrv/ksim/card/home")
    CancelableWithResourceLiveData<MyYsimHomeBean> requestYsimCardInfo();


    /**
     * The iccid is substituted into the URL path, so it is part of the URL rather than a query or
     * form field.
     */
    @GET("v1/usrcsrv/ksim/card/{iccid}/package")
    CancelableWithResourceLiveData<YSimPackageBean> requestYsimPackageInfo(@Path("iccid") String iccid);
}
