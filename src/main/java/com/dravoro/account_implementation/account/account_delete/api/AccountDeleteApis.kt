/*
 * Declares the Retrofit endpoints for closing an account. They fetch the closure terms, check
 * identity by SMS code or by a third-party auth code (each giving a VerifyTokenResultBean), submit
 * the closure with a verify token, and cancel a pending closure with its own token. Every call
 * returns a CancelableWithResourceLiveData that the caller observes instead of blocking on.
 */
package com.dravoro.account_implementation.account.account_delete.api

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseResult
import com.dravoro.account_implementation.account.account_delete.model.bean.DeleteAccountTerms
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountDeleteApis {
    /**
     * 账号注销服务接口
     */
    // 获取注销协议文案
    @GET("v3/userserv/user/term_service/get_close_account_term_detail")
    fun getTermsForAccountDelete(): CancelableWithResourceLiveData<DeleteAccountTerms>

    // 验证验证码
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/login_verify_by_sms")
    fun verifyPhoneCode(
        @Field("code") code: String,
        @Field("verify_type") verifyType: Int? = null,
    ) : CancelableWithResourceLiveData<VerifyTokenResultBean>

    // 通过第三方授权码验证
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/login_verify_by_third_party_auth")
    fun verifyThirdLoginAuthCode(
        @Field("auth_code") authCode: String,
        @Field("auth_code_type") authCodeType: String,
        @Field("wechat_source") wechatSource: String? = null,
        @Field("verify_type") verifyType: Int? = null,
    ): CancelableWithResourceLiveData<VerifyTokenResultBean>

    // 账户注销
    @FormUrlEncoded
    @POST("/v3/userserv/user/profile_service/apply_close_user_account_safety")
    fun deleteAccount(
        @Field("verify_token") verifyToken: String,
    ): CancelableWithResourceLiveData<AccountCloseResult>

    // 取消账号注销
    @FormUrlEncoded
    @POST("v3/userserv/user/login_service/cancel_close_user_account")
    fun cancelDeleteAccount(
        @Field("cancel_close_account_token") token: String,
    ): CancelableWithResourceLiveData<LoginBean>
}
