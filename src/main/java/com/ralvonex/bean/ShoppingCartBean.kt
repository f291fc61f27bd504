/*
 * Cart response that adds a nullable result payload to the common response fields.
 */
package com.ralvonex.bean

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean

data class ShoppingCartBean(
        val result: ShoppingCartListBean.Result?
) : BaseResponseBean()
