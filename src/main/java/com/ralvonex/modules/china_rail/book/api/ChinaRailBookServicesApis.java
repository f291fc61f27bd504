/*
 * Retrofit service with a single call that POSTs the shopping-cart add entity as the request body
 * and returns a RailBookResultBean wrapped in an ApiCall.
 */
package com.ralvonex.modules.china_rail.book.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.china_rail.book.model.ChinaRailShoppingcartAddEntity;
import com.ralvonex.modules.china_rail.book.model.RailBookResultBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChinaRailBookServicesApis {

    @POST("/v1/reappserv/railchina/shoppingcart/add")
    ApiCall<RailBookResultBean> addShoppingcart(@Body ChinaRailShoppingcartAddEntity entity);
}
