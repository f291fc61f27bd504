/*
 * Retrofit form-POST declarations for signing in by email or by mobile with a password, each with
 * a variant that also carries captcha fields, and for signing in with a third-party access token
 * at a URL the caller supplies. Each call yields a LoginBean wrapped in an ApiCall.
 */
package com.dravoro.account_implementation.login.api;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.network.call.ApiCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginApis {
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_email")
    ApiCall<LoginBean> loginWithEmail(@Field("email") String email, @Field("password") String password);


    /**
     * Same login as loginWithEmail plus the captcha sequence number, type and result fields;
     * Retrofit leaves out any String field passed as null, while the primitive boolean is always
     * sent as true or false.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_email_with_captcha")
    ApiCall<LoginBean> loginWithEmailBindBehaviorVerify(
            @Field("email") String email, @Field("password") String password,
            @Field("captcha_seq_no") String captcha_seq_no, @Field("captcha_type") String captcha_type,
            @Field("geetest_id") String geetest_id, @Field("geetest_challenge") String geetest_challenge,
            @Field("geetest_seccode") String geetest_seccode, @Field("geetest_validate") String geetest_validate,
            @Field("geetest_offline") boolean geetest_offline);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_mobile_by_password")
    ApiCall<LoginBean> loginWithPhone(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_mobile_by_password_with_captcha")
    ApiCall<LoginBean> loginWithPhoneBindBehaviorVerify(
            @Field("mobile") String mobile, @Field("password") String password,
            @Field("captcha_seq_no") String captcha_seq_no, @Field("captcha_type") String captcha_type,
            @Field("geetest_id") String geetest_id, @Field("geetest_challenge") String geetest_challenge,
            @Field("geetest_seccode") String geetest_seccode, @Field("geetest_validate") String geetest_validate,
            @Field("geetest_offline") boolean geetest_offline);


    @FormUrlEncoded
    @POST
    ApiCall<LoginBean> loginWithThirdPlatform(@Url String url, @Field("access_token") String accessToken);

    /**
     * The same third-party login for a new account, also sending the invite code ("" for none).
     */
    @FormUrlEncoded
    @POST
    ApiCall<LoginBean> loginWithThirdPlatform(@Url String url, @Field("access_token") String accessToken, @Field("invite_code") String inviteCode);
}
