/*
 * Retrofit endpoints for terms: two GETs return the terms for a scene and locale, and a POST sends
 * a prebuilt body to authorize terms.
 */
package com.dravoro.base.business.widget.terms_view;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BackgroundServices {

    @GET("/v3/userserv/user/term_service/get_term_by_scene")
    Call<SpecialTermsBean> getSpecialTerms(@Query("scene") String scene, @Query("sys_locale") String sys_locale);

    @GET("/v3/userserv/user/term_service/get_user_uncheck_term_by_scene")
    Call<SpecialTermsBean> getUserUncheckSpecialTerm(@Query("scene") String scene, @Query("sys_locale") String sys_locale);

    /**
     * Returns LiveData rather than Call, so the Retrofit instance needs a call adapter for that
     * type.
     */
    @POST("/v3/userserv/user/term_service/authorize_terms")
    LiveData<Resource<SpecialTermsBean>> postSpecialTerms(@Body RequestBody body);

}
