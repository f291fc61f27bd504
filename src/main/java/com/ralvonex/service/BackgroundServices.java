/*
 * Retrofit interface for three background calls: a GET to a full URL chosen by the caller that
 * returns special terms, a POST sending term ids as a query parameter and answered as LiveData,
 * and a form-encoded POST of one data field.
 */
package com.ralvonex.service;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.SpecialTermsBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BackgroundServices {

    @GET
    Call<SpecialTermsBean> getSpecialTerms(@Url String url);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, unlike the relative
     * report path below.
     */
    @POST("/v3/userserv/user/term_service/update_user_special_term_status")
    LiveData<Resource<SpecialTermsBean>> postSpecialTerms(@Query("term_ids") String str);

    @FormUrlEncoded
    @POST("v3/userserv/user/captcha_service/report")
    Call<BaseResponseBean> uploadTerminalInfo(@Field("data") String param);
}
