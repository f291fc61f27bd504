/*
 * Request body for selecting cart entries: Gson writes each entry's id as shoppingcart_id and its
 * optional SKUs under sku_list.
 */
package com.ralvonex.modules.shopping_cart.implementation.model.bean.post

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BasePostEntity

data class SelectShoppingCartPost(val items: List<Item>) : BasePostEntity() {
    data class Item(
        @SerializedName("shoppingcart_id")
        val shoppingCartId: Int,
        @SerializedName("sku_list")
        val skuList: List<Sku>?,
    )

    /**
     * Both fields are nullable, so a SKU may carry only an event id or only a SKU id.
     */
    data class Sku(
        @SerializedName("event_id")
        val eventId: Int?,
        @SerializedName("sku_id")
        val skuId: Long?,
    )
}
