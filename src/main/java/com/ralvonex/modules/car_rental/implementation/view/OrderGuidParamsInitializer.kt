package com.ralvonex.modules.car_rental.implementation.view

import com.dravoro.router.RouterRequest
import kotlin.collections.mutableMapOf

// Passes the order number to the routed page as "order_guid".
internal class OrderGuidParamsInitializer(private val orderNo: String) : Function1<RouterRequest.Builder, Unit> {
    /**
     * Builds a new map per request, with only the order number under "order_guid".
     */
    override fun invoke(builder: RouterRequest.Builder) {
        val params = mutableMapOf<String, Any>()
        params["order_guid"] = orderNo
        builder.extraParams(params)
    }
}
