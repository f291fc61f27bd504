/*
 * Request body listing the cart entries to delete, with each id written by Gson under the JSON key
 * shoppingcart_id.
 */
package com.ralvonex.modules.shopping_cart.implementation.model.bean.post

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BasePostEntity

data class DeleteShoppingCartPost(val items: List<Item>) : BasePostEntity() {
    data class Item(
        @SerializedName("shoppingcart_id")
        val shoppingCartId: Int,
    )
}
