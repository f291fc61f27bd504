/*
 * Retrofit declarations for the login endpoints: email or phone with a password, each with a
 * variant that also carries captcha results, plus a token login whose URL is given per call. Every
 * method is a form-encoded POST returning ApiCall of LoginBean, so callers handle the same result
 * type whichever path is used.
 */
package com.ralvonex.modules.account_module.login.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.account_module.common.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginApis {

    /**
     * 登录
     * @param email email
     * @param password 密码
     * @return 登录结果
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_email")
    ApiCall<LoginBean> loginWithEmail(@Field("email") String email, @Field("password") String password);

    /**
     * BehaviorVerify验证后, 发送登录请求
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_email_with_captcha")
    ApiCall<LoginBean> loginWithEmailBindBehaviorVerify(@Field("email") String email,
                                                               @Field("password") String password,
                                                               @Field("captcha_seq_no") String captchaSeqNo,
                                                               @Field("captcha_type") String captchaType,
                                                               @Field("geetest_id") String geetestId,
                                                               @Field("geetest_challenge") String geetestChallenge,
                                                               @Field("geetest_seccode") String geetestSeccode,
                                                               @Field("geetest_validate") String geetestValidate,
                                                               @Field("geetest_offline") boolean geetestOffline);


    /**
     * 手机+密码登录
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_mobile_by_password")
    ApiCall<LoginBean> loginWithPhone(@Field("mobile") String phone, @Field("password") String password);

    /**
     * Same as loginWithPhone plus the captcha sequence number, type and geetest_* results;
     * geetest_offline goes out as a boolean form field.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_mobile_by_password_with_captcha")
    ApiCall<LoginBean> loginWithPhoneBindBehaviorVerify(@Field("mobile") String phone,
                                                               @Field("password") String password,
                                                               @Field("captcha_seq_no") String captchaSeqNo,
                                                               @Field("captcha_type") String captchaType,
                                                               @Field("geetest_id") String geetestId,
                                                               @Field("geetest_challenge") String geetestChallenge,
                                                               @Field("geetest_seccode") String geetestSeccode,
                                                               @Field("geetest_validate") String geetestValidate,
                                                               @Field("geetest_offline") boolean geetestOffline);

    @FormUrlEncoded
    @POST
    ApiCall<LoginBean> loginWithThirdPlatform(@Url String authUrl, @Field("access_token") String token);
}
