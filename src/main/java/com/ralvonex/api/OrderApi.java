package com.ralvonex.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.net.netbeans.RecentlyPurchasedBean;

import retrofit2.x.f_2;
import retrofit2.x.s;

/**
 * Retrofit-style service for order endpoints.
 */
public interface OrderApi {
    /**
     * The token is sent as a query-style parameter to fetch recently purchased activity cards.
     */
    @f_2("v1/usrcsrv/recently/purchased/act/cards")
    ApiCall<RecentlyPurchasedBean> getRecentlyPurchased(@s("token") String token);
}
