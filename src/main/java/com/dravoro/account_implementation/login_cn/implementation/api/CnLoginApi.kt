/*
 * Declares Retrofit endpoints for phone-number login without a password. A GET checks a mobile
 * number against a code and returns a check-result bean. Two form-encoded POSTs to the same SMS
 * login path return a LoginBean and differ only in whether an invite code field is sent.
 */
package com.dravoro.account_implementation.login_cn.implementation.api

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.login_cn.implementation.model.bean.CnLoginWaysCheckResultBean
import com.dravoro.network.call.ApiCall

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CnLoginApi {

    /**
     * Both values travel as URL query parameters, so they appear in the request URL itself.
     */
    @GET("v3/userserv/user/register_service/check_mobile_account")
    fun checkMobileNoPasswordLoginStatus(
        @Query("mobile") mobile: String,
        @Query("code") code: String
    ): ApiCall<CnLoginWaysCheckResultBean>

    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_mobile_by_sms")
    fun loginPhoneWithNoPassword(
        @Field("mobile") mobile: String,
        @Field("user_id_token") userIdToken: String
    ): ApiCall<LoginBean>

    /**
     * The same login, also sending the invite code the user came with ("" for none).
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/login_mobile_by_sms")
    fun loginPhoneWithNoPassword(
        @Field("mobile") mobile: String,
        @Field("user_id_token") userIdToken: String,
        @Field("invite_code") inviteCode: String
    ): ApiCall<LoginBean>

}
