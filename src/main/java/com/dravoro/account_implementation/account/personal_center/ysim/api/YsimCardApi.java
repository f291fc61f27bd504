/*
 * Declares Retrofit endpoints for SIM card services: a paged top-up history query, and bind and
 * unbind posts that each send a BindSimcardPost body. Every call returns a
 * CancelableWithResourceLiveData wrapping the response bean, so callers observe the result rather
 * than receive it directly.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.api;

import com.dravoro.account_external.bean.BindSimcardPost;
import com.dravoro.account_external.bean.BindSimcardResultBean;
import com.dravoro.account_external.bean.TopUpHistoryBean;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YsimCardApi {

    /**
     * page and limit are sent as string query parameters, so callers must convert numbers to text
     * before calling.
     */
    @GET("v1/usrcsrv/ksim/card/topup/history")
    CancelableWithResourceLiveData<TopUpHistoryBean> getSimCardTopUpInfo(@Query("page") String page, @Query("limit") String limit);

    @POST("v1/usrcsrv/ksim/card/bind")
    CancelableWithResourceLiveData<BindSimcardResultBean> bindSimCard(@Body BindSimcardPost post);

    /**
     * Unbind takes the same post body as bind but yields only the plain BaseResponseBean.
     */
    @POST("v1/usrcsrv/ksim/card/unbind")
    CancelableWithResourceLiveData<BaseResponseBean> unBindSimCard(@Body BindSimcardPost post);



}
