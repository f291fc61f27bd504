/*
 * When applied to a builder, adds the order number to the router request's extra params under the
 * order guid key.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.router.RouterRequest
internal class RouterOrderParamsInitializer(private val orderNo: String) : (RouterRequest.Builder) -> Unit {
    override operator fun invoke(builder: RouterRequest.Builder) {
        builder.extraParams(
            mutableMapOf<String, Any>(
                "order_guid" to orderNo
            )
        )
    }
}
