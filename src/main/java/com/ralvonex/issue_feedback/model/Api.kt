/*
 * Declares the Retrofit endpoints for issue feedback: a multipart screenshot upload, a JSON issue
 * report and a whitelist check, each returning a nullable response bean.
 */
package com.ralvonex.issue_feedback.model

import com.dravoro.network.http.bean.BaseResponseBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface Api {
    @Multipart
    @POST("v1/usrcsrv/app_issue/img/upload")
    fun uploadImage(@Part imageData: MultipartBody.Part): ImageUploadResponse?

    @POST("v1/usrcsrv/app_issue/report")
    fun reportIssue(@Body issue: Issue): BaseResponseBean?

    @GET("v1/usrcsrv/app_issue/whitelist/check")
    fun checkWhitelistState(): WhitelistResponse?
}
