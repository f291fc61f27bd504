/*
 * Retrofit interface with one GET endpoint. The token is sent in the query string, and the reply
 * is parsed as RecentlyPurchasedBean inside an ApiCall.
 */
package com.ralvonex.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.net.netbeans.RecentlyPurchasedBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderApi {
    @GET("v1/usrcsrv/recently/purchased/act/cards")
    ApiCall<RecentlyPurchasedBean> getRecentlyPurchased(@Query("token") String token);
}
