/*
 * Declares one GET of the full shopping cart, with the same path, @Cacheable mark and result type
 * as ShoppingCartApi.getShoppingCart.
 */
package com.ralvonex.modules.shopping_cart.implementation.model.api

import com.dravoro.network.cache.annotation.Cacheable
import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartBean
import retrofit2.http.GET

interface AddShoppingCartSuccessApi {
    @GET("v3/order/shoppingcart")
    @Cacheable
    fun getShoppingCart(): ApiCall<ShoppingCartBean>
}
