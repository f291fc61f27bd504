package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.router.RouteBuilder

/**
 * Adds the order number as the order_guid route parameter.
 */
internal class OrderRouteExtras(val orderNo: String): (RouteBuilder.RouterRequestBuilder) -> Unit {
	override fun invoke(builder: RouteBuilder.RouterRequestBuilder) {
		builder.extraParams(mutableMapOf("order_guid" to orderNo))
	}

}
