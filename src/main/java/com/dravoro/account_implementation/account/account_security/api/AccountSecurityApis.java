/*
 * Retrofit declarations for the logged-in account security endpoints under
 * v3/userserv/user/profile_service. They cover reading the user's login ways, checking and
 * verifying the password, sending and checking SMS codes, sending a bind email, and binding or
 * unbinding phone and third-party logins. Each method returns a CancelableWithResourceLiveData,
 * and AccountSecurityModelImpl forwards to them one to one. Methods that send @Field values carry
 * @FormUrlEncoded, which Retrofit requires for form fields.
 */
package com.dravoro.account_implementation.account.account_security.api;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyPasswordResultBean;
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountSecurityApis {
    /**
     * Same path as the overload below, but with no show_original query parameter.
     */
    @PageMainApi
    @GET("v3/userserv/user/profile_service/get_my_login_ways_by_token")
    CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays();

    /**
     * showOriginal is appended as a query parameter, so getUserLoginWays(1) requests the path with
     * ?show_original=1.
     */
    @PageMainApi
    @GET("v3/userserv/user/profile_service/get_my_login_ways_by_token")
    CancelableWithResourceLiveData<UserLoginWaysResultBean> getUserLoginWays(@Query("show_original") int showOriginal);

    /**
     * The password goes in the password field, and Retrofit adds one verify_type field for each
     * array element. For example, (pw, 1, 2) sends verify_type=1 and verify_type=2, and an empty
     * varargs list sends no verify_type at all.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/login_verify")
    CancelableWithResourceLiveData<VerifyTokenResultBean> verifyAccountPassword(@Field("password") String verifyPassword,
                                                                                @Field("verify_type") int... verifyTypeList);

    /**
     * Plain GET with no parameters. The server's answer says whether a password check is needed
     * first.
     */
    @GET("v3/userserv/user/profile_service/is_require_login_verify")
    CancelableWithResourceLiveData<VerifyPasswordResultBean> checkWhetherVerifyPassword();


    /**
     * code_type is free text here. The model's two logged-in helpers fix it to "1" and "0".
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/send_sms_code")
    CancelableWithResourceLiveData<BaseResponseBean> sendPhoneVerifyCode(@Field("phone") String phone, @Field("code_type") String codeType);


    /**
     * Sends the phone number, the action and the captcha result as separate form fields, with
     * geetestOffline written as "true" or "false". Retrofit omits a field whose value is null,
     * which is why the model replaces an empty or null captchaSeqNo with "" before calling.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/send_sms_code_with_captcha")
    CancelableWithResourceLiveData<BaseResponseBean> sendBindAccountPhoneVerifyCodeWithBehaviorVerify(@Field("phone") String phoneNum,
                                                                                                      @Field("captcha_seq_no") String captchaSeqNo,
                                                                                                      @Field("captcha_type") String captchaType,
                                                                                                      @Field("geetest_id") String geetestId,
                                                                                                      @Field("geetest_challenge") String geetestChallenge,
                                                                                                      @Field("geetest_seccode") String geetestSeccode,
                                                                                                      @Field("geetest_validate") String geetestValidate,
                                                                                                      @Field("geetest_offline") boolean geetestOffline,
                                                                                                      @Field("action") String action);

    /**
     * Sends the target address and a bind_source label as form fields.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/send_bind_email")
    CancelableWithResourceLiveData<BaseResponseBean> sendEmailBindEmail(@Field("email") String email, @Field("bind_source") String bindSource);

    /**
     * Checks an SMS code against the mobile number it was sent to.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/verify_sms_code")
    CancelableWithResourceLiveData<BaseResponseBean> verifyPhoneCodeLogined(@Field("mobile") String phoneNum, @Field("code") String codeCode);

    /**
     * force is sent as the text "true" or "false", as in every bind call below.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_facebook")
    CancelableWithResourceLiveData<BaseResponseBean> bindFacebook(@Field("access_token") String fbToken, @Field("force") boolean forceBind);

    /**
     * Each unbind call is a POST without fields.
     */
    @POST("v3/userserv/user/profile_service/unbind_facebook")
    CancelableWithResourceLiveData<BaseResponseBean> unbindFacebook();

    /**
     * The first argument is sent as the mobile field and the second as the password field.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_mobile")
    CancelableWithResourceLiveData<BaseResponseBean> bindPhoneAsLoginWay(@Field("mobile") String verifyCodeLoginToken, @Field("password") String verifyCode, @Field("force") boolean forceBind);

    /**
     * This and the next three bind calls share one shape: a provider access_token plus the force
     * flag.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_google")
    CancelableWithResourceLiveData<BaseResponseBean> bindGoogle(@Field("access_token") String loginToken, @Field("force") boolean forceBind);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_wechat")
    CancelableWithResourceLiveData<BaseResponseBean> bindWeChat(@Field("access_token") String loginToken, @Field("force") boolean forceBind);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_kakao")
    CancelableWithResourceLiveData<BaseResponseBean> bindKakao(@Field("access_token") String loginToken, @Field("force") boolean forceBind);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/bind_naver")
    CancelableWithResourceLiveData<BaseResponseBean> bindNaver(@Field("access_token") String loginToken, @Field("force") boolean forceBind);

    /**
     * No fields are sent. The logged-in session alone identifies the account.
     */
    @POST("v3/userserv/user/profile_service/unbind_wechat")
    CancelableWithResourceLiveData<BaseResponseBean> unbindWeChat();

    @POST("v3/userserv/user/profile_service/unbind_kakao")
    CancelableWithResourceLiveData<BaseResponseBean> unbindKakao();

    @POST("v3/userserv/user/profile_service/unbind_naver")
    CancelableWithResourceLiveData<BaseResponseBean> unbindNaver();

    @POST("v3/userserv/user/profile_service/unbind_google")
    CancelableWithResourceLiveData<BaseResponseBean> unbindGoogle();
}
