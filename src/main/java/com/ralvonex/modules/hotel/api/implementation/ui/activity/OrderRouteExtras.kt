/*
 * Builder configuration that adds orderNo as the "order_guid" extra param to a RouterRequest being
 * built.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.router.RouterRequest
internal class OrderRouteExtras(val orderNo: String): (RouterRequest.Builder) -> Unit {
	override fun invoke(builder: RouterRequest.Builder) {
		builder.extraParams(mutableMapOf("order_guid" to orderNo))
	}

}
