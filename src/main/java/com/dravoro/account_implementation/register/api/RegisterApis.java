/*
 * Retrofit declarations for the sign-up flow. They cover registering by email, by email plus
 * phone, or by mobile with an SMS token, and sending and checking SMS codes and the verification
 * email. They also cover setting a password and checking whether an account exists, then either
 * signing in with a platform token as a new account or linking that platform to an existing
 * account through its user_id_token, plus fetching captcha setup data. Several endpoints are
 * declared twice, the longer overload adding captcha or invite_code fields, so the caller picks
 * the variant by the arguments it passes. Every call returns an ApiCall for the caller to run.
 */
package com.dravoro.account_implementation.register.api;

import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.bean.CheckPhoneVerifyCodeResultBean;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RegisterApis {
    /**
     * Email sign-up without captcha data, on its own path, unlike the two captcha overloads below,
     * which share one path.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_email")
    ApiCall<LoginBean> requestRegisterWithEmail(@Field("email") String email, @Field("password") String password);

    /**
     * 注册时需要绑定验证码
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_email_with_captcha")
    ApiCall<LoginBean> registerWithEmailBindBehaviorVerify(
            @Field("email") String email, @Field("password") String password,
            @Field("captcha_seq_no") String captcha_seq_no, @Field("captcha_type") String captcha_type,
            @Field("geetest_id") String geetest_id, @Field("geetest_challenge") String geetest_challenge,
            @Field("geetest_seccode") String geetest_seccode, @Field("geetest_validate") String geetest_validate,
            @Field("geetest_offline") boolean geetest_offline);

    /**
     * The same registration, also sending the invite code the user came with ("" for none).
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_email_with_captcha")
    ApiCall<LoginBean> registerWithEmailBindBehaviorVerify(
            @Field("email") String email, @Field("password") String password,
            @Field("captcha_seq_no") String captcha_seq_no, @Field("captcha_type") String captcha_type,
            @Field("geetest_id") String geetest_id, @Field("geetest_challenge") String geetest_challenge,
            @Field("geetest_seccode") String geetest_seccode, @Field("geetest_validate") String geetest_validate,
            @Field("geetest_offline") boolean geetest_offline, @Field("invite_code") String invite_code);

    /**
     * Registers an email together with a mobile number and sends userIdToken as user_id_token, the
     * same field the verify calls use; a later overload posts to this path and adds invite_code.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_email_and_mobile")
    ApiCall<LoginBean> requestRegisterEmailBindPhone(@Field("email") String email, @Field("password") String password, @Field("mobile") String mobile, @Field("user_id_token") String userIdToken);


    /**
     * Mobile sign-up sends no SMS code itself, only the password with sms_code_token.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_mobile_by_password")
    ApiCall<LoginBean> requestRegisterWithPhone(@Field("mobile") String mobile, @Field("password") String password, @Field("sms_code_token") String smsCodeToken);

    /**
     * The Java parameter is named mobile but goes out as the form field phone, and code_type is
     * passed through as given. The captcha variant below posts to a separate path with these same
     * two fields first.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/send_sms_code")
    ApiCall<BaseResponseBean> requestSendPhoneVerifyCode(@Field("phone") String mobile, @Field("code_type") String code_type);

    /**
     * 发送短信时，需要绑定验证码
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/send_sms_code_with_captcha")
    ApiCall<BaseResponseBean> sendPhoneVerifyCodeBindBehaviorVerify(@Field("phone") String mobile, @Field("code_type") String code_type,
                                                                    @Field("captcha_seq_no") String captcha_seq_no, @Field("captcha_type") String captcha_type,
                                                                    @Field("geetest_id") String geetest_id, @Field("geetest_challenge") String geetest_challenge,
                                                                    @Field("geetest_seccode") String geetest_seccode, @Field("geetest_validate") String geetest_validate,
                                                                    @Field("geetest_offline") boolean geetest_offline
    );

    /**
     * Here the number goes out as mobile, not phone as in the send calls, and the code as code;
     * the answer is parsed into CheckPhoneVerifyCodeResultBean.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/verify_sms_code")
    ApiCall<CheckPhoneVerifyCodeResultBean> requestVerifyPhoneCode(@Field("mobile") String mobile, @Field("code") String verify_code);


    /**
     * Sends only the new password, with no old password or account field in the form.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/set_password")
    ApiCall<BaseResponseBean> requestChangePassword(@Field("password") String password);


    /**
     * Fixed-path third-party sign-ups, one for each platform, each sending only the access token;
     * overloads near the end post to the same paths and add invite_code.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_facebook")
    ApiCall<LoginBean> loginFacebookAsNewAccount(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_google")
    ApiCall<LoginBean> loginGoogleAsNewAccount(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_kakao")
    ApiCall<LoginBean> loginKakaoAsNewAccount(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_naver")
    ApiCall<LoginBean> loginNaverAsNewAccount(@Field("access_token") String accessToken);


    /**
     * A GET, so all three values travel in the query string, and Retrofit omits any that are null.
     */
    @GET("v3/userserv/user/register_service/account_is_exist")
    ApiCall<AccountExistResultBean> checkAccountExist(@Query("access_token") String token, @Query("login_id") String login_id, @Query("user_type") String user_type);

    /**
     * 账号已存在，关联第三方平台
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_facebook_account")
    ApiCall<LoginBean> verifyFacebookAccount(@Field("user_id_token") String user_id_token, @Field("access_token") String access_token);

    /**
     * Each linking call posts user_id_token with one proof to a path named for the account type: a
     * platform access token for the social ones, or the account password for the phone and email
     * ones.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_google_account")
    ApiCall<LoginBean> verifyGoogleAccount(@Field("user_id_token") String user_id_token, @Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_naver_account")
    ApiCall<LoginBean> verifyNaverAccount(@Field("user_id_token") String user_id_token, @Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_kakao_account")
    ApiCall<LoginBean> verifyKakaoAccount(@Field("user_id_token") String user_id_token, @Field("access_token") String access_token);

    /**
     * WeChat appears only among the linking calls; this interface has no matching new-account
     * login for it.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_wechat_account")
    ApiCall<LoginBean> verifyWeChatAccount(@Field("user_id_token") String user_id_token, @Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_mobile_account_by_password")
    ApiCall<LoginBean> verifyPhoneAccount(@Field("user_id_token") String user_id_token, @Field("password") String password);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_exist_email_account")
    ApiCall<LoginBean> verifyEmailAccount(@Field("user_id_token") String user_id_token, @Field("password") String password);


    @FormUrlEncoded
    @POST
    ApiCall<CaptchaInitResultInfo> captchaInit(@Url String url, @Field("data") String data, @Field("action") String action);

    /**
     * Captcha setup for a scene given as form fields (action, action_for and the account the
     * action is for), as the v3 captcha service takes it.
     */
    @FormUrlEncoded
    @POST
    ApiCall<CaptchaInitResultInfo> captchaInitWithScene(@Url String url, @Field("data") String data, @FieldMap Map<String, Object> scene);


    /**
     * Sends the verification email of a just-registered email account.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/send_verify_email")
    ApiCall<BaseResponseBean> sendVerifyEmailForRegister(@Field("email") String email, @Field("email_token") String emailToken);

    /**
     * Registers an email with a verified phone, also sending the invite code ("" for none).
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_email_and_mobile")
    ApiCall<LoginBean> requestRegisterEmailBindPhone(@Field("email") String email, @Field("password") String password, @Field("mobile") String mobile,
                                                     @Field("user_id_token") String userIdToken, @Field("invite_code") String inviteCode);

    /**
     * Registers the account an auth token stands for (an account moved from another site), with
     * a verified phone.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_with_auth_token")
    ApiCall<LoginBean> registerWithAuthToken(@Field("auth_token") String authToken, @Field("mobile") String mobile,
                                             @Field("user_id_token") String userIdToken, @Field("invite_code") String inviteCode);

    /* The same new-account logins, also sending the invite code the user came with ("" for none). */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_facebook")
    ApiCall<LoginBean> loginFacebookAsNewAccount(@Field("access_token") String accessToken, @Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_google")
    ApiCall<LoginBean> loginGoogleAsNewAccount(@Field("access_token") String accessToken, @Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_kakao")
    ApiCall<LoginBean> loginKakaoAsNewAccount(@Field("access_token") String accessToken, @Field("invite_code") String inviteCode);

    /**
     * Last of the invite-code overloads; like the others, it posts to the same path as its
     * one-argument form.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_naver")
    ApiCall<LoginBean> loginNaverAsNewAccount(@Field("access_token") String accessToken, @Field("invite_code") String inviteCode);
}
