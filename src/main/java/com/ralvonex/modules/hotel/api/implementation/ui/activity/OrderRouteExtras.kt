package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.router.RouterRequest as RouteBuilder
/**
 * Adds the order number as the order_guid route parameter.
 */
internal class OrderRouteExtras(val orderNo: String): (RouteBuilder.Builder) -> Unit {
	override fun invoke(builder: RouteBuilder.Builder) {
		builder.extraParams(mutableMapOf("order_guid" to orderNo))
	}

}
