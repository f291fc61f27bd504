/*
 * Retrofit endpoints for the user's credits: a history list paged by a last_id cursor, and an
 * in-transit list paged by page number, each capped by limit.
 */
package com.ralvonex.modules.credits.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.credits.model.bean.CreditsHistoryBean;
import com.ralvonex.modules.credits.model.bean.CreditsOnTheWayBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CreditsApi {
	@GET("/v1/usrcsrv/credits/list") ApiCall<CreditsHistoryBean> queryCredits(@Query("limit") int limit, @Query("last_id") String last_id);

	@GET("/v1/usrcsrv/credits/on/the/way/list") ApiCall<CreditsOnTheWayBean> queryCreditsOnTheWay(@Query("limit") int limit, @Query("page") int page);
}
