package com.dravoro.account_implementation.account.account_security.api;

import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_external.bean.OutSideBean;
import com.dravoro.account_external.bean.PromotionCouponLiseViewBean;
import com.dravoro.account_external.bean.ReferLinkBean;
import com.dravoro.account_external.bean.YSimPackageBean;
import com.dravoro.account_implementation.account.personal_center.residence.model.bean.ResidenceResultBean;
import com.dravoro.account_implementation.otp.model.bean.OTPBean;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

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

    /**
     * The channels (sms, voice, whatsapp...) an OTP code can be sent through to a phone number;
     * params: area_code, phone.
     */
    @GET("v3/userserv/user/otp_service/ways")
    ApiCall<OTPBean> getOTPWays(@QueryMap Map<String, String> params);

    /**
     * Sends an OTP code through one channel; the JSON body carries type, area_code, phone,
     * action, is_resend and the captcha result.
     */
    @POST("v3/userserv/user/otp_service/send_code_with_captcha")
    ApiCall<BaseResponseBean> sendVerificationCodeWithCaptcha(@Body RequestBody body);

    /**
     * Confirms the country of residence with a verified mobile number; the JSON body carries
     * verify_code, mobile and confirmed_residence.
     */
    @POST("v3/userserv/user/profile_service/residence_update")
    ApiCall<ResidenceResultBean> residenceUpdate(@Body RequestBody body);
}
