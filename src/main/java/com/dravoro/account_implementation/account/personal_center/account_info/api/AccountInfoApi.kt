/*
 * Declares Retrofit endpoints that upload a new avatar and save the user's profile fields, each
 * wrapped in an ApiCall.
 */
package com.dravoro.account_implementation.account.personal_center.account_info.api

import com.dravoro.account_implementation.account.personal_center.account_info.model.bean.AvatarPostBean
import com.dravoro.network.call.ApiCall
import com.dravoro.network.http.bean.BaseResponseBean

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AccountInfoApi {

    /**
     * Sent as multipart with one caller-built Part, so its form field name, file name and media
     * type all come from the caller.
     */
    @Multipart
    @POST("v3/userserv/user/profile_service/change_avatar")
    fun requestAccountChangeAvatar(@Part avatar: MultipartBody.Part): ApiCall<AvatarPostBean>


    @POST("v3/userserv/user/profile_service/update_profile")
    @FormUrlEncoded
    fun requestSaveAccountInfo(
        @Field("email") email: String?,
        @Field("first_name") first_name: String?,
        @Field("last_name") last_name: String?,
        @Field("title") title: String?,
        @Field("country_code") country_code: String?,
        @Field("mobile") mobile: String?,
        @Field("local_first_name") local_first_name: String?,
        @Field("local_last_name") local_last_name: String?,
        @Field("force_update") force_update: Boolean,
        @Field("birthday") birthday: String?,
    ):ApiCall<BaseResponseBean>


}
