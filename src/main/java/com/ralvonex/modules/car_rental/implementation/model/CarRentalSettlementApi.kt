/*
 * Declares Retrofit POST endpoints for car rental orders without a shopping cart: settlement
 * returns pricing and traveller data, and generateOrder creates the order.
 */
package com.ralvonex.modules.car_rental.implementation.model

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalGenerateOrderPostBean
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalOrderResBean
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalSettlementBean
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRentalSettlementPostBean
import retrofit2.http.Body
import retrofit2.http.POST

interface CarRentalSettlementApi {
    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host, dropping any
     * path the base URL carries.
     */
    @POST("/v1/transfercarrentalapisrv/carrental/order/noshoppingcart/generate")
    fun generateOrder(@Body params: CarRentalGenerateOrderPostBean): ApiCall<CarRentalOrderResBean>

    @POST("/v1/transfercarrentalapisrv/carrental/order/noshoppingcart/settlement")
    fun settlement(@Body params: CarRentalSettlementPostBean): ApiCall<CarRentalSettlementBean>
}
