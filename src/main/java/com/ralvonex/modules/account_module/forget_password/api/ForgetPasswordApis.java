/*
 * Declares the Retrofit form-POST calls of password recovery: verifying a reset token, setting a
 * new password with that token, and asking for a recovery email. Each call returns an ApiCall
 * wrapping the parsed response.
 */
package com.ralvonex.modules.account_module.forget_password.api;

import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.account_module.forget_password.model.bean.ResetPasswordVerifyResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForgetPasswordApis {

    /**
     * Answers with the account's display details and reset type for the given token and user type.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/verify_reset_password_token")
    ApiCall<ResetPasswordVerifyResultBean> requestResetPasswordOrderVerfifyInfo(@Field("token") String t,
                                                                          @Field("user_type") int type);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/mobile_reset_password")
    ApiCall<BaseResponseBean> requestResetPassword(@Field("token") String t, @Field("email") String email,
                                             @Field("first_name") String name, @Field("new_password") String p);

    /**
     * Only the base response is parsed, so success or error is all the caller learns.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/find_password_by_email")
    ApiCall<BaseResponseBean> findPasswordSendEmail(@Field("email") String email, @Field("user_type") int i);

}
