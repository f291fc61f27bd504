package com.ralvonex.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.ActivityStatsBean;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Paths start with a slash, so Retrofit resolves them from the host root and ignores any path in
 * the base URL.
 */
public interface IterableApi {
    @GET("/v1/usrcsrv/stats/activities")
    Call<ActivityStatsBean> getActivityDetail(@Query("ids") String act_ids);

    @GET("/v3/order/shoppingcart")
    Call<ShoppingCartListBean> getShoppingCart();

    @POST("/v1/usrcsrv/iterable/event/track")
    LiveData<BaseResponseBean> trackIterableEvent(@Body RequestBody requestBody);

    /**
     * Stats of the given activities ("ids": comma-separated activity ids) from the full stats url.
     */
    @GET
    LiveData<ActivityStatsBean> getActivityIds(@Url String url, @Query("ids") String ids);

    /**
     * The shopping cart from the full cart url, in the legacy cart bean the Iterable events read.
     */
    @GET
    LiveData<com.ralvonex.net.netbeans.ShoppingCartListBean> getShoppingCart(@Url String url);

    /**
     * Sends an event entity as the JSON body (Gson writes it by its runtime type).
     */
    @POST("/v1/usrcsrv/iterable/event/track")
    LiveData<BaseResponseBean> trackIterableEvent(@Body Object event);

}
