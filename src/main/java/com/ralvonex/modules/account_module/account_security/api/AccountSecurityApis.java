/*
 * Declares the Retrofit endpoints for account security: sending and checking SMS codes, adding a
 * phone or social login, removing social logins, checking the password, requesting a bind email
 * and reading the user's login ways. The SMS-send call posts the number under "phone", while the
 * verify and bind calls use "mobile". Each method returns an ApiCall typed to the bean that its
 * response is parsed into.
 */
package com.ralvonex.modules.account_module.account_security.api;

import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.account_module.account_security.model.bean.VerifyPasswordResultBean;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountSecurityApis {

    /**
     * 发送手机验证码
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/send_sms_code")
    ApiCall<BaseResponseBean> sendPhoneVerifyCode(
            @Field("phone") String phoneNum,
            @Field("code_type") String codeType );

    /**
     * 验证手机号验证码正确性, 该接口在用户登陆状态下使用
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/verify_sms_code")
    ApiCall<BaseResponseBean> verifyPhoneCodeLogined(
            @Field("mobile") String phoneNum,
            @Field("code") String code);

    /**
     * 这个接口的功能是 添加手机号为登陆方式
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_mobile")
    ApiCall<BaseResponseBean> bindPhoneAsLoginWay(
            @Field("mobile") String phoneNum,
            @Field("password") String code,
            @Field("force") boolean force);


    /**
     * The social token is sent in the access_token field, and the force flag is form-encoded as
     * the text true or false. The Facebook, Google and Kakao methods below have the same shape.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_wechat")
    ApiCall<BaseResponseBean> bindWeChat(
            @Field("access_token")String authCode,
            @Field("force")boolean force);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_facebook")
    ApiCall<BaseResponseBean> bindFacebook(
            @Field("access_token")String authCode,
            @Field("force")boolean force);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_google")
    ApiCall<BaseResponseBean> bindGoogle(
            @Field("access_token")String authCode,
            @Field("force")boolean force);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_kakao")
    ApiCall<BaseResponseBean> bindKakao(
            @Field("access_token")String authCode,
            @Field("force")boolean force);

    /**
     * These four take no arguments, so each request carries only its path.
     */
    @POST("v3/userserv/user/profile_service/unbind_wechat")
    ApiCall<BaseResponseBean> unbindWeChat();

    @POST("v3/userserv/user/profile_service/unbind_facebook")
    ApiCall<BaseResponseBean> unbindFacebook();

    @POST("v3/userserv/user/profile_service/unbind_google")
    ApiCall<BaseResponseBean> unbindGoogle();

    @POST("v3/userserv/user/profile_service/unbind_kakao")
    ApiCall<BaseResponseBean> unbindKakao();

    /**
     * 验证当前账号的密码
     * @param password 账号密码
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/login_verify")
    ApiCall<BaseResponseBean> verifyAccountPassword(
            @Field("password") String password);

    /**
     * 发送邮件验证邮箱
     * @param email 要绑定的邮箱
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/send_bind_email")
    ApiCall<BaseResponseBean> sendEmailBindEmail(
            @Field("email") String email);


    /**
     * Takes no query parameters and parses the reply into UserLoginWaysResultBean.
     */
    @GET("v3/userserv/user/profile_service/get_my_login_ways_by_token")
    ApiCall<UserLoginWaysResultBean> getUserLoginWays();


    /**
     * 检查是不是需要再次输入密码
     */
    @GET("v3/userserv/user/profile_service/is_require_login_verify")
    ApiCall<VerifyPasswordResultBean> checkWhetherVerifyPassword();
}
