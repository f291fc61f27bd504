package com.dravoro.account_implementation.account.forget_password.api;

import com.dravoro.account_implementation.account.forget_password.model.bean.ResetPasswordVerifyResultBean;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.http.bean.BaseResponseBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Password reset: by a verified phone (token), optionally checked against the account's
 * email and name, or by an email with a reset link.
 */
public interface ForgetPasswordApis {
    /**
     * What must still be checked before the reset (avatar, name, hidden email length).
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/verify_reset_password_token")
    ApiCall<ResetPasswordVerifyResultBean> requestResetPasswordVerifyInfo(@Field("token") String token, @Field("user_type") int userType);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/mobile_reset_password")
    ApiCall<BaseResponseBean> requestResetPassword(@Field("token") String token, @Field("email") String email,
                                                  @Field("first_name") String name, @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/find_password_by_email")
    ApiCall<BaseResponseBean> findPasswordSendEmail(@Field("email") String email, @Field("user_type") int userType);
}
