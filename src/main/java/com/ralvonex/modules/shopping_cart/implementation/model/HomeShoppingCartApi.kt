/*
 * Declares one GET endpoint for the cart count, returned as a ShoppingCartCountBean.
 */
package com.ralvonex.modules.shopping_cart.implementation.model

import com.dravoro.network.call.ApiCall
import retrofit2.http.GET

interface HomeShoppingCartApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @GET("/v4/order/shoppingcart/count")
    fun getHomeShoppingCartCount(): ApiCall<ShoppingCartCountBean>
}
