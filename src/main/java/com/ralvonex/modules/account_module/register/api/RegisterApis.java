/*
 * Declares the Retrofit endpoints that the register flow calls. They cover sign-in that creates an
 * account through Facebook, Google or Kakao, checks against existing accounts, email and phone
 * registration, sending and checking SMS codes, setting a password, captcha setup and an
 * account-existence lookup. Every method except the existence check posts a form-encoded body. The
 * existence check is a GET that carries its values as query parameters. Each call returns an
 * ApiCall typed with the response bean of its endpoint, and the captcha-bound variants repeat the
 * fields of their plain versions and add the captcha sequence number, the captcha type and the
 * Geetest result fields.
 */
package com.ralvonex.modules.account_module.register.api;

import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.CheckPhoneVerifyCodeResultBean;
import com.ralvonex.modules.account_module.common.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All paths are relative, so the host comes from the Retrofit instance that builds this interface.
 * Retrofit leaves out a Field or Query whose value is null, but the primitive geetest_offline
 * flags are always sent as true or false.
 */
public interface RegisterApis {
    /**
     * The three social-login calls share one shape: only the provider's token goes out, under
     * access_token. They return a LoginBean, the same type the email and phone register calls give
     * back.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_facebook")
    ApiCall<LoginBean> loginFacebookAsNewAccount(@Field("access_token") String accessToken);

    /**
     * Same request as the Facebook call; only the path names a different provider.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_google")
    ApiCall<LoginBean> loginGoogleAsNewAccount(@Field("access_token") String accessToken);

    /**
     * Same request as the Facebook and Google calls, for Kakao tokens.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_kakao")
    ApiCall<LoginBean> loginKakaoAsNewAccount(@Field("access_token") String accessToken);

    /**
     * 验证已有的手机账号
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_mobile_account_by_password")
    ApiCall<LoginBean> verifyPhoneAccount(@Field("user_id_token") String phone, @Field("password") String loginResult);

    /***
     * 验证已有的 wechat 账号
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_wechat_account")
    ApiCall<LoginBean> verifyWeChatAccount(@Field("user_id_token") String openId, @Field("access_token") String loginResult);

    /***
     * 验证已有的 facebook 账号
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_facebook_account")
    ApiCall<LoginBean> verifyFacebookAccount(@Field("user_id_token") String openId, @Field("access_token") String loginResult);

    /***
     * 验证已有的 google 账号
     */

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_google_account")
    ApiCall<LoginBean> verifyGoogleAccount(@Field("user_id_token") String openId, @Field("access_token") String loginResult);


    /***
     * 验证已有的 kakao 账号
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_kakao_account")
    ApiCall<LoginBean> verifyKakaoAccount(@Field("user_id_token") String openId, @Field("access_token") String loginResult);


    /***
     * 验证已有的 email 账号
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_email_account")
    ApiCall<LoginBean> verifyEmailAccount(@Field("user_id_token") String openId, @Field("password") String loginResult);


    /**
     * Sends two free-form strings, data and action, and declares no fixed values for either. The
     * CaptchaInitResultInfo it returns is the only captcha-setup call in this interface.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/captcha_service/captcha_init")
    ApiCall<CaptchaInitResultInfo> captchaInit(@Field("data") String data, @Field("action") String action);


    /***
     * 注册 email
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_email")
    ApiCall<LoginBean> requestRegisterWithEmail(@Field("email") String email,
                                                @Field("password") String password);

    /***
     * email 注册(行为验证)
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_email_with_captcha")
    ApiCall<LoginBean> registerWithEmailBindBehaviorVerify(@Field("email") String email,
                                                           @Field("password") String password,
                                                           @Field("captcha_seq_no") String captchaSeqNo,
                                                           @Field("captcha_type") String captchaType,
                                                           @Field("geetest_id") String geetestId,
                                                           @Field("geetest_challenge") String geetestChallenge,
                                                           @Field("geetest_seccode") String geetestSeccode,
                                                           @Field("geetest_validate") String geetestValidate,
                                                           @Field("geetest_offline") boolean geetestOffline);

    /***
     * 注册 手机
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_mobile_by_password")
    ApiCall<LoginBean> requestRegisterWithPhone(@Field("mobile") String mobile, @Field("password") String password, @Field("sms_code_token") String smsToken);

    /***
     * 重置密码
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/set_password")
    ApiCall<BaseResponseBean> requestChangePassword(@Field("password") String password);


    /***
     * 校验电话验证码
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/verify_sms_code")
    ApiCall<CheckPhoneVerifyCodeResultBean> requestVerifyPhoneCode(@Field("mobile") String phone, @Field("code") String verifyCode);

    /***
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/send_sms_code")
    ApiCall<BaseResponseBean> requestSendPhoneVerifyCode(@Field("phone") String phone, @Field("code_type") String code_type);

    /***
     * 发送验证码(行为验证)
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/send_sms_code_with_captcha")
    ApiCall<BaseResponseBean> sendPhoneVerifyCodeBindBehaviorVerify(@Field("phone") String phone, @Field("code_type") String code_type,
                                                                    @Field("captcha_seq_no") String captchaSeqNo,
                                                                    @Field("captcha_type") String captchaType,
                                                                    @Field("geetest_id") String geetestId,
                                                                    @Field("geetest_challenge") String geetestChallenge,
                                                                    @Field("geetest_seccode") String geetestSeccode,
                                                                    @Field("geetest_validate") String geetestValidate,
                                                                    @Field("geetest_offline") boolean geetestOffline);


    /**
     * Unlike every other method here, this is a GET, so the token, login id and user type are
     * appended to the URL instead of sent in a form body.
     */
    @GET("v3/userserv/user/register_service/account_is_exist")
    ApiCall<AccountExistResultBean> checkAccountExist(@Query("access_token") String token, @Query("login_id") String loginId, @Query("user_type") String loginType);
}
