/*
 * Declares the two Retrofit GET endpoints behind the credits screens, each returning a cancelable
 * LiveData that wraps the parsed response bean.
 */
package com.dravoro.account_implementation.account.personal_center.credits.api;

import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.account_implementation.account.personal_center.credits.model.bean.CreditsOnTheWayBean;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CreditsApi {

    /**
     * History is paged by cursor: last_id carries the id of the last record already received, and
     * the presenter sends an empty string for the first page.
     */
    @PageMainApi
    @GET("v1/usrcsrv/credits/list")
    CancelableWithResourceLiveData<CreditsHistoryBean> queryCredits(@Query("limit") int limit, @Query("last_id") String last_id);

    /**
     * Pending credits are paged by page number instead, starting at 1 in the presenter.
     */
    @GET("v1/usrcsrv/credits/on/the/way/list")
    CancelableWithResourceLiveData<CreditsOnTheWayBean> queryCreditsOnTheWay(@Query("limit") int limit, @Query("page") int page);
}
