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

}
