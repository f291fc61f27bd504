/*
 * Retrofit endpoints for the shopping cart: a GET that returns the parsed cart, and POST select
 * and delete calls that declare no parameters.
 */
package com.ralvonex.api

import com.dravoro.network.annotation.request.RequestAnnotation
import com.dravoro.network.call.ApiCall
import com.ralvonex.bean.ShoppingCartBean
import retrofit2.http.GET
import retrofit2.http.POST

interface ShoppingCartApi {
    @RequestAnnotation
    @GET("v3/order/shoppingcart")
    fun getShoppingCart(): ApiCall<ShoppingCartBean>

    @POST("v3/order/shoppingcart/select")
    fun select()

    @POST("v3/order/shoppingcart/delete")
    fun delete()
}
