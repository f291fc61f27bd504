/*
 * Response bean that adds an integer result to the BaseResponseBean fields.
 */
package com.ralvonex.modules.shopping_cart.implementation.model

import com.dravoro.network.http.bean.BaseResponseBean

data class ShoppingCartCountBean(
        val result: Int
) : BaseResponseBean() {

}
