/*
 * Declares Retrofit endpoints for event tickets, each returning an ApiCall wrapper. Seat selection
 * and add-to-cart are both POSTs that take the same EventTicketsPostBean body and differ only in
 * path and response type. A GET reads the SKU selection result, with the activity id and password
 * sent as query parameters.
 */
package com.ralvonex.modules.events.implementation.model

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.events.implementation.bean.EventAddShoppingCartBean
import com.ralvonex.modules.events.implementation.bean.EventTicketResBean
import com.ralvonex.modules.events.implementation.bean.EventTicketSkuResBean
import com.ralvonex.modules.events.implementation.bean.EventTicketsPostBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/*  ───────────────────────────────
 *  Retrofit service
 *  ────────────────────────────── */
interface EventTicketSeatApi {

    /**
     * 选座
     */
    @POST("/v1/enteventapisrv/public/seats/operate_all_in_one")
    fun chooseSeats(
        @Body params: EventTicketsPostBean
    ): ApiCall<EventTicketResBean>


    /**
     * 添加购物车
     */
    @POST("/v1/enteventapisrv/public/order/v3/add_shopping_cart")
    fun addShoppingCart(
        @Body params: EventTicketsPostBean
    ): ApiCall<EventAddShoppingCartBean>

    /**
     * Retrofit URL-encodes both values into the activity_id and password query keys.
     */
    @GET("/v1/enteventapisrv/public/order/v2/get_sku_select_result")
    fun getSkuResult(
        @Query("activity_id") activity: String,
        @Query("password") password: String
    ): ApiCall<EventTicketSkuResBean>
}
