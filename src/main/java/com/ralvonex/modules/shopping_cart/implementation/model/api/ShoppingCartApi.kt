/*
 * Declares the cart's HTTP endpoints: a cached GET of the whole cart, two POSTs that delete or
 * select cart entries, and a GET of recommended activities. Each method returns an ApiCall typed
 * by its response bean, and the delete and select calls return only a BaseResponseBean rather than
 * the updated cart.
 */
package com.ralvonex.modules.shopping_cart.implementation.model.api

import com.dravoro.network.cache.annotation.Cacheable
import com.dravoro.network.call.ApiCall
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartBean
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartRecommendActivityBean
import com.ralvonex.modules.shopping_cart.implementation.model.bean.post.DeleteShoppingCartPost
import com.ralvonex.modules.shopping_cart.implementation.model.bean.post.SelectShoppingCartPost
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShoppingCartApi {

  @GET("v3/order/shoppingcart")
  @Cacheable
  fun getShoppingCart(): ApiCall<ShoppingCartBean>

  @POST("v3/order/shoppingcart/delete")
  fun deleteShoppingCart(@Body body: DeleteShoppingCartPost): ApiCall<BaseResponseBean>

  @POST("v3/order/shoppingcart/select")
  fun selectShoppingCart(
    @Body body: SelectShoppingCartPost
  ): ApiCall<BaseResponseBean>

  /**
   * All activity ids travel in one activity_id_list query value, so the caller must join several
   * ids into a single string.
   */
  @GET("v1/usrcsrv/shopping_card/recommend")
  fun getRecommendedActivity(
    @Query("activity_id_list") activityIdList: String
  ): ApiCall<ShoppingCartRecommendActivityBean>
}
